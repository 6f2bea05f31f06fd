package com.obmebex.android.tourmodule;

public interface TimeSlotInterface {


    void callBack(Integer position);
}

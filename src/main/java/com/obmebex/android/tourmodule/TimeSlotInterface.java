package com.obmebex.android.tourmodule;

/** Answer of ActivityTourTimeSlot: the position of the option whose slot was chosen. */
public interface TimeSlotInterface {

    void callBack(Integer position);
}

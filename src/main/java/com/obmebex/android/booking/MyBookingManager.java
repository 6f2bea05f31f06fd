package com.obmebex.android.booking;

import com.obmebex.android.booking.setters.BookingListObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyBookingManager {

    private static MyBookingManager instance;

    @SerializedName("CurrentBookingItem")
    @Expose
    private BookingListObject currentBookingItem;

    public static MyBookingManager getInstance() {
        if (instance == null) {
            instance = new MyBookingManager();
        }
        return instance;
    }

    public BookingListObject getCurrentBookingItem() {
        return currentBookingItem;
    }
}

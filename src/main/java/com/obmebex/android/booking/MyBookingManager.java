/*
 * A lazily created singleton that holds one booking for the whole process. setCurrentBookingItem
 * replaces it, and getCurrentBookingItem returns null until the first set.
 */
package com.obmebex.android.booking;

import com.obmebex.android.booking.setters.BookingListObject;

/** Holds the booking chosen in the signed-in user's list, which ActivityBookingDetail opens. */
public class MyBookingManager {

    private static MyBookingManager instance;

    /**
     * Holds only the most recent booking: each tap in the list overwrites it.
     */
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

    public void setCurrentBookingItem(BookingListObject currentBookingItem) {
        this.currentBookingItem = currentBookingItem;
    }
}

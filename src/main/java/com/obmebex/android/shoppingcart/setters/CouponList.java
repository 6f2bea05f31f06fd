/*
 * Holds a booking code with its tour time option id as Gson reads them from JSON; TourTimeOptionId
 * is a primitive int, so a missing key reads as 0.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponList {

    @SerializedName("BookingCode")
    @Expose
    private String bookingCode;
    @SerializedName("TourTimeOptionId")
    @Expose
    private int tourTimeOptionId;

    public String getBookingCode() {
        return bookingCode;
    }

    public int getTourTimeOptionId() {
        return tourTimeOptionId;
    }
}

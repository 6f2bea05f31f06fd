/*
 * A Gson model of one row of the user's booking list, holding the reference number, booking date,
 * lead passenger and ids. MyBookingListActivity shows the reference, the date and the name, and
 * passes the reference on a tap.
 */
package com.obmebex.android.booking.setters;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingListObject {

    @SerializedName("BookingId")
    @Expose
    private int bookingId;
    /**
     * Sent next to the single BookingId. A missing key leaves this list null, while BookingId
     * reads as 0.
     */
    @SerializedName("BookingIds")
    @Expose
    private ArrayList<Integer> bookingIds;
    @SerializedName("ReferenceNo")
    @Expose
    private String referenceNo;
    @SerializedName("BookingDate")
    @Expose
    private String bookingDate;
    @SerializedName("PassengerName")
    @Expose
    private String passengerName;

    public int getBookingId() {
        return bookingId;
    }

    public ArrayList<Integer> getBookingIds() {
        return bookingIds;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getPassengerName() {
        return passengerName;
    }
}

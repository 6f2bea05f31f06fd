/*
 * One report row read by Gson; ActivityAllReportsDetails binds each getter to one text view of the
 * row layout.
 */
package com.obmebex.android.obmebex.myreport.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A row of the customer report: one booked service of a booking. */
public class SetterCustomerReport {

    /**
     * String fields absent from a row stay null.
     */
    @SerializedName("ReferenceNo")
    @Expose
    private String referenceNo;
    @SerializedName("PassengerName")
    @Expose
    private String passengerName;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    /**
     * Kept as the server's text; RaynaUtils.displayDate formats it for the row.
     */
    @SerializedName("TravelDate")
    @Expose
    private String travelDate;
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    /**
     * Primitive double, so a row without TotalAmount reads as 0.0 and shows as a zero amount.
     */
    @SerializedName("TotalAmount")
    @Expose
    private double totalAmount;

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getProductName() {
        return productName;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public double getTotalAmount() {
        return totalAmount;
    }
}

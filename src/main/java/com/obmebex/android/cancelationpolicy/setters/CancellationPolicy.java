/*
 * Holds one cancellation-policy row that Gson fills from JSON by the keys in @SerializedName; with
 * getters only, its values stay as parsed.
 */
package com.obmebex.android.cancelationpolicy.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancellationPolicy {

    @SerializedName("BookingId")
    @Expose
    private int bookingId;
    @SerializedName("CancellationAmount")
    @Expose
    private Double cancellationAmount;
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;

    public int getBookingId() {
        return bookingId;
    }

    public Double getCancellationAmount() {
        return cancellationAmount;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }
}

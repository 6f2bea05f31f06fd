/*
 * A Gson model of one entry of a service's ticket counts, holding the number of tickets and their
 * expiry date string.
 */
package com.obmebex.android.booking.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketCountList {

    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;
    /**
     * An int, so a missing NoOfTicket reads as 0.
     */
    @SerializedName("NoOfTicket")
    @Expose
    private int noOfTicket;

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getNoOfTicket() {
        return noOfTicket;
    }
}

/*
 * Describes one booked service as an outgoing Gson payload, with JSON keys such as "CancellAll"
 * and "RefereceNo" spelled exactly as the annotations give them. It has setters only, so values
 * are set in code and read back only by serialization.
 */
package com.obmebex.android.commonpayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Service {

    @SerializedName("BookingId")
    @Expose
    private String bookingId;
    @SerializedName("CancellAll")
    @Expose
    private String cancellAll;
    /**
     * A primitive boolean, so an unset combo still goes out as false, while an unset String is
     * left out under Gson's default of not writing nulls.
     */
    @SerializedName("Combo")
    @Expose
    private boolean combo;
    @SerializedName("RefereceNo")
    @Expose
    private String refereceNo;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setCancellAll(String cancellAll) {
        this.cancellAll = cancellAll;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    public void setRefereceNo(String refereceNo) {
        this.refereceNo = refereceNo;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}

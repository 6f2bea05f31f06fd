/*
 * The report filter sent as "payload": six text fields, each filled through its setter and read
 * only by Gson, which writes them under the keys shown.
 */
package com.obmebex.android.obmebex.myreport.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterAllReportsPayLoad {

    @SerializedName("AgentDetail")
    @Expose
    private String agentDetail;
    @SerializedName("BookingRefNo")
    @Expose
    private String bookingRefNo;
    /**
     * Dates travel as text in whatever form the caller sets; nothing here parses or checks them.
     */
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    /**
     * Text here although SetterSubUserList holds the id as an int, so that int must be turned into
     * a string before it is set.
     */
    @SerializedName("SubUserId")
    @Expose
    private String subUserId;
    @SerializedName("ToDate")
    @Expose
    private String toDate;

    /**
     * A field left unset stays null, and plain Gson omits it from the JSON.
     */
    public void setAgentDetail(String agentDetail) {
        this.agentDetail = agentDetail;
    }

    public void setBookingRefNo(String bookingRefNo) {
        this.bookingRefNo = bookingRefNo;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}

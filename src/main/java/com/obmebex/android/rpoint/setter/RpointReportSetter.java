/*
 * One row of a points report as Gson reads it: booking id, passenger and agent names, service
 * type, travel date, redeem status and total points as strings, with adult and child counts as
 * ints. Values come only from the JSON and are read through getters; a missing key leaves a string
 * null and a count 0.
 */
package com.obmebex.android.rpoint.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RpointReportSetter {

    @SerializedName("Adult")
    @Expose
    private int adult;
    @SerializedName("AgentName")
    @Expose
    private String agentName;
    @SerializedName("BookingId")
    @Expose
    private String bookingId;
    @SerializedName("Children")
    @Expose
    private int children;
    @SerializedName("PassengerName")
    @Expose
    private String passengerName;
    @SerializedName("RedeemStatus")
    @Expose
    private String redeemStatus;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    /**
     * Points arrive as text here, so summing them needs parsing first.
     */
    @SerializedName("TotalPoints")
    @Expose
    private String totalPoints;
    @SerializedName("TravelDate")
    @Expose
    private String travelDate;

    public int getAdult() {
        return adult;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getBookingId() {
        return bookingId;
    }

    public int getChildren() {
        return children;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getRedeemStatus() {
        return redeemStatus;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public String getTravelDate() {
        return travelDate;
    }
}

/*
 * Gson target for the Home entry of the white-label details: mostly on/off flags read by name,
 * plus an agent id, a guest user id and a logo value.
 */
package com.obmebex.android.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Home {

    /**
     * Boxed so a missing AgentId stays null; it also has a setter, so app code can overwrite the
     * parsed value.
     */
    @SerializedName("AgentId")
    @Expose
    private Integer agentId;
    /**
     * Primitive booleans read as false whenever the key is missing, so an absent flag and an
     * explicit false look the same.
     */
    @SerializedName("Blog")
    @Expose
    private boolean blog;
    @SerializedName("ContactUs")
    @Expose
    private boolean contactUs;
    @SerializedName("GuestUserId")
    @Expose
    private String guestUserId;
    @SerializedName("Holidays")
    @Expose
    private boolean holidays;
    @SerializedName("Hotel")
    @Expose
    private boolean hotel;
    @SerializedName("MyBooking")
    @Expose
    private boolean myBooking;
    @SerializedName("OutletNearMe")
    @Expose
    private boolean outletNearMe;
    @SerializedName("Tour")
    @Expose
    private boolean tour;
    @SerializedName("Visa")
    @Expose
    private boolean visa;
    @SerializedName("WebSiteLogo")
    @Expose
    private String webSiteLogo;
    @SerializedName("CoupenCode")
    @Expose
    private boolean coupenCode;

    public Integer getAgentId() {
        return agentId;
    }

    public void setAgentId(Integer agentId) {
        this.agentId = agentId;
    }

    /**
     * The boolean getters use the get prefix, not is, so callers write getBlog() and the like.
     */
    public boolean getBlog() {
        return blog;
    }

    public boolean getContactUs() {
        return contactUs;
    }

    public String getGuestUserId() {
        return guestUserId;
    }

    public boolean getHolidays() {
        return holidays;
    }

    public boolean getHotel() {
        return hotel;
    }

    public boolean getMyBooking() {
        return myBooking;
    }

    public boolean getOutletNearMe() {
        return outletNearMe;
    }

    public boolean getTour() {
        return tour;
    }

    public boolean getVisa() {
        return visa;
    }

    public String getWebSiteLogo() {
        return webSiteLogo;
    }

    /**
     * CoupenCode can be set but has no getter here.
     */
    public void setCoupenCode(boolean coupenCode) {
        this.coupenCode = coupenCode;
    }
}

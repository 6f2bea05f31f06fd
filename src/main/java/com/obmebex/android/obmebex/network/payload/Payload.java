/*
 * Operation arguments sent as "payload" inside SetterPayload. Each caller sets only the fields its
 * operation needs, and the rest stay null and are left out of the JSON by plain Gson. Parent has a
 * getter and no setter, so it gets a value only when Gson reads JSON into this type.
 */
package com.obmebex.android.obmebex.network.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload {

    /**
     * Boxed, so it is null when the key is absent; unboxing that null in a caller throws
     * NullPointerException.
     */
    @SerializedName("Parent")
    @Expose
    private Boolean parent;
    @SerializedName("AgentId")
    @Expose
    private String agentId;
    @SerializedName("Apptype")
    @Expose
    private String apptype;
    @SerializedName("Appversion")
    @Expose
    private String appversion;
    /**
     * BookingIds and Bookingid are two distinct keys; setting one does not fill the other.
     */
    @SerializedName("BookingIds")
    @Expose
    private String bookingIds;
    @SerializedName("Bookingid")
    @Expose
    private String bookingid;
    @SerializedName("ClsName1")
    @Expose
    private String clsName1;
    @SerializedName("ClsName2")
    @Expose
    private String clsName2;
    /**
     * A key separate from AgentId, with its own setter, sent only when set.
     */
    @SerializedName("DcrAgentId")
    @Expose
    private String dcrAgentId;
    @SerializedName("Method")
    @Expose
    private String method;
    @SerializedName("Page")
    @Expose
    private String page;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("RateCategoryId")
    @Expose
    private String rateCategoryId;
    /**
     * Boxed so it can stay null and be left out until setRedeemStatus is called.
     */
    @SerializedName("RedeemStatus")
    @Expose
    private Integer redeemStatus;
    @SerializedName("SubUserId")
    @Expose
    private String subUserId;
    @SerializedName("Url")
    @Expose
    private String url;
    @SerializedName("UserName")
    @Expose
    private String userName;

    public Boolean isParent() {
        return parent;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setBookingIds(String bookingIds) {
        this.bookingIds = bookingIds;
    }

    public void setBookingid(String bookingid) {
        this.bookingid = bookingid;
    }

    public void setClsName1(String clsName1) {
        this.clsName1 = clsName1;
    }

    public void setClsName2(String clsName2) {
        this.clsName2 = clsName2;
    }

    public void setDcrAgentId(String dcrAgentId) {
        this.dcrAgentId = dcrAgentId;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRateCategoryId(String rateCategoryId) {
        this.rateCategoryId = rateCategoryId;
    }

    /**
     * The int argument is boxed on assignment, so once this is called the key is always written,
     * even for 0.
     */
    public void setRedeemStatus(int redeemStatus) {
        this.redeemStatus = redeemStatus;
    }

    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

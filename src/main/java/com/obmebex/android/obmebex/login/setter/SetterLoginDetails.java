/*
 * Holds the agent sign-in reply as Gson maps it, with each field bound to its server key by
 * @SerializedName. ParserLoginResponse builds it and ModelLoginDetails keeps it. There are no
 * setters, so values change only by parsing a new reply. Keys missing from the JSON leave Strings
 * null, ints 0 and booleans false, so a right such as HasHotelRight reads as not granted when
 * absent.
 */
package com.obmebex.android.obmebex.login.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterLoginDetails {

    @SerializedName("AgentCode")
    @Expose
    private String agentCode;
    @SerializedName("AgentCreditType")
    @Expose
    private String agentCreditType;
    @SerializedName("AgentId")
    @Expose
    private String agentId;
    @SerializedName("AgentName")
    @Expose
    private String agentName;
    @SerializedName("CurrencyShortName")
    @Expose
    private String currencyShortName;
    /**
     * GuestUserId and SubUserID are Strings; Gson reads a JSON number into a String field as its
     * text.
     */
    @SerializedName("GuestUserId")
    @Expose
    private String guestUserId;
    @SerializedName("Logo")
    @Expose
    private String logo;
    /**
     * MapCategoryId and ParentId are ints, so a non-numeric value sent for either fails the whole
     * parse.
     */
    @SerializedName("MapCategoryId")
    @Expose
    private int mapCategoryId;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ParentId")
    @Expose
    private int parentId;
    /**
     * Status is stored as the raw number and nothing here tests it, so a failed sign-in still
     * parses into an object whose other fields may be empty.
     */
    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("SubUserID")
    @Expose
    private String subUserID;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("UserType")
    @Expose
    private String userType;
    /**
     * The Java name copies the server key's capital I, so the getter is
     * isCanBookWithinCancellationDeadlIne. Renaming the field keeps the JSON working only while
     * the annotation keeps the key.
     */
    @SerializedName("CanBookWithinCancellationDeadlIne")
    @Expose
    private boolean canBookWithinCancellationDeadlIne;
    @SerializedName("CanVoucher")
    @Expose
    private boolean canVoucher;
    @SerializedName("HasHolidaysRight")
    @Expose
    private boolean hasHolidaysRight;
    @SerializedName("HasHotelRight")
    @Expose
    private boolean hasHotelRight;
    @SerializedName("HasTariffRight")
    @Expose
    private boolean hasTariffRight;
    @SerializedName("HasTourRight")
    @Expose
    private boolean hasTourRight;
    /**
     * The field is named parent rather than isParent so the boolean getter reads isParent(); the
     * annotation still binds the key IsParent.
     */
    @SerializedName("IsParent")
    @Expose
    private boolean parent;
    @SerializedName("ShowSupplier")
    @Expose
    private boolean showSupplier;
    /**
     * subuser follows the same pattern, giving isSubuser() while binding the key IsSubuser.
     */
    @SerializedName("IsSubuser")
    @Expose
    private boolean subuser;

    public String getAgentCode() {
        return agentCode;
    }

    public String getAgentCreditType() {
        return agentCreditType;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getCurrencyShortName() {
        return currencyShortName;
    }

    public String getGuestUserId() {
        return guestUserId;
    }

    public String getLogo() {
        return logo;
    }

    public int getMapCategoryId() {
        return mapCategoryId;
    }

    public String getMessage() {
        return message;
    }

    public int getParentId() {
        return parentId;
    }

    public int getStatus() {
        return status;
    }

    public String getSubUserID() {
        return subUserID;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public boolean isCanBookWithinCancellationDeadlIne() {
        return canBookWithinCancellationDeadlIne;
    }

    public boolean isCanVoucher() {
        return canVoucher;
    }

    public boolean isHasHolidaysRight() {
        return hasHolidaysRight;
    }

    public boolean isHasHotelRight() {
        return hasHotelRight;
    }

    public boolean isHasTariffRight() {
        return hasTariffRight;
    }

    public boolean isHasTourRight() {
        return hasTourRight;
    }

    public boolean isParent() {
        return parent;
    }

    public boolean isShowSupplier() {
        return showSupplier;
    }

    public boolean isSubuser() {
        return subuser;
    }
}

/*
 * Holds one hotel cancellation entry as Gson reads it from JSON. Every field is a String, so
 * absent keys read as null, and the price and dates are left unparsed for the caller.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotelCancellst {

    /**
     * Kept as text, so prices must be parsed before they are compared or summed; Gson also accepts
     * a JSON number here and stores its digits, so 120.5 becomes "120.5".
     */
    @SerializedName("AgentCancellationPrice")
    @Expose
    private String agentCancellationPrice;
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("ToDate")
    @Expose
    private String toDate;

    public String getAgentCancellationPrice() {
        return agentCancellationPrice;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getMealId() {
        return mealId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getToDate() {
        return toDate;
    }
}

/*
 * Response-side room entry that Gson fills from JSON by the @SerializedName keys; it offers only
 * getters, so its values come from parsing, not from app code.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoomType {
    @SerializedName("ChildAge1")
    @Expose
    private String childAge1;
    @SerializedName("ChildAge2")
    @Expose
    private String childAge2;
    /**
     * The buying price arrives as a String, so callers that need a number have to parse it and
     * handle a null or non-numeric value.
     */
    @SerializedName("CompanyBuyingPrice")
    @Expose
    private String companyBuyingPrice;
    @SerializedName("ContractID")
    @Expose
    private String contractID;
    @SerializedName("MealPlanCode")
    @Expose
    private String mealPlanCode;
    /**
     * Primitive ints read as 0 when the key is missing from the JSON, so an absent count can't be
     * told apart from a real zero.
     */
    @SerializedName("RNoOfAdults")
    @Expose
    private int rNoOfAdults;
    @SerializedName("RNoOfChild")
    @Expose
    private int rNoOfChild;
    @SerializedName("RoomNumber")
    @Expose
    private int roomNumber;
    @SerializedName("RoomType")
    @Expose
    private String roomType;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("UserCartDetailId")
    @Expose
    private String userCartDetailId;
    /**
     * Boxed so that a missing UserCartId stays null.
     */
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;

    public String getChildAge1() {
        return childAge1;
    }

    public String getChildAge2() {
        return childAge2;
    }

    public String getCompanyBuyingPrice() {
        return companyBuyingPrice;
    }

    public String getContractID() {
        return contractID;
    }

    public String getMealPlanCode() {
        return mealPlanCode;
    }

    public int getRNoOfAdults() {
        return rNoOfAdults;
    }

    public int getRNoOfChild() {
        return rNoOfChild;
    }

    public int getRoomNumber() {
        return roomNumber;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public String getUserCartDetailId() {
        return userCartDetailId;
    }

    public Integer getUserCartId() {
        return userCartId;
    }

    /**
     * Returns the same field as getRNoOfAdults, and getrNoOfChild does the same for getRNoOfChild,
     * so either spelling gives the same value.
     */
    public int getrNoOfAdults() {
        return rNoOfAdults;
    }

    public int getrNoOfChild() {
        return rNoOfChild;
    }
}

package com.obmebex.android.passengerdetail.setters;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterMainDetail {

    @SerializedName("ItemTitle")
    @Expose
    private String itemTitle;
    @SerializedName("ItemType")
    @Expose
    private int itemType;
    @SerializedName("ListSetterItems")
    @Expose
    private ArrayList<SetterItem> listSetterItems;
    @SerializedName("LstOperationsDetails")
    @Expose
    private String lstOperationsDetails;
    @SerializedName("LstPickupList")
    @Expose
    private String lstPickupList;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("SetterHotelItems")
    @Expose
    private ArrayList<SetterHotelItem> setterHotelItems;
    @SerializedName("UserShoppingCartId")
    @Expose
    private String userShoppingCartId;
    @SerializedName("Combo")
    @Expose
    private boolean combo;

    public String getItemTitle() {
        return itemTitle;
    }

    public int getItemType() {
        return itemType;
    }

    public ArrayList<SetterItem> getListSetterItems() {
        return listSetterItems;
    }

    public String getLstOperationsDetails() {
        return lstOperationsDetails;
    }

    public String getLstPickupList() {
        return lstPickupList;
    }

    public String getNationality() {
        return nationality;
    }

    public ArrayList<SetterHotelItem> getSetterHotelItems() {
        return setterHotelItems;
    }

    public String getUserShoppingCartId() {
        return userShoppingCartId;
    }

    public boolean isCombo() {
        return combo;
    }
}

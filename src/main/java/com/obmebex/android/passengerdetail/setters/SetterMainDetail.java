package com.obmebex.android.passengerdetail.setters;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cart item at checkout: its kind (ITEM_TOUR for a tour or a combo, ITEM_VISA, ITEM_HOTEL), its
 * title, the cart line it books (a combo's first line) and its travellers: a tour's lead traveller,
 * one per visa, or a hotel's guests by room.
 */
public class SetterMainDetail {

    public static final int ITEM_TOUR = 1;
    public static final int ITEM_VISA = 2;
    public static final int ITEM_HOTEL = 3;

    @SerializedName("ItemTitle")
    @Expose
    private String itemTitle;
    @SerializedName("ItemType")
    @Expose
    private int itemType;
    @SerializedName("ListSetterItems")
    @Expose
    private ArrayList<SetterItem> listSetterItems = new ArrayList<>();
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
    private ArrayList<SetterHotelItem> setterHotelItems = new ArrayList<>();
    @SerializedName("UserShoppingCartId")
    @Expose
    private String userShoppingCartId;
    @SerializedName("Combo")
    @Expose
    private boolean combo;

    public SetterMainDetail(int itemType, String itemTitle, String userShoppingCartId) {
        this.itemType = itemType;
        this.itemTitle = itemTitle;
        this.userShoppingCartId = userShoppingCartId;
    }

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

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }
}

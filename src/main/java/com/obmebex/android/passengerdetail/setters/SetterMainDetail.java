package com.obmebex.android.passengerdetail.setters;

import java.util.ArrayList;

/**
 * One cart item at checkout: its kind (ITEM_TOUR for a tour or a combo, ITEM_VISA, ITEM_HOTEL), its
 * title, the cart line it books (a combo's first line) and its travellers: a tour's lead traveller,
 * one per visa, or a hotel's guests by room.
 */
public class SetterMainDetail {

    public static final int ITEM_TOUR = 1;
    public static final int ITEM_VISA = 2;
    public static final int ITEM_HOTEL = 3;

    private String itemTitle;
    private int itemType;
    private ArrayList<SetterItem> listSetterItems = new ArrayList<>();
    private String lstOperationsDetails;
    private String lstPickupList;
    private String nationality;
    private ArrayList<SetterHotelItem> setterHotelItems = new ArrayList<>();
    private String userShoppingCartId;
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

package com.obmebex.android.shoppingcart.setters;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the shopping-cart reply: each of its four JSON arrays maps to one list, and its
 * RoomType entries are the same type that ShoppingCartHotelObject keeps in its room list.
 */
public class SetterGetShoppingCartResponse {

    @SerializedName("AllServiceType")
    @Expose
    private List<AllServiceType> allServiceType;
    @SerializedName("CartIndexControl")
    @Expose
    private List<CartIndexControl> cartIndexControl;
    @SerializedName("CartIndexItem")
    @Expose
    private List<CartIndexItem> cartIndexItem;
    @SerializedName("RoomType")
    @Expose
    private List<RoomType> roomType;

    /**
     * Each getter returns the parsed list itself, or null when the reply had no such key.
     */
    public List<AllServiceType> getAllServiceType() {
        return allServiceType;
    }

    public List<CartIndexControl> getCartIndexControl() {
        return cartIndexControl;
    }

    public List<CartIndexItem> getCartIndexItem() {
        return cartIndexItem;
    }

    public List<RoomType> getRoomType() {
        return roomType;
    }
}

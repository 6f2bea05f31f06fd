/*
 * Pairs a tour index id with a cart id as Gson reads them from JSON; UserCartId is boxed, so it is
 * null when the key is absent.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartIndexControl {

    @SerializedName("TourIndexId")
    @Expose
    private String tourIndexId;
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;

    public String getTourIndexId() {
        return tourIndexId;
    }

    public Integer getUserCartId() {
        return userCartId;
    }
}

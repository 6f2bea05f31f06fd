/*
 * Carries a tour index id and a cart id, plus a nested list of CartIndexControl entries that Gson
 * builds element by element from the "CartIndexControlList" array.
 */
package com.obmebex.android.shoppingcart.setters;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartIndexItem {

    @SerializedName("TourIndexId")
    @Expose
    private String tourIndexId;
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    @SerializedName("CartIndexControlList")
    @Expose
    private List<CartIndexControl> cartIndexControlList;

    public String getTourIndexId() {
        return tourIndexId;
    }

    public Integer getUserCartId() {
        return userCartId;
    }

    /**
     * Assigns the given reference directly, so no copy is made, and it replaces whatever list Gson
     * read.
     */
    public void setCartIndexControlList(List<CartIndexControl> cartIndexControlList) {
        this.cartIndexControlList = cartIndexControlList;
    }
}

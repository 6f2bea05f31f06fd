/*
 * Gson model for the tour favourites reply: it maps the JSON "Favlst" array to FavouriteTours
 * entries, and the list stays null when the key is absent.
 */
package com.obmebex.android.wishlist.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetterFavouriteTours {
    @SerializedName("Favlst")
    @Expose
    private List<FavouriteTours> favlst = null;

    public List<FavouriteTours> getFavlst() {
        return favlst;
    }

    public void setFavlst(List<FavouriteTours> favlst) {
        this.favlst = favlst;
    }
}

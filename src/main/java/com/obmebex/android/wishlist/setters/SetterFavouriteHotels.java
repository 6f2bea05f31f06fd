/*
 * Gson model for the favourites reply: it maps the JSON "Favlst" array to FavouriteHotels entries,
 * and the list stays null when the key is absent.
 */
package com.obmebex.android.wishlist.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetterFavouriteHotels {
    @SerializedName("Favlst")
    @Expose
    private List<FavouriteHotels> favlst = null;

    public List<FavouriteHotels> getFavlst() {
        return favlst;
    }

    public void setFavlst(List<FavouriteHotels> favlst) {
        this.favlst = favlst;
    }
}

/*
 * One favourite tour as Gson parses it from JSON, read only through getters.
 */
package com.obmebex.android.wishlist.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavouriteTours {

    @SerializedName("CityId")
    @Expose
    private int cityId;
    @SerializedName("FavoriteId")
    @Expose
    private int favoriteId;
    /**
     * An Integer rather than an int, so it is null when the reply has no Id, while CityId and
     * FavoriteId fall back to 0.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("TourName")
    @Expose
    private String tourName;

    public int getCityId() {
        return cityId;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public Integer getId() {
        return id;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTourName() {
        return tourName;
    }
}

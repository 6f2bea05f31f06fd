/*
 * One favourite hotel as Gson parses it from JSON, read only through getters.
 */
package com.obmebex.android.wishlist.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavouriteHotels {

    @SerializedName("CityId")
    @Expose
    private int cityId;
    @SerializedName("FavoriteId")
    @Expose
    private int favoriteId;
    @SerializedName("HotelName")
    @Expose
    private String hotelName;
    /**
     * An Integer rather than an int, so it is null when the reply has no Id, while CityId and
     * FavoriteId fall back to 0.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;

    public int getCityId() {
        return cityId;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public Integer getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }
}

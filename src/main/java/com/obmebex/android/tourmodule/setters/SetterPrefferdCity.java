/*
 * Holds one city from the city-list array that TourParser.getListSetterCity reads with Gson.
 * CityId is a number, while Count and CountryId are text; MinPrice is a boxed Double, so it is
 * null when the key is missing.
 */
package com.obmebex.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterPrefferdCity {

    @SerializedName("CityId")
    @Expose
    private Integer cityId;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    /**
     * Text rather than a number; only a getter exists, so it is set only by parsing.
     */
    @SerializedName("Count")
    @Expose
    private String count;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    /**
     * No setter exists, so only the parsed value is ever held.
     */
    @SerializedName("MinPrice")
    @Expose
    private Double minPrice;
    /**
     * The key is matched with its exact case: "recentSearch", unlike the other keys, which start
     * with a capital letter.
     */
    @SerializedName("recentSearch")
    @Expose
    private Integer recentSearch;

    /**
     * Gson can use this no-argument constructor to create each city before filling its fields.
     */
    public SetterPrefferdCity() {
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCount() {
        return count;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public Integer getRecentSearch() {
        return recentSearch;
    }

    public void setRecentSearch(Integer recentSearch) {
        this.recentSearch = recentSearch;
    }
}

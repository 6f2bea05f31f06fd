/*
 * Holds one tour as listed inside a combo: its ID, name, type, description, supplier, image,
 * rating figures, discount, final adult amount and Rpoint, plus a selected flag that isn't part of
 * the reply. Gson fills the annotated fields. Only cityTourID, favorite and selected can be
 * changed afterwards.
 */
package com.obmebex.android.tourmodule.setters.tour;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TourList {

    /**
     * An Integer here, while Tour and TourMainDetail keep CityTourID as a String. Copying it
     * across needs a conversion, and a null value has to be checked for first.
     */
    @SerializedName("CityTourID")
    @Expose
    private Integer cityTourID;
    @SerializedName("CityTourTypeName")
    @Expose
    private String cityTourTypeName;
    /**
     * Discount, FinalAdultAmount and Rpoint are Doubles, so each is null when its key is missing
     * and must be checked before unboxing.
     */
    @SerializedName("Discount")
    @Expose
    private Double discount;
    /**
     * The discount type is text here, while ComboList keeps an int.
     */
    @SerializedName("DiscountType")
    @Expose
    private String discountType;
    /**
     * Favorite is text rather than a boolean, and setFavorite replaces it in this object.
     */
    @SerializedName("Favorite")
    @Expose
    private String favorite;
    @SerializedName("FinalAdultAmount")
    @Expose
    private Double finalAdultAmount;
    @SerializedName("MainImage")
    @Expose
    private String mainImage;
    @SerializedName("Rating")
    @Expose
    private String rating;
    @SerializedName("ReviewCount")
    @Expose
    private String reviewCount;
    @SerializedName("Rpoint")
    @Expose
    private Double rpoint;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("TourDescription")
    @Expose
    private String tourDescription;
    @SerializedName("TourName")
    @Expose
    private String tourName;
    /**
     * Has no JSON key, so it is false for every parsed entry until setSelected(true) runs.
     */
    private boolean selected;

    /**
     * Gson can build entries through this no-argument constructor.
     */
    public TourList() {
    }

    public Integer getCityTourID() {
        return cityTourID;
    }

    public void setCityTourID(Integer cityTourID) {
        this.cityTourID = cityTourID;
    }

    public String getCityTourTypeName() {
        return cityTourTypeName;
    }

    public Double getDiscount() {
        return discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public Double getFinalAdultAmount() {
        return finalAdultAmount;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getRating() {
        return rating;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public Double getRpoint() {
        return rpoint;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTourDescription() {
        return tourDescription;
    }

    public String getTourName() {
        return tourName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

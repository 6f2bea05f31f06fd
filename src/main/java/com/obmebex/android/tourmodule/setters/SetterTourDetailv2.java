/*
 * Holds the reply for one tour's detail page: its images, guest reviews, rate rows, infant
 * capacity and main details, each read by Gson under its JSON key. Every list is null when its key
 * is missing from the reply, so callers check for null before they iterate.
 */
package com.obmebex.android.tourmodule.setters;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterTourDetailv2 {

    @SerializedName("CityTourImageList")
    @Expose
    private List<CityTourImage> cityTourImageList;
    @SerializedName("CityTourReview")
    @Expose
    private List<TourReview> cityTourReview;
    /**
     * Detail has a getter but no setter, so the only value it ever holds is the one Gson parsed.
     */
    @SerializedName("Detail")
    @Expose
    private List<SetterRate> detail;
    /**
     * InfantCapacity arrives as text and has to be parsed before any numeric comparison.
     */
    @SerializedName("InfantCapacity")
    @Expose
    private String infantCapacity;
    /**
     * This is a list even for a single tour. Check that it isn't empty before reading the first
     * entry, since get(0) on an empty list throws IndexOutOfBoundsException.
     */
    @SerializedName("TourMainDetail")
    @Expose
    private List<TourMainDetail> tourMainDetail;

    public List<CityTourImage> getCityTourImageList() {
        return cityTourImageList;
    }

    public void setCityTourImageList(List<CityTourImage> cityTourImageList) {
        this.cityTourImageList = cityTourImageList;
    }

    public List<TourReview> getCityTourReview() {
        return cityTourReview;
    }

    public void setCityTourReview(List<TourReview> cityTourReview) {
        this.cityTourReview = cityTourReview;
    }

    public List<SetterRate> getDetail() {
        return detail;
    }

    public String getInfantCapacity() {
        return infantCapacity;
    }

    public void setInfantCapacity(String infantCapacity) {
        this.infantCapacity = infantCapacity;
    }

    public List<TourMainDetail> getTourMainDetail() {
        return tourMainDetail;
    }

    public void setTourMainDetail(List<TourMainDetail> tourMainDetail) {
        this.tourMainDetail = tourMainDetail;
    }
}

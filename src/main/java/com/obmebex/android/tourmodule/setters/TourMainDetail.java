/*
 * Carries the main details of one tour as read from the reply: the text shown on its detail page,
 * the city, country and tour IDs, the rating figures, the main image and the barcode type. Gson
 * fills the private fields by their JSON keys. Only getters exist, so the values can't be changed
 * after parsing.
 */
package com.obmebex.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TourMainDetail {

    /**
     * This is an int, so a missing BarcodeType reads as 0, which looks the same as a real type 0.
     * Tour keeps the barcode type as a String, so copying it there needs a conversion such as
     * String.valueOf.
     */
    @SerializedName("BarcodeType")
    @Expose
    private int barcodeType;
    @SerializedName("CancellationName")
    @Expose
    private String cancellationName;
    @SerializedName("CityID")
    @Expose
    private String cityID;
    /**
     * Kept as a String here, while TourList parses CityTourID as an Integer.
     */
    @SerializedName("CityTourID")
    @Expose
    private String cityTourID;
    @SerializedName("CountryID")
    @Expose
    private String countryID;
    @SerializedName("DeparturePoint")
    @Expose
    private String departurePoint;
    @SerializedName("Duration")
    @Expose
    private String duration;
    @SerializedName("MainImage")
    @Expose
    private String mainImage;
    @SerializedName("Meals")
    @Expose
    private String meals;
    /**
     * Rating and ReviewCount stay as the text the reply sent. Float.parseFloat or Integer.parseInt
     * on them throws when the text is null or not a number, so they need a check before parsing.
     */
    @SerializedName("Rating")
    @Expose
    private String rating;
    @SerializedName("ReportingTime")
    @Expose
    private String reportingTime;
    @SerializedName("ReviewCount")
    @Expose
    private String reviewCount;
    @SerializedName("TourDescription")
    @Expose
    private String tourDescription;
    @SerializedName("TourInclusion")
    @Expose
    private String tourInclusion;
    @SerializedName("TourLanguage")
    @Expose
    private String tourLanguage;
    @SerializedName("TourName")
    @Expose
    private String tourName;
    /**
     * The departure time is text as sent, with no time type or time zone attached.
     */
    @SerializedName("TourOptionDepartureTime")
    @Expose
    private String tourOptionDepartureTime;

    public int getBarcodeType() {
        return barcodeType;
    }

    public String getCancellationName() {
        return cancellationName;
    }

    public String getCityID() {
        return cityID;
    }

    public String getCityTourID() {
        return cityTourID;
    }

    public String getCountryID() {
        return countryID;
    }

    public String getDeparturePoint() {
        return departurePoint;
    }

    public String getDuration() {
        return duration;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getMeals() {
        return meals;
    }

    public String getRating() {
        return rating;
    }

    public String getReportingTime() {
        return reportingTime;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public String getTourDescription() {
        return tourDescription;
    }

    public String getTourInclusion() {
        return tourInclusion;
    }

    public String getTourLanguage() {
        return tourLanguage;
    }

    public String getTourName() {
        return tourName;
    }

    public String getTourOptionDepartureTime() {
        return tourOptionDepartureTime;
    }
}

/*
 * Gson fills the private fields by reflection from the keys named in @SerializedName. Every field
 * is text, and a key missing from the reply leaves its field null. Only getters exist, so values
 * are read-only after parsing.
 */
package com.obmebex.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityTourTime {

    @SerializedName("DeparturePoint")
    @Expose
    private String departurePoint;
    @SerializedName("DepartureTime")
    @Expose
    private String departureTime;
    @SerializedName("Duration")
    @Expose
    private String duration;
    @SerializedName("Meals")
    @Expose
    private String meals;
    @SerializedName("ReportingTime")
    @Expose
    private String reportingTime;
    @SerializedName("TourLanguage")
    @Expose
    private String tourLanguage;

    public String getDeparturePoint() {
        return departurePoint;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getMeals() {
        return meals;
    }

    public String getReportingTime() {
        return reportingTime;
    }

    public String getTourLanguage() {
        return tourLanguage;
    }
}

package com.obmebex.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The tours being booked (one tour, or the tours of a combo) with their options and rates, and
 * the one whose option is being chosen.
 */
public class SetterTourDetail {

    private Tour currentTour;
    @SerializedName("Tours")
    @Expose
    private List<Tour> tours;

    public Tour getCurrentTour() {
        return currentTour;
    }

    public void setCurrentTour(Tour currentTour) {
        this.currentTour = currentTour;
    }

    public List<Tour> getTours() {
        return tours;
    }
}

package com.obmebex.android.tourmodule.setters;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterTourDetail {

    @SerializedName("CurrentTour")
    @Expose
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

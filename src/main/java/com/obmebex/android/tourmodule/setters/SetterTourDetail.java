package com.obmebex.android.tourmodule.setters;

import java.util.List;

public class SetterTourDetail {

    private Tour currentTour;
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

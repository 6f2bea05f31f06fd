package com.obmebex.android.hotel.model;


public class HotelModel {

    private static HotelModel instance;

    public static HotelModel getInstance() {
        if (instance == null) {
            instance = new HotelModel();
        }
        return instance;
    }

    /** Nothing in this build reads the markup, so it is not kept. */
    public void setB2bMarkup(double b2bMarkup) {
    }
}

package com.obmebex.android.hotel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotelModel {

    private static HotelModel instance;

    @SerializedName("B2bMarkup")
    @Expose
    private double b2bMarkup;

    public static HotelModel getInstance() {
        if (instance == null) {
            instance = new HotelModel();
        }
        return instance;
    }

    public void setB2bMarkup(double b2bMarkup) {
        this.b2bMarkup = b2bMarkup;
    }
}

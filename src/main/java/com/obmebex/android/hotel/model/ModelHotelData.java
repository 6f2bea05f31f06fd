package com.obmebex.android.hotel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelHotelData {

    private static ModelHotelData instance;

    @SerializedName("HotelData")
    @Expose
    private String hotelData;

    public static ModelHotelData getInstance() {
        if (instance == null) {
            instance = new ModelHotelData();
        }
        return instance;
    }

    public void setHotelData(String hotelData) {
        this.hotelData = hotelData;
    }
}

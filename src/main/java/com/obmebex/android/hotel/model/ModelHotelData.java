package com.obmebex.android.hotel.model;


public class ModelHotelData {

    private static ModelHotelData instance;

    public static ModelHotelData getInstance() {
        if (instance == null) {
            instance = new ModelHotelData();
        }
        return instance;
    }

    /** Nothing in this build reads the hotel data, so it is not kept. */
    public void setHotelData(String hotelData) {
    }
}

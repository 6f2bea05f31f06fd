/*
 * Keeps one string of hotel data in a lazily created singleton; each set replaces it, and it
 * starts null.
 */
package com.obmebex.android.hotel.model;


public class ModelHotelData {

    private static ModelHotelData instance;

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

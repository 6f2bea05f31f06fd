/*
 * Holds one process-wide markup number, created lazily on first getInstance. Only a setter is
 * shown, and the value starts at 0.0 until set.
 */
package com.obmebex.android.hotel.model;


public class HotelModel {

    private static HotelModel instance;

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

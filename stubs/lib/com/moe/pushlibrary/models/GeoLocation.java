package com.moe.pushlibrary.models;

/** Stand-in for MoEngage's location attribute (see com.moe.pushlibrary.MoEHelper). */
public class GeoLocation {

    public final double latitude;
    public final double longitude;

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

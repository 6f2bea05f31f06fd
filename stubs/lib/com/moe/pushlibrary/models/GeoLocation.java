package com.moe.pushlibrary.models;

/** Stand-in for MoEngage's location attribute (see com.moe.pushlibrary.MoEHelper). */
public class GeoLocation {

    public GeoLocation(double latitude, double longitude) {
    }
}

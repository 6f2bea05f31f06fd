package com.obmebex.android.hotel.payload;

public class RoomDetails {


    public RoomDetails(String roomNo, String adults, String children, String childAge1, String childAge2, String roomTypeA, String roomTypeB) {
    }
}

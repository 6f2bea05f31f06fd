package com.obmebex.android.hotel.payload;

import com.obmebex.android.shoppingcart.setters.Room;

/** A room of a hotel item in the latest-rate request: the hotel search's room under this name. */
public class RoomDetails extends Room {

    public RoomDetails(String roomNo, String adults, String children, String childAge1, String childAge2, String roomType, String roomName) {
        setRoomNo(roomNo);
        setNoofAdults(adults);
        setNoOfChild(children);
        setChild1Age(childAge1);
        setChild2Age(childAge2);
        setRoomType(roomType);
        setRoomName(roomName);
    }
}

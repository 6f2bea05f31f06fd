/*
 * Request-side room entry for Gson: the fields are filled through the setters and written out
 * under the JSON keys named in @SerializedName, and the class offers no getters.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Room {

    /**
     * Every value, ages and counts included, is a String, so numbers go into the JSON as quoted
     * text, and by Gson's default settings a field left null is left out.
     */
    @SerializedName("Child1Age")
    @Expose
    private String child1Age;
    @SerializedName("Child2Age")
    @Expose
    private String child2Age;
    @SerializedName("NoOfChild")
    @Expose
    private String noOfChild;
    /**
     * The key keeps its exact spelling NoofAdults; renaming it changes the JSON the receiver gets.
     */
    @SerializedName("NoofAdults")
    @Expose
    private String noofAdults;
    @SerializedName("RoomName")
    @Expose
    private String roomName;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomType")
    @Expose
    private String roomType;

    public void setChild1Age(String child1Age) {
        this.child1Age = child1Age;
    }

    public void setChild2Age(String child2Age) {
        this.child2Age = child2Age;
    }

    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }

    public void setNoofAdults(String noofAdults) {
        this.noofAdults = noofAdults;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}

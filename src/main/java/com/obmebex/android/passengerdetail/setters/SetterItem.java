package com.obmebex.android.passengerdetail.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterItem {

    @SerializedName("Age")
    @Expose
    private String age;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("Lastname")
    @Expose
    private String lastname;
    @SerializedName("Occupancy")
    @Expose
    private String occupancy;
    @SerializedName("PassportNumber")
    @Expose
    private String passportNumber;
    @SerializedName("PickUpPoint")
    @Expose
    private String pickUpPoint;
    @SerializedName("Prefix")
    @Expose
    private String prefix;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;

    public String getAge() {
        return age;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastname() {
        return lastname;
    }

    public String getOccupancy() {
        return occupancy;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getPickUpPoint() {
        return pickUpPoint;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getRoomNo() {
        return roomNo;
    }
}

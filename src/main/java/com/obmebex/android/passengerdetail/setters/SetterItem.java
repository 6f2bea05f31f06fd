package com.obmebex.android.passengerdetail.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One traveller of a checkout item as entered on the passenger screens. Names, title and passport
 * start empty (the booking payload trims them); a hotel guest also carries its room, the room's
 * occupancy and, for a child, the age.
 */
public class SetterItem {

    @SerializedName("Age")
    @Expose
    private String age;
    @SerializedName("FirstName")
    @Expose
    private String firstName = "";
    @SerializedName("Lastname")
    @Expose
    private String lastname = "";
    @SerializedName("Occupancy")
    @Expose
    private String occupancy;
    @SerializedName("PassportNumber")
    @Expose
    private String passportNumber = "";
    @SerializedName("PickUpPoint")
    @Expose
    private String pickUpPoint;
    @SerializedName("Prefix")
    @Expose
    private String prefix = "";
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

    public void setAge(String age) {
        this.age = age;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setOccupancy(String occupancy) {
        this.occupancy = occupancy;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }
}

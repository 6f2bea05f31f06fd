package com.obmebex.android.passengerdetail.setters;


/**
 * One traveller of a checkout item as entered on the passenger screens. Names, title and passport
 * start empty (the booking payload trims them); a hotel guest also carries its room, the room's
 * occupancy and, for a child, the age.
 */
public class SetterItem {

    private String age;
    private String firstName = "";
    private String lastname = "";
    private String occupancy;
    private String passportNumber = "";
    private String pickUpPoint;
    private String prefix = "";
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

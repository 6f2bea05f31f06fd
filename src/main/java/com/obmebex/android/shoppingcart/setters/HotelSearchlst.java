/*
 * Builds a hotel search request: a caller fills it through setters, and Gson writes it out under
 * each @SerializedName key, since there are no getters to read it back. Every value except the
 * room list is a String, so dates, counts and star bounds must already be text when they are set.
 * By default Gson leaves out fields that are still null, so a setter that is never called drops
 * its key from the JSON.
 */
package com.obmebex.android.shoppingcart.setters;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotelSearchlst {

    @SerializedName("AgentID")
    @Expose
    private String agentID;
    /**
     * Dates pass through untouched, and no format is checked here, so the string given is the
     * string sent.
     */
    @SerializedName("CheckInDate")
    @Expose
    private String checkInDate;
    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;
    @SerializedName("CityID")
    @Expose
    private String cityID;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    @SerializedName("CountryID")
    @Expose
    private String countryID;
    @SerializedName("CurrentDate")
    @Expose
    private String currentDate;
    @SerializedName("HotelID")
    @Expose
    private String hotelID;
    @SerializedName("HotelName")
    @Expose
    private String hotelName;
    @SerializedName("HotelType")
    @Expose
    private String hotelType;
    @SerializedName("IsAvailable")
    @Expose
    private String isAvailable;
    @SerializedName("IsB2BOrB2C")
    @Expose
    private String isB2BOrB2C;
    @SerializedName("IsMobile")
    @Expose
    private String isMobile;
    @SerializedName("Location")
    @Expose
    private String location;
    @SerializedName("MappingId")
    @Expose
    private String mappingId;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    /**
     * Carried as a String here, while ItemList holds the same key as an int, so the caller
     * converts the count to text before setting it, and Gson writes it quoted: 3 nights goes out
     * as "3".
     */
    @SerializedName("NoofNights")
    @Expose
    private String noofNights;
    @SerializedName("Residency")
    @Expose
    private String residency;
    /**
     * Gson serializes the Room elements in list order; an empty list is written as [], while a
     * null list is omitted by default.
     */
    @SerializedName("Rooms")
    @Expose
    private List<Room> rooms;
    @SerializedName("StarEnd")
    @Expose
    private String starEnd;
    /**
     * Both star bounds are text, so this class applies no range check to them.
     */
    @SerializedName("StarStart")
    @Expose
    private String starStart;
    @SerializedName("UserName")
    @Expose
    private String userName;

    public void setAgentID(String agentID) {
        this.agentID = agentID;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setHotelID(String hotelID) {
        this.hotelID = hotelID;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType;
    }

    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setIsB2BOrB2C(String isB2BOrB2C) {
        this.isB2BOrB2C = isB2BOrB2C;
    }

    public void setIsMobile(String isMobile) {
        this.isMobile = isMobile;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNoofNights(String noofNights) {
        this.noofNights = noofNights;
    }

    public void setResidency(String residency) {
        this.residency = residency;
    }

    /**
     * Stores the caller's list reference directly, so changes made to that list before
     * serialization still show up in the output.
     */
    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    public void setStarEnd(String starEnd) {
        this.starEnd = starEnd;
    }

    public void setStarStart(String starStart) {
        this.starStart = starStart;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

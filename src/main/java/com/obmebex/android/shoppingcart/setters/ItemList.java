/*
 * Builds one cart line to send as JSON: a caller sets values through setters only, and when
 * writing, Gson reads the fields by reflection under their @SerializedName keys. Fields for
 * several service types share one flat class next to ServiceType and ServiceID, so each caller
 * sets only the subset it needs. Gson omits String and boxed fields that are still null, but
 * always writes the two int fields, so an unset count goes out as 0 rather than being left out.
 */
package com.obmebex.android.shoppingcart.setters;

import java.util.ArrayList;
import com.obmebex.android.hotel.payload.RoomDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemList {

    /**
     * The JSON key comes from the annotation string, not the field name: renaming a field leaves
     * the output unchanged, while editing the string changes what is sent.
     */
    @SerializedName("SHRUI")
    @Expose
    private String sHRUI;
    @SerializedName("XMLHotelId")
    @Expose
    private String xMLHotelId;
    /**
     * The agent percent is text, so a value computed elsewhere must be formatted into a string
     * before it is set, and no range is enforced here.
     */
    @SerializedName("AgentPercent")
    @Expose
    private String agentPercent;
    @SerializedName("AvailableToken")
    @Expose
    private String availableToken;
    @SerializedName("Board")
    @Expose
    private String board;
    @SerializedName("BoardType")
    @Expose
    private String boardType;
    @SerializedName("BoardTypeID")
    @Expose
    private String boardTypeID;
    @SerializedName("Characteristic")
    @Expose
    private String characteristic;
    /**
     * Check-in, check-out and current dates are stored and sent exactly as given, with no parsing
     * or ordering check between them.
     */
    @SerializedName("CheckInDate")
    @Expose
    private String checkInDate;
    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;
    @SerializedName("CityCode")
    @Expose
    private String cityCode;
    @SerializedName("CityID")
    @Expose
    private String cityID;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("ComboID")
    @Expose
    private String comboID;
    @SerializedName("CompanyBuy")
    @Expose
    private String companyBuy;
    @SerializedName("ContractName")
    @Expose
    private String contractName;
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    @SerializedName("CountryID")
    @Expose
    private String countryID;
    @SerializedName("CurrentDate")
    @Expose
    private String currentDate;
    @SerializedName("EchoToken")
    @Expose
    private String echoToken;
    @SerializedName("EventID")
    @Expose
    private String eventID;
    @SerializedName("HotelType")
    @Expose
    private String hotelType;
    /**
     * "IsPackage" and "Ispackage" are separate JSON keys because Gson matches names
     * case-sensitively; each has its own setter, setting one does not fill the other, and both are
     * written when both are set.
     */
    @SerializedName("IsPackage")
    @Expose
    private String isPackage;
    @SerializedName("Ispackage")
    @Expose
    private String ispackage;
    @SerializedName("LivingId")
    @Expose
    private String livingId;
    @SerializedName("MappingId")
    @Expose
    private String mappingId;
    @SerializedName("MealId")
    @Expose
    private String mealId;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    /**
     * The adult and child counts are strings, while nights and room number are ints, so callers
     * convert the counts to text but pass the other two as numbers.
     */
    @SerializedName("NoOfAdult")
    @Expose
    private String noOfAdult;
    @SerializedName("NoOfChild")
    @Expose
    private String noOfChild;
    /**
     * As a primitive int this is always written, so an item that never calls setNoofNights still
     * sends 0 nights: setNoofNights(3) gives "NoofNights":3, and leaving it unset gives
     * "NoofNights":0.
     */
    @SerializedName("NoofNights")
    @Expose
    private int noofNights;
    @SerializedName("OfficeId")
    @Expose
    private String officeId;
    @SerializedName("OptionID")
    @Expose
    private String optionID;
    @SerializedName("PackageRoomNo")
    @Expose
    private String packageRoomNo;
    @SerializedName("Residency")
    @Expose
    private String residency;
    /**
     * Like the night count, this defaults to 0 and is always present in the output, unlike the
     * String fields that Gson drops while they are null.
     */
    @SerializedName("RoomNo")
    @Expose
    private int roomNo;
    @SerializedName("RoomTypeCode")
    @Expose
    private String roomTypeCode;
    @SerializedName("RoomTypeId")
    @Expose
    private String roomTypeId;
    @SerializedName("RoomTypeName")
    @Expose
    private String roomTypeName;
    @SerializedName("Roomprice")
    @Expose
    private String roomprice;
    /**
     * Declared as ArrayList, so the setter accepts only an ArrayList and not any List; Gson writes
     * each RoomDetails element in list order.
     */
    @SerializedName("Rooms")
    @Expose
    private ArrayList<RoomDetails> rooms;
    @SerializedName("ServiceID")
    @Expose
    private String serviceID;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("SessionId")
    @Expose
    private String sessionId;
    @SerializedName("ShortName")
    @Expose
    private String shortName;
    /**
     * The key "SuppilerName" is sent exactly as spelled here, so the receiving side must expect
     * that spelling.
     */
    @SerializedName("SuppilerName")
    @Expose
    private String suppilerName;
    @SerializedName("TransferType")
    @Expose
    private String transferType;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("UserCartDetailId")
    @Expose
    private String userCartDetailId;
    /**
     * Boxed Integer here, while LstShoppingCart holds UserCartId as a String, so the same id
     * travels as a number in this class and as text there.
     */
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    @SerializedName("VisaType")
    @Expose
    private String visaType;

    public void setAgentPercent(String agentPercent) {
        this.agentPercent = agentPercent;
    }

    public void setAvailableToken(String availableToken) {
        this.availableToken = availableToken;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public void setBoardTypeID(String boardTypeID) {
        this.boardTypeID = boardTypeID;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setComboID(String comboID) {
        this.comboID = comboID;
    }

    public void setCompanyBuy(String companyBuy) {
        this.companyBuy = companyBuy;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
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

    public void setEchoToken(String echoToken) {
        this.echoToken = echoToken;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType;
    }

    public void setIsPackage(String isPackage) {
        this.isPackage = isPackage;
    }

    /**
     * Sets only the "Ispackage" key; setIsPackage fills the separate "IsPackage" key.
     */
    public void setIspackage(String ispackage) {
        this.ispackage = ispackage;
    }

    public void setLivingId(String livingId) {
        this.livingId = livingId;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public void setMealId(String mealId) {
        this.mealId = mealId;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNoOfAdult(String noOfAdult) {
        this.noOfAdult = noOfAdult;
    }

    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }

    public void setNoofNights(int noofNights) {
        this.noofNights = noofNights;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public void setOptionID(String optionID) {
        this.optionID = optionID;
    }

    public void setPackageRoomNo(String packageRoomNo) {
        this.packageRoomNo = packageRoomNo;
    }

    public void setResidency(String residency) {
        this.residency = residency;
    }

    public void setRoomNo(int roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public void setRoomprice(String roomprice) {
        this.roomprice = roomprice;
    }

    /**
     * Stores the given list reference directly, so later additions to that list before
     * serialization are included in the output.
     */
    public void setRooms(ArrayList<RoomDetails> rooms) {
        this.rooms = rooms;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSuppilerName(String suppilerName) {
        this.suppilerName = suppilerName;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserCartDetailId(String userCartDetailId) {
        this.userCartDetailId = userCartDetailId;
    }

    /**
     * Passing null takes the "UserCartId" key out of Gson's default output instead of sending 0.
     */
    public void setUserCartId(Integer userCartId) {
        this.userCartId = userCartId;
    }

    public void setVisaType(String visaType) {
        this.visaType = visaType;
    }

    /**
     * Named with the field's lower-case first letter, so callers use setsHRUI and setxMLHotelId,
     * while LstShoppingCart spells its hotel-id setter setXMLHotelId.
     */
    public void setsHRUI(String sHRUI) {
        this.sHRUI = sHRUI;
    }

    public void setxMLHotelId(String xMLHotelId) {
        this.xMLHotelId = xMLHotelId;
    }
}

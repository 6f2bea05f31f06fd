/*
 * Mutable holder for one hotel entry of the shopping cart, built and read by app code through
 * setters and getters, with no Gson annotations. Prices come in two forms: agentBuyingPrice,
 * serviceTotal and subAgentBuyingPrice are doubles, while the rate, discount and total fields are
 * Strings stored as given. The entry's rooms sit in roomTypeArrayList as RoomType objects. No
 * method computes or checks anything, so keeping totals consistent with the rates is up to the
 * caller.
 */
package com.obmebex.android.shoppingcart.setters;

import java.util.ArrayList;

public class ShoppingCartHotelObject {

    /**
     * Primitive doubles read as 0.0 until set, so an entry with no price set looks like a free
     * one.
     */
    private double agentBuyingPrice;
    private String bookingStatus;
    /**
     * checkInDate and strCheckInDate are separate fields: setting one never updates the other, and
     * the same holds for the check-out pair.
     */
    private String checkInDate;
    private String checkOutDate;
    private String cityId;
    /**
     * Free-form text stored as given; nothing here parses it.
     */
    private String extraParams;
    private String hotelCity;
    private String hotelId;
    private String hotelName;
    private String mappingId;
    private String nationality;
    /**
     * The night count is kept as text, and nothing here derives it from the two dates.
     */
    private String noofNights;
    /**
     * Reads as 0 when never set.
     */
    private int packageId;
    private String packageName;
    private String packageRoomNo;
    private String percentage;
    private String provider;
    /**
     * The setter stores the caller's list reference and the getter hands back that same list, so
     * adding or removing rooms through either changes what this object holds; it stays null until
     * set.
     */
    private ArrayList<RoomType> roomTypeArrayList;
    /**
     * serviceTotal is a double while baseServiceTotal below is a String; the two are stored
     * independently and never synced.
     */
    private double serviceTotal;
    private String serviceType;
    private String strCheckInDate;
    private String strCheckOutDate;
    private double subAgentBuyingPrice;
    /**
     * Boxed so it can be null; unboxing a null value into an int throws NullPointerException.
     */
    private Integer userCartId;
    private String xMLCountryId;
    /**
     * From here to the end of the field list, every field has a setter but no getter, so values
     * written through them can't be read back through this class.
     */
    private String a;
    /**
     * Rates, discount and totals are text, unlike serviceTotal above, so they are kept exactly as
     * passed, with no rounding or parsing.
     */
    private String adultRate;
    private String baseAdultRate;
    private String baseChildRate;
    private String baseServiceTotal;
    private String c;
    private String childRate;
    private String deviceId;
    private String discount;
    private String entryDate;
    private int expressVisa;
    private String guestUser;
    private String guestUserId;
    private String imagePath;
    /**
     * The counts are ints and read as 0 until set, while noofNights above is a String.
     */
    private int noOfAdults;
    private int noOfChild;
    private String pickUpPoint;
    private String subTotal;
    private String total;
    private String tourLanguage;
    private String visaReqFor;
    private String xMLCityId;
    private String xMLHotelId;

    public double getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    public void setAgentBuyingPrice(double agentBuyingPrice) {
        this.agentBuyingPrice = agentBuyingPrice;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public String getHotelCity() {
        return hotelCity;
    }

    public void setHotelCity(String hotelCity) {
        this.hotelCity = hotelCity;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getMappingId() {
        return mappingId;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNoofNights() {
        return noofNights;
    }

    public void setNoofNights(String noofNights) {
        this.noofNights = noofNights;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageRoomNo() {
        return packageRoomNo;
    }

    public void setPackageRoomNo(String packageRoomNo) {
        this.packageRoomNo = packageRoomNo;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public ArrayList<RoomType> getRoomTypeArrayList() {
        return roomTypeArrayList;
    }

    public void setRoomTypeArrayList(ArrayList<RoomType> roomTypeArrayList) {
        this.roomTypeArrayList = roomTypeArrayList;
    }

    public double getServiceTotal() {
        return serviceTotal;
    }

    /**
     * Sets only this value: subTotal, total and the rate fields stay as they were, so changing a
     * price means calling each relevant setter.
     */
    public void setServiceTotal(double serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getStrCheckInDate() {
        return strCheckInDate;
    }

    public void setStrCheckInDate(String strCheckInDate) {
        this.strCheckInDate = strCheckInDate;
    }

    public String getStrCheckOutDate() {
        return strCheckOutDate;
    }

    public void setStrCheckOutDate(String strCheckOutDate) {
        this.strCheckOutDate = strCheckOutDate;
    }

    public double getSubAgentBuyingPrice() {
        return subAgentBuyingPrice;
    }

    public void setSubAgentBuyingPrice(double subAgentBuyingPrice) {
        this.subAgentBuyingPrice = subAgentBuyingPrice;
    }

    public Integer getUserCartId() {
        return userCartId;
    }

    /**
     * Accepts null, which clears the id.
     */
    public void setUserCartId(Integer userCartId) {
        this.userCartId = userCartId;
    }

    public String getXMLCountryId() {
        return xMLCountryId;
    }

    /**
     * The accessor names use a capital X where the field name starts with a lowercase x; callers
     * must use the accessor spelling.
     */
    public void setXMLCountryId(String xMLCountryId) {
        this.xMLCountryId = xMLCountryId;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setAdultRate(String adultRate) {
        this.adultRate = adultRate;
    }

    public void setBaseAdultRate(String baseAdultRate) {
        this.baseAdultRate = baseAdultRate;
    }

    public void setBaseChildRate(String baseChildRate) {
        this.baseChildRate = baseChildRate;
    }

    public void setBaseServiceTotal(String baseServiceTotal) {
        this.baseServiceTotal = baseServiceTotal;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setChildRate(String childRate) {
        this.childRate = childRate;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    /**
     * Takes an int, as LstVisaCart's field of the same name does, and no range is enforced.
     */
    public void setExpressVisa(int expressVisa) {
        this.expressVisa = expressVisa;
    }

    public void setGuestUser(String guestUser) {
        this.guestUser = guestUser;
    }

    public void setGuestUserId(String guestUserId) {
        this.guestUserId = guestUserId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setNoOfAdults(int noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public void setNoOfChild(int noOfChild) {
        this.noOfChild = noOfChild;
    }

    public void setPickUpPoint(String pickUpPoint) {
        this.pickUpPoint = pickUpPoint;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTourLanguage(String tourLanguage) {
        this.tourLanguage = tourLanguage;
    }

    public void setVisaReqFor(String visaReqFor) {
        this.visaReqFor = visaReqFor;
    }

    public void setXMLCityId(String xMLCityId) {
        this.xMLCityId = xMLCityId;
    }

    public void setXMLHotelId(String xMLHotelId) {
        this.xMLHotelId = xMLHotelId;
    }
}

package com.obmebex.android.shoppingcart.setters;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShoppingCartHotelObject {

    @SerializedName("AgentBuyingPrice")
    @Expose
    private double agentBuyingPrice;
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("CheckInDate")
    @Expose
    private String checkInDate;
    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;
    @SerializedName("CityId")
    @Expose
    private String cityId;
    @SerializedName("ExtraParams")
    @Expose
    private String extraParams;
    @SerializedName("HotelCity")
    @Expose
    private String hotelCity;
    @SerializedName("HotelId")
    @Expose
    private String hotelId;
    @SerializedName("HotelName")
    @Expose
    private String hotelName;
    @SerializedName("MappingId")
    @Expose
    private String mappingId;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("NoofNights")
    @Expose
    private String noofNights;
    @SerializedName("PackageId")
    @Expose
    private int packageId;
    @SerializedName("PackageName")
    @Expose
    private String packageName;
    @SerializedName("PackageRoomNo")
    @Expose
    private String packageRoomNo;
    @SerializedName("Percentage")
    @Expose
    private String percentage;
    @SerializedName("Provider")
    @Expose
    private String provider;
    @SerializedName("RoomTypeArrayList")
    @Expose
    private ArrayList<RoomType> roomTypeArrayList;
    @SerializedName("ServiceTotal")
    @Expose
    private double serviceTotal;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("StrCheckInDate")
    @Expose
    private String strCheckInDate;
    @SerializedName("StrCheckOutDate")
    @Expose
    private String strCheckOutDate;
    @SerializedName("SubAgentBuyingPrice")
    @Expose
    private double subAgentBuyingPrice;
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    @SerializedName("XMLCountryId")
    @Expose
    private String xMLCountryId;
    @SerializedName("A")
    @Expose
    private String a;
    @SerializedName("AdultRate")
    @Expose
    private String adultRate;
    @SerializedName("BaseAdultRate")
    @Expose
    private String baseAdultRate;
    @SerializedName("BaseChildRate")
    @Expose
    private String baseChildRate;
    @SerializedName("BaseServiceTotal")
    @Expose
    private String baseServiceTotal;
    @SerializedName("C")
    @Expose
    private String c;
    @SerializedName("ChildRate")
    @Expose
    private String childRate;
    @SerializedName("DeviceId")
    @Expose
    private String deviceId;
    @SerializedName("Discount")
    @Expose
    private String discount;
    @SerializedName("EntryDate")
    @Expose
    private String entryDate;
    @SerializedName("ExpressVisa")
    @Expose
    private int expressVisa;
    @SerializedName("GuestUser")
    @Expose
    private String guestUser;
    @SerializedName("GuestUserId")
    @Expose
    private String guestUserId;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    @SerializedName("NoOfAdults")
    @Expose
    private int noOfAdults;
    @SerializedName("NoOfChild")
    @Expose
    private int noOfChild;
    @SerializedName("PickUpPoint")
    @Expose
    private String pickUpPoint;
    @SerializedName("SubTotal")
    @Expose
    private String subTotal;
    @SerializedName("Total")
    @Expose
    private String total;
    @SerializedName("TourLanguage")
    @Expose
    private String tourLanguage;
    @SerializedName("VisaReqFor")
    @Expose
    private String visaReqFor;
    @SerializedName("XMLCityId")
    @Expose
    private String xMLCityId;
    @SerializedName("XMLHotelId")
    @Expose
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

    public void setUserCartId(Integer userCartId) {
        this.userCartId = userCartId;
    }

    public String getXMLCountryId() {
        return xMLCountryId;
    }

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

/*
 * Holds one shopping-cart line that Gson can both read from and write to JSON. A few getters read
 * back the combo id, service total, cart id and service type, while most fields have setters only,
 * so their values are filled in before writing. Most values are strings passed through unparsed,
 * but Discount and Percentage are doubles and the two tour option ids are ints, which Gson always
 * writes because they cannot be null.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstShoppingCart {

    /**
     * The combo id is a String here, so it is null when absent, and Gson omits it on output until
     * it is set.
     */
    @SerializedName("ComboId")
    @Expose
    private String comboId;
    /**
     * The service total is kept as text, so getServiceTotal returns the string as received or set,
     * and callers parse it before doing arithmetic.
     */
    @SerializedName("ServiceTotal")
    @Expose
    private String serviceTotal;
    /**
     * A String here, while ItemList and CartIndexControl use Integer for the same key; on reading,
     * Gson stores a JSON number's digits, so 42 becomes "42".
     */
    @SerializedName("UserCartId")
    @Expose
    private String userCartId;
    @SerializedName("AgentId")
    @Expose
    private String agentId;
    @SerializedName("BookingStatusLive")
    @Expose
    private String bookingStatusLive;
    @SerializedName("CityId")
    @Expose
    private String cityId;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    /**
     * Discount and Percentage are primitive doubles defaulting to 0.0, so an unset discount is
     * still written as "Discount":0.0 rather than being left out.
     */
    @SerializedName("Discount")
    @Expose
    private double discount;
    @SerializedName("GuestUserId")
    @Expose
    private String guestUserId;
    @SerializedName("Infant")
    @Expose
    private String infant;
    @SerializedName("NoOfAdults")
    @Expose
    private String noOfAdults;
    @SerializedName("NoOfChilds")
    @Expose
    private String noOfChilds;
    /**
     * Both tour option ids are primitive ints: they read as 0 when the key is absent and are
     * always written, so 0 cannot be told apart from not set.
     */
    @SerializedName("OwnTourTimeSlotId")
    @Expose
    private int ownTourTimeSlotId;
    @SerializedName("Percentage")
    @Expose
    private double percentage;
    @SerializedName("PickUp")
    @Expose
    private String pickUp;
    @SerializedName("Provider")
    @Expose
    private String provider;
    @SerializedName("ServiceId")
    @Expose
    private String serviceId;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    /**
     * Travel and check-out dates and the start time are stored as text, so this class does no date
     * parsing or range check.
     */
    @SerializedName("StrCheckOutDate")
    @Expose
    private String strCheckOutDate;
    @SerializedName("SupplierTourOptionId")
    @Expose
    private String supplierTourOptionId;
    @SerializedName("TourDuration")
    @Expose
    private String tourDuration;
    @SerializedName("TourOptionId")
    @Expose
    private int tourOptionId;
    @SerializedName("TourStartTime")
    @Expose
    private String tourStartTime;
    @SerializedName("TransferType")
    @Expose
    private String transferType;
    @SerializedName("TravelDate")
    @Expose
    private String travelDate;
    /**
     * UpdateFinal is text like the other flags here, so whatever string the caller sets is sent
     * unchanged.
     */
    @SerializedName("UpdateFinal")
    @Expose
    private String updateFinal;
    @SerializedName("XMLHotelId")
    @Expose
    private String xMLHotelId;

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(String serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public String getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(String userCartId) {
        this.userCartId = userCartId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setBookingStatusLive(String bookingStatusLive) {
        this.bookingStatusLive = bookingStatusLive;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setGuestUserId(String guestUserId) {
        this.guestUserId = guestUserId;
    }

    public void setInfant(String infant) {
        this.infant = infant;
    }

    public void setNoOfAdults(String noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public void setNoOfChilds(String noOfChilds) {
        this.noOfChilds = noOfChilds;
    }

    public void setOwnTourTimeSlotId(int ownTourTimeSlotId) {
        this.ownTourTimeSlotId = ownTourTimeSlotId;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setPickUp(String pickUp) {
        this.pickUp = pickUp;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Returns null when the JSON lacked "ServiceType" and setServiceType was never called, so
     * string comparisons should allow for null.
     */
    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setStrCheckOutDate(String strCheckOutDate) {
        this.strCheckOutDate = strCheckOutDate;
    }

    public void setSupplierTourOptionId(String supplierTourOptionId) {
        this.supplierTourOptionId = supplierTourOptionId;
    }

    public void setTourDuration(String tourDuration) {
        this.tourDuration = tourDuration;
    }

    public void setTourOptionId(int tourOptionId) {
        this.tourOptionId = tourOptionId;
    }

    public void setTourStartTime(String tourStartTime) {
        this.tourStartTime = tourStartTime;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public void setUpdateFinal(String updateFinal) {
        this.updateFinal = updateFinal;
    }

    /**
     * Named setXMLHotelId with an upper-case X, unlike ItemList's setxMLHotelId, though both write
     * the same "XMLHotelId" key.
     */
    public void setXMLHotelId(String xMLHotelId) {
        this.xMLHotelId = xMLHotelId;
    }
}

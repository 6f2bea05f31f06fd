/*
 * Holds one tour in a booking. The reply fields are read by Gson: the IDs, the name, the
 * discounted price, the time list and the rate options. Alongside them sit fields the app fills
 * through setters: the chosen rate option, the travel date, start times, cost, cart ID, coupons
 * and cart items. Nothing here computes or checks a value; every setter just stores its argument.
 */
package com.obmebex.android.tourmodule.setters;

import com.obmebex.android.shoppingcart.setters.CartIndexItem;
import com.obmebex.android.shoppingcart.setters.CouponList;
import java.util.Date;
import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tour {

    /**
     * This is a Double, so it stays null until setAgentBuyingPrice runs. Unboxing it to double
     * before then throws NullPointerException.
     */
    private Double agentBuyingPrice;
    @SerializedName("CityID")
    @Expose
    private String cityID;
    @SerializedName("CityTourID")
    @Expose
    private String cityTourID;
    /**
     * Null when the CityTourTime key is missing; Gson doesn't put an empty list here.
     */
    @SerializedName("CityTourTime")
    @Expose
    private List<CityTourTime> cityTourTime;
    @SerializedName("CountryID")
    @Expose
    private String countryID;
    /**
     * Carries no JSON key and is null until setCouponList runs.
     */
    private List<CouponList> couponList;
    /**
     * This class doesn't tie it to tourRateOptions. Setting it doesn't check that the option is in
     * that list, and it doesn't change the list.
     */
    private TourRateOption currentTourRateOption;
    /**
     * Kept apart from travellDate. Neither setter updates the other, so a change to the travel
     * date has to set both, or they will disagree.
     */
    private Date dateForTravellDate;
    /**
     * The discounted price is kept as the text the reply sent. Parse it before using it in
     * arithmetic.
     */
    @SerializedName("DiscountedPrice")
    @Expose
    private String discountedPrice;
    /**
     * Unlike TimeSlot's Multipletimeslot, this has no JSON key here. It stays false until
     * setMultipletimeslot(true) runs.
     */
    private boolean multipletimeslot;
    private String shoppingCartId;
    /**
     * startTime and tourStartTime are two separate fields, and neither setter touches the other.
     */
    private String startTime;
    /**
     * Reads 0.0 until setTotalCostForTour runs; no price is summed into it here.
     */
    private double totalCostForTour;
    @SerializedName("TourName")
    @Expose
    private String tourName;
    /**
     * Defaults to 0 until setTourOptionId runs.
     */
    private int tourOptionId;
    /**
     * Has no setter, so only Gson fills it. It is null when the TourRateOptions key is missing.
     */
    @SerializedName("TourRateOptions")
    @Expose
    private List<TourRateOption> tourRateOptions;
    private String tourStartTime;
    private String tourStatus;
    private String transferName;
    private String travellDate;
    /**
     * Stored here as a String, while TourMainDetail parses BarcodeType as an int, so moving a
     * value across needs a conversion.
     */
    private String barcodeType;
    private List<CartIndexItem> cartIndexItemList;

    public Tour() {
    }

    public Double getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    public void setAgentBuyingPrice(Double agentBuyingPrice) {
        this.agentBuyingPrice = agentBuyingPrice;
    }

    public String getCityID() {
        return cityID;
    }

    public String getCityTourID() {
        return cityTourID;
    }

    public void setCityTourID(String cityTourID) {
        this.cityTourID = cityTourID;
    }

    public List<CityTourTime> getCityTourTime() {
        return cityTourTime;
    }

    public String getCountryID() {
        return countryID;
    }

    public List<CouponList> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponList> couponList) {
        this.couponList = couponList;
    }

    public TourRateOption getCurrentTourRateOption() {
        return currentTourRateOption;
    }

    public void setCurrentTourRateOption(TourRateOption currentTourRateOption) {
        this.currentTourRateOption = currentTourRateOption;
    }

    public Date getDateForTravellDate() {
        return dateForTravellDate;
    }

    public void setDateForTravellDate(Date dateForTravellDate) {
        this.dateForTravellDate = dateForTravellDate;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public boolean getMultipletimeslot() {
        return multipletimeslot;
    }

    public void setMultipletimeslot(boolean multipletimeslot) {
        this.multipletimeslot = multipletimeslot;
    }

    public String getShoppingCartId() {
        return shoppingCartId;
    }

    public void setShoppingCartId(String shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public double getTotalCostForTour() {
        return totalCostForTour;
    }

    public void setTotalCostForTour(double totalCostForTour) {
        this.totalCostForTour = totalCostForTour;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public int getTourOptionId() {
        return tourOptionId;
    }

    public void setTourOptionId(int tourOptionId) {
        this.tourOptionId = tourOptionId;
    }

    public List<TourRateOption> getTourRateOptions() {
        return tourRateOptions;
    }

    public String getTourStartTime() {
        return tourStartTime;
    }

    public void setTourStartTime(String tourStartTime) {
        this.tourStartTime = tourStartTime;
    }

    public String getTourStatus() {
        return tourStatus;
    }

    public void setTourStatus(String tourStatus) {
        this.tourStatus = tourStatus;
    }

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public String getTravellDate() {
        return travellDate;
    }

    public void setTravellDate(String travellDate) {
        this.travellDate = travellDate;
    }

    public void setBarcodeType(String barcodeType) {
        this.barcodeType = barcodeType;
    }

    public void setCartIndexItemList(List<CartIndexItem> cartIndexItemList) {
        this.cartIndexItemList = cartIndexItemList;
    }
}

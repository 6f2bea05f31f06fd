/*
 * Holds one bookable option of a tour. It combines the reply's option name, IDs, cut-off, time
 * zone, child and infant flags, time slot and three lists of SetterRate with what the app records
 * while the option is being chosen: the selected rate and slot, availability, the discount flag
 * and price totals. No method derives one value from another; each setter stores its argument as
 * given.
 */
package com.obmebex.android.tourmodule.setters;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TourRateOption {

    @SerializedName("CityTourID")
    @Expose
    private String cityTourID;
    /**
     * Has no JSON key and is filled only by setCurrentSelectedRate. This class doesn't check that
     * the rate comes from privateRate, sharingRate or withoutTransfer.
     */
    private SetterRate currentSelectedRate;
    @SerializedName("CutOff")
    @Expose
    private String cutOff;
    /**
     * DisableChild and DisableInfant arrive as Strings rather than booleans, so callers compare
     * the text.
     */
    @SerializedName("DisableChild")
    @Expose
    private String disableChild;
    @SerializedName("DisableInfant")
    @Expose
    private String disableInfant;
    /**
     * PrivateRate, SharingRate and WithoutTransfer are each null when their key is missing from
     * the reply.
     */
    @SerializedName("PrivateRate")
    @Expose
    private List<SetterRate> privateRate;
    /**
     * Separate from timeSlot: timeSlot is the slot parsed from the reply, while this holds
     * whatever setSelectedTimeSlot stores. Setting one leaves the other unchanged.
     */
    private TimeSlot selectedTimeSlot;
    @SerializedName("SharingRate")
    @Expose
    private List<SetterRate> sharingRate;
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    @SerializedName("TimeSlot")
    @Expose
    private TimeSlot timeSlot;
    /**
     * Reads 0.0 until setTotalPrice runs. It isn't summed here from totalAdultPrice and
     * totalChildPrice.
     */
    private double totalPrice;
    @SerializedName("TourOptionName")
    @Expose
    private String tourOptionName;
    /**
     * This is an int, so a missing TourTimeOptionId reads as 0.
     */
    @SerializedName("TourTimeOptionId")
    @Expose
    private int tourTimeOptionId;
    @SerializedName("TourTimeZone")
    @Expose
    private String tourTimeZone;
    @SerializedName("WithoutTransfer")
    @Expose
    private List<SetterRate> withoutTransfer;
    /**
     * False for every option fresh from the reply, until setAvailable(true) runs.
     */
    private boolean available;
    private boolean discountPresent;
    private double totalAdultPrice;
    private double totalChildPrice;
    /**
     * Set independently of totalPrice; nothing in this class keeps the two related.
     */
    private double totalPriceWithouitDiscount;

    public TourRateOption() {
    }

    public String getCityTourID() {
        return cityTourID;
    }

    public SetterRate getCurrentSelectedRate() {
        return currentSelectedRate;
    }

    public void setCurrentSelectedRate(SetterRate currentSelectedRate) {
        this.currentSelectedRate = currentSelectedRate;
    }

    public String getCutOff() {
        return cutOff;
    }

    public String getDisableChild() {
        return disableChild;
    }

    public String getDisableInfant() {
        return disableInfant;
    }

    public List<SetterRate> getPrivateRate() {
        return privateRate;
    }

    public TimeSlot getSelectedTimeSlot() {
        return selectedTimeSlot;
    }

    public void setSelectedTimeSlot(TimeSlot selectedTimeSlot) {
        this.selectedTimeSlot = selectedTimeSlot;
    }

    public List<SetterRate> getSharingRate() {
        return sharingRate;
    }

    public String getStartTime() {
        return startTime;
    }

    public TimeSlot getTimeSlot() {
        return timeSlot;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTourOptionName() {
        return tourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        this.tourOptionName = tourOptionName;
    }

    public int getTourTimeOptionId() {
        return tourTimeOptionId;
    }

    public void setTourTimeOptionId(int tourTimeOptionId) {
        this.tourTimeOptionId = tourTimeOptionId;
    }

    public String getTourTimeZone() {
        return tourTimeZone;
    }

    public List<SetterRate> getWithoutTransfer() {
        return withoutTransfer;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setDiscountPresent(boolean discountPresent) {
        this.discountPresent = discountPresent;
    }

    public void setTotalAdultPrice(double totalAdultPrice) {
        this.totalAdultPrice = totalAdultPrice;
    }

    public void setTotalChildPrice(double totalChildPrice) {
        this.totalChildPrice = totalChildPrice;
    }

    public void setTotalPriceWithouitDiscount(double totalPriceWithouitDiscount) {
        this.totalPriceWithouitDiscount = totalPriceWithouitDiscount;
    }
}

/*
 * Holds one cancellation-policy entry that Gson reads from JSON, filling the private fields by
 * reflection under their @SerializedName keys. Callers read it back through getters, and only the
 * tour name can be changed afterwards.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllServiceTypeCancellation {

    /**
     * Stored as a primitive double, so a missing "CancellationAmount" key leaves 0.0 rather than
     * null; the percentage below likewise reads as 0.
     */
    @SerializedName("CancellationAmount")
    @Expose
    private double cancellationAmount;
    @SerializedName("CancellationPercentage")
    @Expose
    private int cancellationPercentage;
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    /**
     * Boxed, so a missing key leaves null, and unboxing the result of getIsCombo into an int would
     * then throw NullPointerException; UserCartId behaves the same way.
     */
    @SerializedName("IsCombo")
    @Expose
    private Integer isCombo;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    @SerializedName("TourId")
    @Expose
    private String tourId;
    @SerializedName("TourName")
    @Expose
    private String tourName;
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;

    public double getCancellationAmount() {
        return cancellationAmount;
    }

    public int getCancellationPercentage() {
        return cancellationPercentage;
    }

    public String getFromDate() {
        return fromDate;
    }

    public Integer getIsCombo() {
        return isCombo;
    }

    public String getToDate() {
        return toDate;
    }

    public String getTourId() {
        return tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public Integer getUserCartId() {
        return userCartId;
    }
}

/*
 * Holds one combo offer: its ID, name, description, image, discount and final adult amount, plus
 * the tours it bundles as TourList entries. Every field except listOfTours has a setter, so those
 * values can be replaced after parsing. The tour list itself comes only from the reply.
 */
package com.obmebex.android.tourmodule.setters.tour;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComboList {

    /**
     * This is an Integer, so it is null when ComboId is missing, and unboxing it to int then
     * throws NullPointerException.
     */
    @SerializedName("ComboId")
    @Expose
    private Integer comboId;
    @SerializedName("ComboName")
    @Expose
    private String comboName;
    /**
     * This is a primitive double, so a missing Discount reads as 0.0, which can't be told apart
     * from a real zero discount.
     */
    @SerializedName("Discount")
    @Expose
    private double discount;
    @SerializedName("ComboDescription")
    @Expose
    private String comboDescription;
    /**
     * Has no JSON key, so it stays 0 until setDiscountType runs. TourList keeps its DiscountType
     * as a String instead.
     */
    private int discountType;
    /**
     * This is a Double, so it is null when FinalAdultAmount is missing and has to be checked
     * before unboxing.
     */
    @SerializedName("FinalAdultAmount")
    @Expose
    private Double finalAdultAmount;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    @SerializedName("ListOfTours")
    @Expose
    private List<TourList> listOfTours;

    public Integer getComboId() {
        return comboId;
    }

    public void setComboId(Integer comboId) {
        this.comboId = comboId;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setComboDescription(String comboDescription) {
        this.comboDescription = comboDescription;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setFinalAdultAmount(Double finalAdultAmount) {
        this.finalAdultAmount = finalAdultAmount;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getComboDescription() {
        return comboDescription;
    }

    public Double getFinalAdultAmount() {
        return finalAdultAmount;
    }

    public String getImagePath() {
        return imagePath;
    }

    /** The tours of the combo (GetComboDetail). */
    public List<TourList> getListOfTours() {
        return listOfTours;
    }
}

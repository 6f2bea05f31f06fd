/*
 * Carries one visa booking as a plain data object: visa identity and option, traveller counts,
 * price fields, date, processing type and cart details. Fields marked @Expose with @SerializedName
 * map to the capitalised JSON keys named in each annotation when Gson reads or writes the object.
 * The remaining fields have no annotations, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation skips them and they live only in memory.
 */
package com.obmebex.android.visamodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Visa {

    @Expose
    @SerializedName("VisaId")
    private String visaId;

    public String getGuestUserId() {
        return guestUserId;
    }

    public void setGuestUserId(String guestUserId) {
        this.guestUserId = guestUserId;
    }

    /**
     * Declared after its accessors; Gson matches fields by the annotation name, so their position
     * in the source does not matter.
     */
    @Expose
    @SerializedName("GuestUserId")
    private String guestUserId;
    @Expose
    @SerializedName("VisaName")
    private String visaName;
    /**
     * Counts and prices use wrapper types, so a key missing from the JSON leaves them null rather
     * than zero; callers that unbox them must check for null first.
     */
    @Expose
    @SerializedName("NoOfAdults")
    private Integer noOfAdults;
    @Expose
    @SerializedName("NoOfChilds")
    private Integer noOfChilds;
    /**
     * Amount as a Double, read from the TotalAED key; the class does no rounding or currency
     * handling of its own.
     */
    @Expose
    @SerializedName("TotalAED")
    private Double totalAED;
    @Expose
    @SerializedName("Discount")
    private Double discount;
    @Expose
    @SerializedName("VisaDate")
    private String visaDate;

    @Expose
    @SerializedName("VisaOptionId")
    private Integer visaOptionId;
    @Expose
    @SerializedName("VisaOptionName")
    private String visaOptionName;
    @Expose
    @SerializedName("ProcessingType")
    private String processingType;

    private String NumbersOfVisa;
    private String CountryId;
    private String Living;
    private String Nationality;
    private Integer ShoppingCartId;
    public boolean isCoupenCodeApply() {
        return isCoupenCodeApply;
    }

    public void setCoupenCodeApply(boolean coupenCodeApply) {
        isCoupenCodeApply = coupenCodeApply;
    }

    /**
     * A primitive boolean, so it starts false until setCoupenCodeApply is called.
     */
    boolean isCoupenCodeApply;

    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public Integer getNoOfAdults() {
        return noOfAdults;
    }

    public void setNoOfAdults(Integer noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public Integer getNoOfChilds() {
        return noOfChilds;
    }

    public void setNoOfChilds(Integer noOfChilds) {
        this.noOfChilds = noOfChilds;
    }

    public String getVisaId() {
        return visaId;
    }

    public void setVisaId(String visaId) {
        this.visaId = visaId;
    }

    public Double getTotalAED() {
        return totalAED;
    }

    public void setTotalAED(Double totalAED) {
        this.totalAED = totalAED;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getVisaDate() {
        return visaDate;
    }

    public void setVisaDate(String visaDate) {
        this.visaDate = visaDate;
    }

    public Integer getVisaOptionId() {
        return visaOptionId;
    }

    public void setVisaOptionId(Integer visaOptionId) {
        this.visaOptionId = visaOptionId;
    }

    public String getVisaOptionName() {
        return visaOptionName;
    }

    public void setVisaOptionName(String visaOptionName) {
        this.visaOptionName = visaOptionName;
    }

    public String getProcessingType() {
        return processingType;
    }

    public void setProcessingType(String processingType) {
        this.processingType = processingType;
    }

    public String getNumbersOfVisa() {
        return NumbersOfVisa;
    }

    /**
     * The setters below assign straight to the capitalised fields; their parameter names differ
     * only in case, so no this qualifier is needed.
     */
    public void setNumbersOfVisa(String numbersOfVisa) {
        NumbersOfVisa = numbersOfVisa;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getLiving() {
        return Living;
    }

    public void setLiving(String living) {
        Living = living;
    }

    public String getNationality() {

        return Nationality;

    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public Integer getShoppingCartId() {
        return ShoppingCartId;
    }

    public void setShoppingCartId(Integer shoppingCartId) {
        ShoppingCartId = shoppingCartId;
    }
}

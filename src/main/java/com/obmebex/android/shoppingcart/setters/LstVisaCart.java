/*
 * Plain mutable holder for one visa entry of the shopping cart: callers fill it through the
 * setters and read it back through the getters, with no checks, parsing or derived values in
 * between.
 */
package com.obmebex.android.shoppingcart.setters;


public class LstVisaCart {

    private String countryId;
    private String living;
    /**
     * Counts and amounts are primitives, so an unset noOfVisa, serviceId or expressVisa reads as 0
     * and an unset serviceTotal reads as 0.0.
     */
    private int noOfVisa;
    private String processingType;
    private int serviceId;
    private String serviceName;
    private double serviceTotal;
    /**
     * Boxed, unlike the other numbers, so it can stay null when no cart id has been set; unboxing
     * it into an int while it is null throws NullPointerException.
     */
    private Integer userCartId;
    /**
     * Kept as text exactly as given; nothing here parses or checks the date format.
     */
    private String visaDate;
    private String visaOptionId;
    private String visaOptionName;
    /**
     * Can be set but not read back through this class, since it has a setter and no getter.
     */
    private String duration;
    private int expressVisa;
    private String nationality;

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getLiving() {
        return living;
    }

    public void setLiving(String living) {
        this.living = living;
    }

    public int getNoOfVisa() {
        return noOfVisa;
    }

    public void setNoOfVisa(int noOfVisa) {
        this.noOfVisa = noOfVisa;
    }

    public String getProcessingType() {
        return processingType;
    }

    public void setProcessingType(String processingType) {
        this.processingType = processingType;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public double getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(double serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public Integer getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(Integer userCartId) {
        this.userCartId = userCartId;
    }

    public String getVisaDate() {
        return visaDate;
    }

    public void setVisaDate(String visaDate) {
        this.visaDate = visaDate;
    }

    public String getVisaOptionId() {
        return visaOptionId;
    }

    public void setVisaOptionId(String visaOptionId) {
        this.visaOptionId = visaOptionId;
    }

    public String getVisaOptionName() {
        return visaOptionName;
    }

    public void setVisaOptionName(String visaOptionName) {
        this.visaOptionName = visaOptionName;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getExpressVisa() {
        return expressVisa;
    }

    public void setExpressVisa(int expressVisa) {
        this.expressVisa = expressVisa;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
}

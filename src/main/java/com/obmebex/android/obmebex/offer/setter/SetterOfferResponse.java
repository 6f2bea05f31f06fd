/*
 * Holds an offer as eight text fields filled by Gson. Some fields have only a getter and some only
 * a setter, while the image path and offer text have both, so they can be replaced after parsing.
 */
package com.obmebex.android.obmebex.offer.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An offer of the home screen's grid (an element of HotelOfferPromoClasslst). BookingCode is the
 * offer's coupon code and Description its terms, shown on the coupon screen.
 */
public class SetterOfferResponse {

    /**
     * Can be overwritten through setImagePath after the reply is parsed.
     */
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    @SerializedName("ProductImagePath")
    @Expose
    private String productImagePath;
    @SerializedName("Address")
    @Expose
    private String address;
    /**
     * Text, not a number, so any arithmetic needs a parse first.
     */
    @SerializedName("DisAmount")
    @Expose
    private String disAmount;
    @SerializedName("OfferText")
    @Expose
    private String offerText;
    @SerializedName("Per")
    @Expose
    private String per;
    @SerializedName("BookingCode")
    @Expose
    private String bookingCode;
    @SerializedName("Description")
    @Expose
    private String description;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getProductImagePath() {
        return productImagePath;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDisAmount(String disAmount) {
        this.disAmount = disAmount;
    }

    public String getOfferText() {
        return offerText;
    }

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public void setPer(String per) {
        this.per = per;
    }

    /**
     * Null when the offer JSON has no BookingCode.
     */
    public String getBookingCode() {
        return bookingCode;
    }

    public String getDescription() {
        return description;
    }
}

package com.obmebex.android.obmebex.offer.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterOfferResponse {

    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    @SerializedName("ProductImagePath")
    @Expose
    private String productImagePath;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("DisAmount")
    @Expose
    private String disAmount;
    @SerializedName("OfferText")
    @Expose
    private String offerText;
    @SerializedName("Per")
    @Expose
    private String per;

    public SetterOfferResponse() {
    }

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

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public void setPer(String per) {
        this.per = per;
    }
}

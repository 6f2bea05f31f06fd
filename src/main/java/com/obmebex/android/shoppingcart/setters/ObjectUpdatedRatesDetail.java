package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectUpdatedRatesDetail {

    @SerializedName("NewPrice")
    @Expose
    private double newPrice;
    @SerializedName("OldPrice")
    @Expose
    private double oldPrice;
    @SerializedName("Title")
    @Expose
    private String title;

    public ObjectUpdatedRatesDetail() {
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

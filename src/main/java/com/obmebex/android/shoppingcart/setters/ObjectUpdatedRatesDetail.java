package com.obmebex.android.shoppingcart.setters;


public class ObjectUpdatedRatesDetail {

    private double newPrice;
    private double oldPrice;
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

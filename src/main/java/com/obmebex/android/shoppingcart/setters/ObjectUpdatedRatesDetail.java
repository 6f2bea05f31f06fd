package com.obmebex.android.shoppingcart.setters;

/** One line of the rate-change dialog: its title and its old and new AED amounts. */
public class ObjectUpdatedRatesDetail {

    private double newPrice;
    private double oldPrice;
    private String title;

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

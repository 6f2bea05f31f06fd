/*
 * Holds what a latest-rate check means for the cart: the tour and hotel cart lines, per-item rate
 * details, and one price total per kind of item. Callers fill it through setters, and the grand
 * total is summed on demand from the three stored totals.
 */
package com.obmebex.android.checkupdatedrate;

import java.util.ArrayList;
import com.obmebex.android.shoppingcart.setters.LstShoppingCart;
import com.obmebex.android.shoppingcart.setters.ObjectUpdatedRatesDetail;

/** What the latest rates mean for the cart (made by ThreadGetUpdatedRates). */
public class SetterUpdatedSaveData {

    /**
     * Both cart lists and the rate details stay null until set; the totals start at 0.0.
     */
    private ArrayList<LstShoppingCart> listShoppingCart;
    private ArrayList<LstShoppingCart> listShoppingCartHotel;
    private ArrayList<ObjectUpdatedRatesDetail> ratesDetails;
    private double totalHotelPrice;
    private double totalTourPrice;
    private double totalVisaPrice;

    public ArrayList<LstShoppingCart> getListShoppingCart() {
        return listShoppingCart;
    }

    public void setListShoppingCart(ArrayList<LstShoppingCart> listShoppingCart) {
        this.listShoppingCart = listShoppingCart;
    }

    public ArrayList<LstShoppingCart> getListShoppingCartHotel() {
        return listShoppingCartHotel;
    }

    public void setListShoppingCartHotel(ArrayList<LstShoppingCart> listShoppingCartHotel) {
        this.listShoppingCartHotel = listShoppingCartHotel;
    }

    public ArrayList<ObjectUpdatedRatesDetail> getRatesDetails() {
        return ratesDetails;
    }

    public void setRatesDetails(ArrayList<ObjectUpdatedRatesDetail> ratesDetails) {
        this.ratesDetails = ratesDetails;
    }

    public double getTotalHotelPrice() {
        return totalHotelPrice;
    }

    public void setTotalHotelPrice(double totalHotelPrice) {
        this.totalHotelPrice = totalHotelPrice;
    }

    public double getTotalTourPrice() {
        return totalTourPrice;
    }

    public void setTotalTourPrice(double totalTourPrice) {
        this.totalTourPrice = totalTourPrice;
    }

    public double getTotalVisaPrice() {
        return totalVisaPrice;
    }

    public void setTotalVisaPrice(double totalVisaPrice) {
        this.totalVisaPrice = totalVisaPrice;
    }

    /** The new grand total: tours, visas and hotels. */
    public double getUpdatedtotal() {
        // Sums only the stored totals and never the lists, so a total not yet set counts as 0.0;
        // for example, tours 100.0, visas 50.0 and hotels 250.0 give 400.0.
        return totalTourPrice + totalVisaPrice + totalHotelPrice;
    }
}

package com.obmebex.android.checkupdatedrate;

import java.util.ArrayList;
import com.obmebex.android.shoppingcart.setters.LstShoppingCart;
import com.obmebex.android.shoppingcart.setters.ObjectUpdatedRatesDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** What the latest rates mean for the cart (made by ThreadGetUpdatedRates). */
public class SetterUpdatedSaveData {

    @SerializedName("ListShoppingCart")
    @Expose
    private ArrayList<LstShoppingCart> listShoppingCart;
    @SerializedName("ListShoppingCartHotel")
    @Expose
    private ArrayList<LstShoppingCart> listShoppingCartHotel;
    @SerializedName("RatesDetails")
    @Expose
    private ArrayList<ObjectUpdatedRatesDetail> ratesDetails;
    @SerializedName("TotalHotelPrice")
    @Expose
    private double totalHotelPrice;
    @SerializedName("TotalTourPrice")
    @Expose
    private double totalTourPrice;
    @SerializedName("TotalVisaPrice")
    @Expose
    private double totalVisaPrice;
    @SerializedName("Updatedtotal")
    @Expose
    private double updatedtotal;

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

    public double getUpdatedtotal() {
        return updatedtotal;
    }

    public void setUpdatedtotal(double updatedtotal) {
        this.updatedtotal = updatedtotal;
    }
}

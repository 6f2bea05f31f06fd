package com.obmebex.android.checkupdatedrate;

import java.util.ArrayList;
import com.obmebex.android.shoppingcart.setters.LstShoppingCart;
import com.obmebex.android.shoppingcart.setters.ObjectUpdatedRatesDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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

    public ArrayList<LstShoppingCart> getListShoppingCartHotel() {
        return listShoppingCartHotel;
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

    public double getTotalTourPrice() {
        return totalTourPrice;
    }

    public double getTotalVisaPrice() {
        return totalVisaPrice;
    }

    public double getUpdatedtotal() {
        return updatedtotal;
    }
}

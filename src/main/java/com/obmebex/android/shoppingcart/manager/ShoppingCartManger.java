/*
 * Holds the cart state that several screens share, in one lazily created instance. The cart pages
 * fill its lists and set the count and totals of each kind, and checkout and payment read them
 * back. Each count setter zeroes the totals of its kind when given 0 and then notifies the
 * observers. The list, total and price setters change only their own field and notify nobody.
 * getTotalCount adds the five counts.
 */
package com.obmebex.android.shoppingcart.manager;

import java.util.ArrayList;
import java.util.HashMap;
import com.obmebex.android.shoppingcart.setters.LstVisaCart;
import com.obmebex.android.shoppingcart.setters.ObjectUpdatedRatesDetail;
import java.util.Observable;
import com.obmebex.android.shoppingcart.setters.ShoppingCartHotelObject;
import com.obmebex.android.shoppingcart.ShoppingCartObject;

/**
 * The cart as the cart pages, checkout and payment read it: the lines by kind (tours, visas,
 * hotels, and the tours and hotels of holiday packages), their AED totals and counts. A kind
 * without lines has no total; a change of a count notifies the observers (the cart screen shows
 * or hides its pages).
 */
public class ShoppingCartManger extends Observable {

    /**
     * Created on the first getShoppingCartManager call and returned to every later caller.
     */
    private static ShoppingCartManger shoppingCartManger;

    /**
     * These two accumulate package tours and hotels through the add methods and keep duplicates
     * until their clear method is called.
     */
    private ArrayList<ShoppingCartHotelObject> allholtelpkgHotel = new ArrayList<>();
    private ArrayList<ShoppingCartObject> allpkgActiviesTours = new ArrayList<>();
    /**
     * No count setter touches this, so it keeps its value when the cart empties.
     */
    private double discountedAmount;
    private int hotelCount;
    /**
     * The lists start empty and the setters replace the list object. The getters return the live
     * list, so a caller's changes go straight into the cart.
     */
    private ArrayList<ShoppingCartHotelObject> listShoppingCartHotel = new ArrayList<>();
    private ArrayList<ShoppingCartObject> listShoppingCartTours = new ArrayList<>();
    private ArrayList<LstVisaCart> listVisaShoopingCart = new ArrayList<>();
    private int packageHotelCount;
    private int packageTourCount;
    private ArrayList<ShoppingCartHotelObject> pkg_listShoppingCartHotel = new ArrayList<>();
    private ArrayList<ShoppingCartObject> pkg_listShoppingCartTours = new ArrayList<>();
    /**
     * Each kind has a price and a buying price, except visas, which have only a price.
     */
    private double totalAgetBuyingPrice;
    private double totalConciergePrice;
    private double totalHotelBuyingPrice;
    private double totalHotelPrice;
    private double totalPkgHotelBuyingPrice;
    private double totalPkgHotelPrice;
    private double totalPkgTourBuyingPrice;
    private double totalPkgTourPrice;
    private double totalTouBuyingPrice;
    private double totalTourPrice;
    private double totalVisaPrice;
    private int tourCount;
    /**
     * Unlike the lists, this map stays null until setUpdatedRatesDetailHashMap is called.
     */
    private HashMap<String,ObjectUpdatedRatesDetail> updatedRatesDetailHashMap;
    private int visaCount;

    public ArrayList<ShoppingCartHotelObject> getAllholtelpkgHotel() {
        return allholtelpkgHotel;
    }

    public ArrayList<ShoppingCartObject> getAllpkgActiviesTours() {
        return allpkgActiviesTours;
    }

    public double getDiscountedAmount() {
        return discountedAmount;
    }

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public int getHotelCount() {
        return hotelCount;
    }

    public void setHotelCount(int hotelCount) {
        this.hotelCount = hotelCount;
        // A zero count clears both hotel totals. A total set after this keeps its value, so the
        // order of calls decides what remains.
        if (hotelCount == 0) {
            totalHotelPrice = 0;
            totalHotelBuyingPrice = 0;
        }
        // Runs on every call, even when the count equals the old one.
        countChanged();
    }

    public ArrayList<ShoppingCartHotelObject> getListShoppingCartHotel() {
        return listShoppingCartHotel;
    }

    /**
     * Replacing the list leaves hotelCount as it was; the count is set separately.
     */
    public void setListShoppingCartHotel(ArrayList<ShoppingCartHotelObject> listShoppingCartHotel) {
        this.listShoppingCartHotel = listShoppingCartHotel;
    }

    public ArrayList<ShoppingCartObject> getListShoppingCartTours() {
        return listShoppingCartTours;
    }

    public void setListShoppingCartTours(ArrayList<ShoppingCartObject> listShoppingCartTours) {
        this.listShoppingCartTours = listShoppingCartTours;
    }

    public ArrayList<LstVisaCart> getListVisaShoopingCart() {
        return listVisaShoopingCart;
    }

    public void setListVisaShoopingCart(ArrayList<LstVisaCart> listVisaShoopingCart) {
        this.listVisaShoopingCart = listVisaShoopingCart;
    }

    public int getPackageHotelCount() {
        return packageHotelCount;
    }

    /**
     * Same rule as setHotelCount, applied to the package hotel totals.
     */
    public void setPackageHotelCount(int packageHotelCount) {
        this.packageHotelCount = packageHotelCount;
        if (packageHotelCount == 0) {
            totalPkgHotelPrice = 0;
            totalPkgHotelBuyingPrice = 0;
        }
        countChanged();
    }

    public int getPackageTourCount() {
        return packageTourCount;
    }

    /**
     * Same rule again, for the package tour totals.
     */
    public void setPackageTourCount(int packageTourCount) {
        this.packageTourCount = packageTourCount;
        if (packageTourCount == 0) {
            totalPkgTourPrice = 0;
            totalPkgTourBuyingPrice = 0;
        }
        countChanged();
    }

    public ArrayList<ShoppingCartHotelObject> getPkg_listShoppingCartHotel() {
        return pkg_listShoppingCartHotel;
    }

    public void setPkg_listShoppingCartHotel(ArrayList<ShoppingCartHotelObject> pkg_listShoppingCartHotel) {
        this.pkg_listShoppingCartHotel = pkg_listShoppingCartHotel;
    }

    public ArrayList<ShoppingCartObject> getPkg_listShoppingCartTours() {
        return pkg_listShoppingCartTours;
    }

    public void setPkg_listShoppingCartTours(ArrayList<ShoppingCartObject> pkg_listShoppingCartTours) {
        this.pkg_listShoppingCartTours = pkg_listShoppingCartTours;
    }

    public double getTotalAgetBuyingPrice() {
        return totalAgetBuyingPrice;
    }

    /**
     * No count setter resets this.
     */
    public void setTotalAgetBuyingPrice(double totalAgetBuyingPrice) {
        this.totalAgetBuyingPrice = totalAgetBuyingPrice;
    }

    public double getTotalConciergePrice() {
        return totalConciergePrice;
    }

    public void setTotalConciergePrice(double totalConciergePrice) {
        this.totalConciergePrice = totalConciergePrice;
    }

    /** The lines of every kind. */
    public int getTotalCount() {
        // Sums the counts as last set, not the list sizes. For example, tours 2, visas 1, hotels
        // 0, package tours 3 and package hotels 1 give 7.
        return tourCount + visaCount + hotelCount + packageTourCount + packageHotelCount;
    }

    public double getTotalHotelBuyingPrice() {
        return totalHotelBuyingPrice;
    }

    public void setTotalHotelBuyingPrice(double totalHotelBuyingPrice) {
        this.totalHotelBuyingPrice = totalHotelBuyingPrice;
    }

    public double getTotalHotelPrice() {
        return totalHotelPrice;
    }

    public void setTotalHotelPrice(double totalHotelPrice) {
        this.totalHotelPrice = totalHotelPrice;
    }

    public double getTotalPkgHotelBuyingPrice() {
        return totalPkgHotelBuyingPrice;
    }

    public void setTotalPkgHotelBuyingPrice(double totalPkgHotelBuyingPrice) {
        this.totalPkgHotelBuyingPrice = totalPkgHotelBuyingPrice;
    }

    public double getTotalPkgHotelPrice() {
        return totalPkgHotelPrice;
    }

    public void setTotalPkgHotelPrice(double totalPkgHotelPrice) {
        this.totalPkgHotelPrice = totalPkgHotelPrice;
    }

    public double getTotalPkgTourBuyingPrice() {
        return totalPkgTourBuyingPrice;
    }

    public void setTotalPkgTourBuyingPrice(double totalPkgTourBuyingPrice) {
        this.totalPkgTourBuyingPrice = totalPkgTourBuyingPrice;
    }

    public double getTotalPkgTourPrice() {
        return totalPkgTourPrice;
    }

    public void setTotalPkgTourPrice(double totalPkgTourPrice) {
        this.totalPkgTourPrice = totalPkgTourPrice;
    }

    public double getTotalTouBuyingPrice() {
        return totalTouBuyingPrice;
    }

    public void setTotalTouBuyingPrice(double totalTouBuyingPrice) {
        this.totalTouBuyingPrice = totalTouBuyingPrice;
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

    public int getTourCount() {
        return tourCount;
    }

    public void setTourCount(int tourCount) {
        this.tourCount = tourCount;
        if (tourCount == 0) {
            totalTourPrice = 0;
            totalTouBuyingPrice = 0;
        }
        countChanged();
    }

    public HashMap<String,ObjectUpdatedRatesDetail> getUpdatedRatesDetailHashMap() {
        return updatedRatesDetailHashMap;
    }

    public void setUpdatedRatesDetailHashMap(HashMap<String,ObjectUpdatedRatesDetail> updatedRatesDetailHashMap) {
        this.updatedRatesDetailHashMap = updatedRatesDetailHashMap;
    }

    public int getVisaCount() {
        return visaCount;
    }

    public void setVisaCount(int visaCount) {
        this.visaCount = visaCount;
        // Visas keep no buying price, so only the price is cleared.
        if (visaCount == 0) {
            totalVisaPrice = 0;
        }
        countChanged();
    }

    /** Tells the observers that the number of lines changed. */
    private void countChanged() {
        // Observable sends nothing unless setChanged is called first, and notifyObservers clears
        // the flag again, so each count change reaches the observers once.
        setChanged();
        notifyObservers();
    }

    /**
     * Appends to the list the manager already holds, so the same tours added twice appear twice.
     */
    public void AdddAllpkgActiviesTours(ArrayList<ShoppingCartObject> tours) {
        allpkgActiviesTours.addAll(tours);
    }

    public void addallholtelpkgHotel(ArrayList<ShoppingCartHotelObject> hotels) {
        allholtelpkgHotel.addAll(hotels);
    }

    /**
     * Empties the list in place, so references handed out earlier by getAllholtelpkgHotel also see
     * it empty.
     */
    public void clearAllholtelList() {
        allholtelpkgHotel.clear();
    }

    public void clearAllpkgActiviesTours() {
        allpkgActiviesTours.clear();
    }

    public static ShoppingCartManger getShoppingCartManager() {
        if (shoppingCartManger == null) {
            shoppingCartManger = new ShoppingCartManger();
        }
        return shoppingCartManger;
    }
}

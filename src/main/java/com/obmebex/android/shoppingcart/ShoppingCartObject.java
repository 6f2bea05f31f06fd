/*
 * One tour line of the cart, either a single tour or a combo of tours, holding its counts, date,
 * status, prices, offer and package data. The two constructors differ in what they fill: the combo
 * one stores the combo id and the combo flag, the single one the item id and tour status, and
 * every other field starts at its default until a setter changes it. Cart rows read the name,
 * counts, date and total from the line itself, and the option, start time, transfer and a combo's
 * status from its first tour.
 */
package com.obmebex.android.shoppingcart;

import java.util.ArrayList;
import com.obmebex.android.shoppingcart.setters.CartIndexItem;
import java.util.List;
import com.obmebex.android.tourmodule.setters.Tour;

public class ShoppingCartObject {

    private double agentBuyingPrice;
    /**
     * Set through its setter, not by either constructor, so it is null until then.
     */
    private String cartID;
    private String cityID;
    private String comboId;
    private String countryId;
    private String discount;
    private double discountedPrice;
    private int expressVisa;
    private String itemId;
    private int itemType;
    /**
     * The cart row reads option, start time and transfer from the first element, so a line shown
     * there needs a non-null, non-empty list.
     */
    private ArrayList<Tour> listTours;
    private String noOfVisa;
    /**
     * Offer code and status are free strings with no checks here.
     */
    private String offerCode;
    private String offerStatus;
    /**
     * Defaults to 0 when never set; the holiday cart deletes together all lines and hotels sharing
     * this id, so lines left unset group under 0.
     */
    private int packageId;
    /**
     * A null or empty name hides the package label on the cart row.
     */
    private String packageName;
    /**
     * Counts are kept as strings and shown on the cart row without conversion.
     */
    private String selectedAdult;
    private String selectedChild;
    private String selectedVisaDate;
    private double serviceTotalPrice;
    /**
     * Separate from the first tour's start time, which is the one the cart row formats and shows.
     */
    private String startTime;
    private double subAgentBuyingPrice;
    private double totalAgentBuingPrice;
    /**
     * Treated as an AED amount: the cart row converts it to the chosen currency before display.
     */
    private double totalPrice;
    private String totalVisa;
    private String tourDate;
    private String tourName;
    /**
     * Filled only by the single-tour constructor; for a combo it stays null and the row shows the
     * first tour's status instead.
     */
    private String tourStatus;
    private String tourType;
    private String transferType;
    private String visaNationality;
    private double visaPrice;
    private String visaType;
    /**
     * True only when the combo constructor is given true; the single-tour constructor leaves it
     * false.
     */
    private boolean combo;
    private boolean counCodeApply;
    private List<CartIndexItem> cartIndexItemList;
    private String infant;


    /** A combo line: its tours share the combo id. */
    public ShoppingCartObject(String comboId, String comboName, String selectedAdult, String selectedChild, String tourDate,
                              double totalPrice, int itemType, String tourType, boolean combo, ArrayList<Tour> listTours) {
        // The combo's name is stored as tourName, so getTourName serves both kinds of line; itemId
        // and tourStatus stay null.
        this.comboId = comboId;
        this.tourName = comboName;
        this.selectedAdult = selectedAdult;
        this.selectedChild = selectedChild;
        this.tourDate = tourDate;
        this.totalPrice = totalPrice;
        this.itemType = itemType;
        this.tourType = tourType;
        this.combo = combo;
        this.listTours = listTours;
    }

    /** A single tour line. */
    public ShoppingCartObject(String itemId, String tourName, String selectedAdult, String selectedChild, String tourDate,
                              String tourStatus, double totalPrice, int itemType, String tourType, ArrayList<Tour> listTours) {
        // comboId stays null and combo false, so isCombo tells the two kinds of line apart.
        this.itemId = itemId;
        this.tourName = tourName;
        this.selectedAdult = selectedAdult;
        this.selectedChild = selectedChild;
        this.tourDate = tourDate;
        this.tourStatus = tourStatus;
        this.totalPrice = totalPrice;
        this.itemType = itemType;
        this.tourType = tourType;
        this.listTours = listTours;
    }

    public double getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    public void setAgentBuyingPrice(double agentBuyingPrice) {
        this.agentBuyingPrice = agentBuyingPrice;
    }

    public String getCartID() {
        return cartID;
    }

    public void setCartID(String cartID) {
        this.cartID = cartID;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public double getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public int getExpressVisa() {
        return expressVisa;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public ArrayList<Tour> getListTours() {
        return listTours;
    }

    public String getNoOfVisa() {
        return noOfVisa;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public String getOfferStatus() {
        return offerStatus;
    }

    public void setOfferStatus(String offerStatus) {
        this.offerStatus = offerStatus;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSelectedAdult() {
        return selectedAdult;
    }

    public String getSelectedChild() {
        return selectedChild;
    }

    public String getSelectedVisaDate() {
        return selectedVisaDate;
    }

    public double getServiceTotalPrice() {
        return serviceTotalPrice;
    }

    public void setServiceTotalPrice(double serviceTotalPrice) {
        this.serviceTotalPrice = serviceTotalPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public double getSubAgentBuyingPrice() {
        return subAgentBuyingPrice;
    }

    public void setSubAgentBuyingPrice(double subAgentBuyingPrice) {
        this.subAgentBuyingPrice = subAgentBuyingPrice;
    }

    public double getTotalAgentBuingPrice() {
        return totalAgentBuingPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        // Replaces the total the constructor set; the cart row shows whatever value is current
        // when it binds.
        this.totalPrice = totalPrice;
    }

    public String getTotalVisa() {
        return totalVisa;
    }

    public String getTourDate() {
        return tourDate;
    }

    public String getTourName() {
        return tourName;
    }

    public String getTourStatus() {
        return tourStatus;
    }

    public String getTourType() {
        return tourType;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getVisaNationality() {
        return visaNationality;
    }

    public double getVisaPrice() {
        return visaPrice;
    }

    public String getVisaType() {
        return visaType;
    }

    public boolean isCombo() {
        return combo;
    }

    public boolean isCounCodeApply() {
        return counCodeApply;
    }

    public void setCounCodeApply(boolean counCodeApply) {
        this.counCodeApply = counCodeApply;
    }

    public void setCartIndexItemList(List<CartIndexItem> cartIndexItemList) {
        this.cartIndexItemList = cartIndexItemList;
    }

    public void setInfant(String infant) {
        this.infant = infant;
    }

}

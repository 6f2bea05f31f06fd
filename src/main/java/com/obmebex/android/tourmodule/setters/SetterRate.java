/*
 * Holds one rate row as Gson reads it: prices, discounts, pax ranges, transfer data and supplier
 * ids. Every value is kept as the reply's text except XMLSupplier, so callers must parse any
 * amount before doing arithmetic with it. Only MinimumPriceDiscount and ToPax have setters; every
 * other field is fixed once parsed. Missing keys leave the text fields null.
 */
package com.obmebex.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterRate {

    /**
     * The selling and service prices are kept as text; for example, "150.00" must be converted
     * before it is added to anything.
     */
    @SerializedName("AdultSellingPrice")
    @Expose
    private String adultSellingPrice;
    @SerializedName("AdultServicePrice")
    @Expose
    private String adultServicePrice;
    @SerializedName("AllowTodaysBooking")
    @Expose
    private String allowTodaysBooking;
    @SerializedName("ChildSellingPrice")
    @Expose
    private String childSellingPrice;
    @SerializedName("ChildServicePrice")
    @Expose
    private String childServicePrice;
    /**
     * FromPax and ToPax are text; ToPax is the one bound that can be overwritten after parsing.
     */
    @SerializedName("FromPax")
    @Expose
    private String fromPax;
    /**
     * A text flag, not a boolean, so checking it means comparing strings.
     */
    @SerializedName("IsDiscount")
    @Expose
    private String isDiscount;
    @SerializedName("MinimumPrice")
    @Expose
    private String minimumPrice;
    @SerializedName("MinimumPriceDiscount")
    @Expose
    private String minimumPriceDiscount;
    @SerializedName("OptionChildDiscount")
    @Expose
    private String optionChildDiscount;
    @SerializedName("OptionDiscount")
    @Expose
    private String optionDiscount;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("SupplierTourOptionId")
    @Expose
    private String supplierTourOptionId;
    @SerializedName("ToPax")
    @Expose
    private String toPax;
    @SerializedName("TourOptionDepartureTime")
    @Expose
    private String tourOptionDepartureTime;
    @SerializedName("TourOptionDescription")
    @Expose
    private String tourOptionDescription;
    @SerializedName("TourTimeOptionId")
    @Expose
    private String tourTimeOptionId;
    @SerializedName("TransferChildDiscount")
    @Expose
    private String transferChildDiscount;
    @SerializedName("TransferDiscount")
    @Expose
    private String transferDiscount;
    @SerializedName("TransferId")
    @Expose
    private String transferId;
    @SerializedName("TransferMinPax")
    @Expose
    private String transferMinPax;
    @SerializedName("TransferName")
    @Expose
    private String transferName;
    @SerializedName("TransferPax")
    @Expose
    private String transferPax;
    /**
     * A primitive boolean, so a reply without this key leaves it false instead of null.
     */
    @SerializedName("XMLSupplier")
    @Expose
    private boolean xMLSupplier;

    public String getAdultSellingPrice() {
        return adultSellingPrice;
    }

    public String getAdultServicePrice() {
        return adultServicePrice;
    }

    public String getAllowTodaysBooking() {
        return allowTodaysBooking;
    }

    public String getChildSellingPrice() {
        return childSellingPrice;
    }

    public String getChildServicePrice() {
        return childServicePrice;
    }

    public String getFromPax() {
        return fromPax;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public String getMinimumPrice() {
        return minimumPrice;
    }

    public String getMinimumPriceDiscount() {
        return minimumPriceDiscount;
    }

    /**
     * Lets a caller overwrite the parsed discount, for example with an amount worked out locally.
     */
    public void setMinimumPriceDiscount(String minimumPriceDiscount) {
        this.minimumPriceDiscount = minimumPriceDiscount;
    }

    public String getOptionChildDiscount() {
        return optionChildDiscount;
    }

    public String getOptionDiscount() {
        return optionDiscount;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierTourOptionId() {
        return supplierTourOptionId;
    }

    public String getToPax() {
        return toPax;
    }

    /**
     * Lets a caller replace the parsed upper bound after parsing.
     */
    public void setToPax(String toPax) {
        this.toPax = toPax;
    }

    public String getTourOptionDepartureTime() {
        return tourOptionDepartureTime;
    }

    public String getTourOptionDescription() {
        return tourOptionDescription;
    }

    public String getTourTimeOptionId() {
        return tourTimeOptionId;
    }

    public String getTransferChildDiscount() {
        return transferChildDiscount;
    }

    public String getTransferDiscount() {
        return transferDiscount;
    }

    public String getTransferId() {
        return transferId;
    }

    public String getTransferMinPax() {
        return transferMinPax;
    }

    public String getTransferName() {
        return transferName;
    }

    public String getTransferPax() {
        return transferPax;
    }

    /**
     * The getter takes the JSON key's capitals (getXMLSupplier), not the field's lower-case x.
     */
    public boolean getXMLSupplier() {
        return xMLSupplier;
    }
}

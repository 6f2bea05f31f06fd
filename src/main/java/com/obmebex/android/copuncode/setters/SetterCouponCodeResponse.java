/*
 * Receives the server's reply to an offer code through Gson. It maps Status, Message, IsCardOffer
 * and two nested lists onto read-only fields, and the static nested types CardNo and TourItem
 * describe the list entries. There are no setters, so every value comes from parsing.
 */
package com.obmebex.android.copuncode.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The answer to an offer code (getofferstatus_qrtrip). */
public class SetterCouponCodeResponse {

    /**
     * Status is a plain int whose values are set by the server and not tested here; an absent key
     * reads as 0.
     */
    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * IsCardOffer is also kept as an int rather than a boolean, so a caller compares numbers, and
     * an absent key reads as 0.
     */
    @SerializedName("IsCardOffer")
    @Expose
    private int isCardOffer;
    /**
     * Gson leaves a list null, not empty, when its key is absent, so check for null before
     * iterating either list.
     */
    @SerializedName("CardNoList")
    @Expose
    private List<CardNo> cardNoList;
    @SerializedName("TourList")
    @Expose
    private List<TourItem> tourList;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getIsCardOffer() {
        return isCardOffer;
    }

    public List<CardNo> getCardNoList() {
        return cardNoList;
    }

    public List<TourItem> getTourList() {
        return tourList;
    }

    /** A card number prefix (BIN) that a card offer accepts. */
    public static class CardNo {

        @SerializedName("BinNumber")
        @Expose
        private String binNumber;

        public String getBinNumber() {
            return binNumber;
        }
    }

    /** A cart line with the offer applied. */
    public static class TourItem {

        /**
         * UserCartId and ComboId are ints while ServiceId is a String; an id sent as non-numeric
         * text into an int field fails the whole parse.
         */
        @SerializedName("UserCartId")
        @Expose
        private int userCartId;
        @SerializedName("ComboId")
        @Expose
        private int comboId;
        @SerializedName("ServiceId")
        @Expose
        private String serviceId;
        /**
         * The amounts are doubles read exactly as sent, with no rounding; an absent amount reads
         * as 0.0.
         */
        @SerializedName("DiscountPrice")
        @Expose
        private double discountPrice;
        @SerializedName("ServiceTotal")
        @Expose
        private double serviceTotal;
        @SerializedName("Total")
        @Expose
        private double total;
        @SerializedName("BookingCode")
        @Expose
        private String bookingCode;

        public int getUserCartId() {
            return userCartId;
        }

        public int getComboId() {
            return comboId;
        }

        public String getServiceId() {
            return serviceId;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public double getServiceTotal() {
            return serviceTotal;
        }

        public double getTotal() {
            return total;
        }

        public String getBookingCode() {
            return bookingCode;
        }
    }
}

package com.obmebex.android.visamodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentInfoObject {

    @SerializedName("BillingAddress")
    @Expose
    private String billingAddress;
    @SerializedName("CardNo")
    @Expose
    private String cardNo;
    @SerializedName("CvcNo")
    @Expose
    private String cvcNo;
    @SerializedName("ExpiryMonth")
    @Expose
    private String expiryMonth;
    @SerializedName("ExpiryYear")
    @Expose
    private String expiryYear;
    @SerializedName("NameOnCard")
    @Expose
    private String nameOnCard;
    @SerializedName("PostalAddress")
    @Expose
    private String postalAddress;

    public PaymentInfoObject(String cardNo, String nameOnCard, String cvcNo, String amount, String email, String paymentType, String expiryMonth, String expiryYear, String postalAddress, String billingAddress) {
    }

    public String getBillingAddress() {
        return billingAddress;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCvcNo() {
        return cvcNo;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public String getPostalAddress() {
        return postalAddress;
    }
}

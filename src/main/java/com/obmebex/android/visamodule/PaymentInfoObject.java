package com.obmebex.android.visamodule;


public class PaymentInfoObject {

    private String billingAddress;
    private String cardNo;
    private String cvcNo;
    private String expiryMonth;
    private String expiryYear;
    private String nameOnCard;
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

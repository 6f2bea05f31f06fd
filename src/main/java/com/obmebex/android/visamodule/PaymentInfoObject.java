/*
 * Holds the card and billing details of one payment in ten String fields that the constructor sets
 * once. There are no setters, so changing any value means building a new object.
 */
package com.obmebex.android.visamodule;

/**
 * The card details entered on CheckoutPaymentInfo, kept on ShoppingCartManager until the payment
 * page has them (or the screen is opened again to refill its fields).
 */
public class PaymentInfoObject {

    private String amount;
    private String billingAddress;
    private String cardNo;
    private String cvcNo;
    private String email;
    private String expiryMonth;
    private String expiryYear;
    private String nameOnCard;
    private String paymentType;
    private String postalAddress;

    /**
     * All ten parameters are Strings, so passing them out of this order (card number, name on
     * card, CVC, amount, email, payment type, expiry month, expiry year, postal address, billing
     * address) still compiles but puts values in the wrong fields. Each value is stored as given,
     * nulls included, with nothing checked or trimmed.
     */
    public PaymentInfoObject(String cardNo, String nameOnCard, String cvcNo, String amount, String email, String paymentType, String expiryMonth, String expiryYear, String postalAddress, String billingAddress) {
        this.cardNo = cardNo;
        this.nameOnCard = nameOnCard;
        this.cvcNo = cvcNo;
        this.amount = amount;
        this.email = email;
        this.paymentType = paymentType;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.postalAddress = postalAddress;
        this.billingAddress = billingAddress;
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

    /**
     * Expiry month and year are separate Strings kept exactly as entered, with no padding or range
     * check.
     */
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

/*
 * Holds checkout state shared across screens in one lazily created instance: payment type, refund
 * and confirm flags, agent reference, card charges, totals and a payment response handler from the
 * booking detail screen. Each field has a plain getter and setter with no checks, so values
 * persist until overwritten.
 */
package com.obmebex.android.checkout;

import com.obmebex.android.booking.ActivityBookingDetail;

public class ModelCheckout {

    /**
     * Created by the first getInstance call; every later call returns this same object.
     */
    private static ModelCheckout modelCheckout = null;

    /**
     * Defaults to CREDIT_CARD, which is 1; the constants below give the codes 0 to 3.
     */
    private int currentPaymentType = CREDIT_CARD;

    private boolean isNonRefundable;
    private boolean isConfirm;

    /**
     * Empty rather than null until set, whereas paymentMethod has no default and stays null.
     */
    private String agentReferenceNo = "";

    private String paymentMethod;

    /**
     * A percentage: CheckoutPaymentInfo adds totalAmount times this value divided by 100, so 2.5
     * adds 2.5 percent.
     */
    private double creditCardCharges;
    /**
     * CheckoutPaymentInfo treats this as an AED amount and converts it only for display.
     */
    private double totalAmount;

    /**
     * When true, the mobile payment screen shows the amount breakdown.
     */
    private boolean isVoucherByCreditCard;

    private ActivityBookingDetail.HandlerPaymentResponse paymentResponseHandler;

    private double finalTotal;
    private double ccAmount;

    public static final int CASH = 2;
    public static final int CASH_COLLECTED_BY_DRIVER = 3;
    public static final int CREDIT_CARD = 1;
    public static final int CREDIT_LIMIT = 0;


    public int getCurrentPaymentType() {
        return currentPaymentType;
    }

    public void setCurrentPaymentType(int currentPaymentType) {
        this.currentPaymentType = currentPaymentType;
    }

    public boolean isNonRefundable() {
        return isNonRefundable;
    }

    public void setNonRefundable(boolean nonRefundable) {
        isNonRefundable = nonRefundable;
    }

    public boolean isConfirm() {
        return isConfirm;
    }

    public void setConfirm(boolean isConfirm) {
        this.isConfirm = isConfirm;
    }


    public String getAgentReferenceNo() {
        return agentReferenceNo;
    }

    public void setAgentReferenceNo(String agentReferenceNo) {
        this.agentReferenceNo = agentReferenceNo;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public double getCreditCardCharges() {
        return creditCardCharges;
    }

    public void setCreditCardCharges(double creditCardCharges) {
        this.creditCardCharges = creditCardCharges;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public boolean isVoucherByCreditCard() {
        return isVoucherByCreditCard;
    }

    public void setVoucherByCreditCard(boolean voucherByCreditCard) {
        isVoucherByCreditCard = voucherByCreditCard;
    }

    public ActivityBookingDetail.HandlerPaymentResponse getPaymentResponseHandler() {
        return paymentResponseHandler;
    }

    public void setPaymentResponseHandler(ActivityBookingDetail.HandlerPaymentResponse paymentResponseHandler) {
        this.paymentResponseHandler = paymentResponseHandler;
    }

    public double getFinalTotal() {
        return finalTotal;
    }

    public void setFinalTotal(double finalTotal) {
        this.finalTotal = finalTotal;
    }

    public double getCcAmount() {
        return ccAmount;
    }

    public void setCcAmount(double ccAmount) {
        this.ccAmount = ccAmount;
    }

    public static ModelCheckout getInstance() {
        if (modelCheckout == null) {
            modelCheckout = new ModelCheckout();
        }
        return modelCheckout;
    }

    /**
     * Private, so getInstance is the only way to get the model.
     */
    private ModelCheckout() {

    }
}

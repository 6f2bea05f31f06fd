/*
 * Gson target for one payment option: its name, its type, a credit-charges flag and the PayOderBy
 * number.
 */
package com.obmebex.android.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {

    /**
     * False when the key is missing.
     */
    @SerializedName("CreditChargesYesNo")
    @Expose
    private boolean creditChargesYesNo;
    @SerializedName("PayName")
    @Expose
    private String payName;
    /**
     * Reads as 0 when absent; the setter lets app code replace the parsed value.
     */
    @SerializedName("PayOderBy")
    @Expose
    private int payOderBy;
    @SerializedName("PaymentType")
    @Expose
    private String paymentType;

    public boolean getCreditChargesYesNo() {
        return creditChargesYesNo;
    }

    public String getPayName() {
        return payName;
    }

    public int getPayOderBy() {
        return payOderBy;
    }

    public void setPayOderBy(int payOderBy) {
        this.payOderBy = payOderBy;
    }

    public String getPaymentType() {
        return paymentType;
    }
}

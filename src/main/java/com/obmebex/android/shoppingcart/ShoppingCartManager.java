package com.obmebex.android.shoppingcart;

import com.obmebex.android.visamodule.PaymentInfoObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShoppingCartManager {

    private static ShoppingCartManager instance;

    @SerializedName("CurrentShoppinCartObject")
    @Expose
    private ShoppingCartObject currentShoppinCartObject;
    @SerializedName("PaymentInfoObject")
    @Expose
    private PaymentInfoObject paymentInfoObject;

    public static ShoppingCartManager getInstance() {
        if (instance == null) {
            instance = new ShoppingCartManager();
        }
        return instance;
    }

    public ShoppingCartObject getCurrentShoppinCartObject() {
        return currentShoppinCartObject;
    }

    public void setCurrentShoppinCartObject(ShoppingCartObject currentShoppinCartObject) {
        this.currentShoppinCartObject = currentShoppinCartObject;
    }

    public PaymentInfoObject getPaymentInfoObject() {
        return paymentInfoObject;
    }

    public void setPaymentInfoObject(PaymentInfoObject paymentInfoObject) {
        this.paymentInfoObject = paymentInfoObject;
    }
}

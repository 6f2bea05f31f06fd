/*
 * Shared holder, created on the first getInstance call, for the cart line currently in use and its
 * payment info. Both are plain references that start null; each setter replaces the stored object,
 * and every caller of getInstance sees the same pair.
 */
package com.obmebex.android.shoppingcart;

import com.obmebex.android.visamodule.PaymentInfoObject;

public class ShoppingCartManager {

    private static ShoppingCartManager instance;

    private ShoppingCartObject currentShoppinCartObject;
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

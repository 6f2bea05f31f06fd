/*
 * Shared holder, created on the first getInstance call, for the last cancellation-policy reply:
 * one screen stores it with the setter and the cancellation-policy screen reads it back, getting
 * null until something has been stored.
 */
package com.obmebex.android.shoppingcart;

import com.obmebex.android.shoppingcart.setters.SetterCancellationPolicyResponse;

public class ModelShoppingCart {

    private static ModelShoppingCart instance;

    private SetterCancellationPolicyResponse setterCancellationPolicyResponse;

    public static ModelShoppingCart getInstance() {
        if (instance == null) {
            instance = new ModelShoppingCart();
        }
        return instance;
    }

    public SetterCancellationPolicyResponse getSetterCancellationPolicyResponse() {
        return setterCancellationPolicyResponse;
    }

    public void setSetterCancellationPolicyResponse(SetterCancellationPolicyResponse setterCancellationPolicyResponse) {
        this.setterCancellationPolicyResponse = setterCancellationPolicyResponse;
    }
}

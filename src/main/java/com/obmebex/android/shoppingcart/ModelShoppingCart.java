package com.obmebex.android.shoppingcart;

import com.obmebex.android.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelShoppingCart {

    private static ModelShoppingCart instance;

    @SerializedName("SetterCancellationPolicyResponse")
    @Expose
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

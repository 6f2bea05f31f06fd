/*
 * Gson target for a reply whose AllServiceType array becomes a list; the getter returns null when
 * that key is absent.
 */
package com.obmebex.android.shoppingcart.setters;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterCancellationPolicyResponse {

    @SerializedName("AllServiceType")
    @Expose
    private List<AllServiceTypeCancellation> allServiceType;

    public List<AllServiceTypeCancellation> getAllServiceType() {
        return allServiceType;
    }
}

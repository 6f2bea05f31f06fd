/*
 * Holds one terms-and-conditions entry, a title and a description, filled by Gson from the reply's
 * keys and read through getters only.
 */
package com.obmebex.android.checkout.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterTermsAndConditions {

    @SerializedName("TermsAndConditionDescription")
    @Expose
    private String termsAndConditionDescription;
    /**
     * This key must stay exactly as written to match the reply.
     */
    @SerializedName("TermsAndConditionTittle")
    @Expose
    private String termsAndConditionTittle;

    public String getTermsAndConditionDescription() {
        return termsAndConditionDescription;
    }

    public String getTermsAndConditionTittle() {
        return termsAndConditionTittle;
    }
}

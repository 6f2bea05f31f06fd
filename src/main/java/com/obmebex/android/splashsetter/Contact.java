/*
 * Gson target for one contact entry, holding only the ConNumber value, which is null when absent.
 */
package com.obmebex.android.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contact {

    @SerializedName("ConNumber")
    @Expose
    private String conNumber;

    public String getConNumber() {
        return conNumber;
    }
}

/*
 * Reads AvailableLimit from a reply as text, just as the server wrote it, without parsing it into
 * a number.
 */
package com.obmebex.android.obmebex.myprofile.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditLimit {

    @SerializedName("AvailableLimit")
    @Expose
    private String availableLimit;

    public String getAvailableLimit() {
        return availableLimit;
    }
}

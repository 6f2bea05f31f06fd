/*
 * Gson-mapped voucher entry with one field, LogoUrl, which can be set but has no getter here.
 */
package com.obmebex.android.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Voucher {

    @SerializedName("LogoUrl")
    @Expose
    private String logoUrl;

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}

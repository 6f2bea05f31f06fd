package com.obmebex.android.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A coupon of a banner or offer tile: its terms, which start with a "Terms & Conditions" line. */
public class BannerCouponCodeResponseObject {

    @SerializedName("Description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

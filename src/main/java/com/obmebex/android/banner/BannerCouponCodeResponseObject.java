package com.obmebex.android.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerCouponCodeResponseObject {

    @SerializedName("Description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }
}

package com.obmebex.android.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A banner of the home pager: its image and the coupon it offers, with the coupon's terms. */
public class BannerImage {

    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    @SerializedName("BookingCode")
    @Expose
    private String bookingCode;
    @SerializedName("Description")
    @Expose
    private String description;

    public String getImagePath() {
        return imagePath;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public String getDescription() {
        return description;
    }
}

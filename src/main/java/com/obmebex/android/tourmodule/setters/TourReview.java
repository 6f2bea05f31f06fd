/*
 * Holds one guest review from the reply's CityTourReview array, the list that SetterTourDetailv2
 * exposes. Every field is a String filled by Gson through its JSON key. With no setters and no
 * constructor arguments, a review can't be changed once it is parsed.
 */
package com.obmebex.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TourReview {

    @SerializedName("GuestName")
    @Expose
    private String guestName;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    /**
     * The rating is text rather than a number, so convert it before comparing or averaging.
     */
    @SerializedName("Rating")
    @Expose
    private String rating;
    @SerializedName("ReviewContent")
    @Expose
    private String reviewContent;
    @SerializedName("ReviewId")
    @Expose
    private String reviewId;
    @SerializedName("ReviewTitle")
    @Expose
    private String reviewTitle;
    @SerializedName("VisitMonth")
    @Expose
    private String visitMonth;

    public String getGuestName() {
        return guestName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getRating() {
        return rating;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public String getReviewId() {
        return reviewId;
    }

    public String getReviewTitle() {
        return reviewTitle;
    }

    public String getVisitMonth() {
        return visitMonth;
    }
}

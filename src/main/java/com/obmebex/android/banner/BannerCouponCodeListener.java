/*
 * Callbacks that BannerImageManager posts on the main thread for the empty, failed or received
 * coupon states.
 */
package com.obmebex.android.banner;

public interface BannerCouponCodeListener {


    void onBannerCouponEmptyResponseReceived();

    void onBannerCouponResponseFailed();

    void onBannerCouponResponseReceived();
}

package com.obmebex.android.banner;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.obmebex.android.BannerCouponCode;

import java.util.ArrayList;

/**
 * Holds the coupon of the banner or offer tile that the user opened, for the coupon screen
 * (BannerCouponCode), which registers for it.
 */
public class BannerImageManager {

    private static BannerImageManager instance;

    private ArrayList<BannerCouponCodeResponseObject> bannerCouponCodeList;

    public static BannerImageManager getInstance() {
        if (instance == null) {
            instance = new BannerImageManager();
        }
        return instance;
    }

    public ArrayList<BannerCouponCodeResponseObject> getBannerCouponCodeList() {
        return bannerCouponCodeList;
    }

    /**
     * Keeps the tile's coupon terms and opens the coupon screen for its code (extra "IMAGE_TILE").
     */
    public void showCouponCode(Context context, String couponCode, String description) {
        BannerCouponCodeResponseObject coupon = new BannerCouponCodeResponseObject();
        coupon.setDescription(description);
        bannerCouponCodeList = new ArrayList<>();
        bannerCouponCodeList.add(coupon);
        Intent intent = new Intent(context, BannerCouponCode.class);
        intent.putExtra("IMAGE_TILE", couponCode);
        context.startActivity(intent);
    }

    /**
     * Tells the listener on the main thread, after its setup has run, what is held: the coupon, an
     * empty list, or nothing (failed).
     */
    public void registerBannerCouponListener(final BannerCouponCodeListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bannerCouponCodeList == null) {
                    listener.onBannerCouponResponseFailed();
                } else if (bannerCouponCodeList.isEmpty()) {
                    listener.onBannerCouponEmptyResponseReceived();
                } else {
                    listener.onBannerCouponResponseReceived();
                }
            }
        });
    }
}

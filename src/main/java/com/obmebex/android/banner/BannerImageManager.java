package com.obmebex.android.banner;

import java.util.ArrayList;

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

    public void registerBannerCouponListener(BannerCouponCodeListener arg0) {
        // TODO void registerBannerCouponListener(BannerCouponCodeListener)
    }
}

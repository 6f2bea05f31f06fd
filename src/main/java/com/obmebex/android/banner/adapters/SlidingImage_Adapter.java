/*
 * Turns each BannerImage into one pager page, a center-cropped ImageView filled by Picasso. A tap
 * hands the banner's booking code and terms to BannerImageManager, which stores the terms and
 * starts the coupon screen.
 */
package com.obmebex.android.banner.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.obmebex.android.banner.BannerImage;
import com.obmebex.android.banner.BannerImageManager;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The home banner pager: one image a page; a tap opens the banner's coupon.
 */
public class SlidingImage_Adapter extends PagerAdapter {

    private final Context context;
    private final List<BannerImage> bannerImageList;

    /**
     * The list is kept by reference, so getCount reads its current size each time the pager asks.
     */
    public SlidingImage_Adapter(Context context, List<BannerImage> list) {
        this.context = context;
        this.bannerImageList = list;
    }

    @Override
    public int getCount() {
        return bannerImageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerImage bannerImage = bannerImageList.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null or empty path skips loading, so the page stays blank but can still be tapped.
        if (bannerImage.getImagePath() != null && !bannerImage.getImagePath().isEmpty()) {
            Picasso.get().load(bannerImage.getImagePath()).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerImageManager.getInstance().showCouponCode(context, bannerImage.getBookingCode(), bannerImage.getDescription());
            }
        });
        // The ImageView itself is the page key: isViewFromObject compares by identity, and
        // destroyItem casts the key back to a View to remove it.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

package com.obmebex.android.banner.adapters;

import android.view.View;
import com.obmebex.android.banner.BannerImage;
import android.content.Context;
import java.util.List;
import androidx.viewpager.widget.PagerAdapter;

public class SlidingImage_Adapter extends PagerAdapter {

    public SlidingImage_Adapter(Context context, List<BannerImage> list) {
        // TODO shell
    }

    @Override
    public int getCount() {
        return 0; // TODO shell
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

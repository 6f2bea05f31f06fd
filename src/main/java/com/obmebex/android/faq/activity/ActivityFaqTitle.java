package com.obmebex.android.faq.activity;

import com.obmebex.android.ActivityTitleBack;
import com.obmebex.android.R;

/**
 * The FAQ titles (drawer "FAQ'S"): its title and the back arrow; nothing in the app gives it more.
 */
public class ActivityFaqTitle extends ActivityTitleBack {

    public ActivityFaqTitle() {
        super(R.layout.toolbar_title_back, R.string.faq_title);
    }
}

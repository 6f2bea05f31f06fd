package com.obmebex.android.faq.activity;

import com.obmebex.android.R;
import com.obmebex.android.aboutus.activity.ActivityTextRows;

/**
 * The FAQ (drawer "FAQ'S"): the questions and answers of "getfaq".
 */
public class ActivityFaqTitle extends ActivityTextRows {

    public ActivityFaqTitle() {
        super(R.string.faq_title, "getfaq");
    }
}

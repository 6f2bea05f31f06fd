package com.obmebex.android.privacypolicy.activity;

import com.obmebex.android.ActivityTitleBack;
import com.obmebex.android.R;

/**
 * The privacy policy (drawer "Privacy Policy"): its title and the back arrow; nothing in the app gives it more.
 */
public class ActivityPrivacyPolicy extends ActivityTitleBack {

    public ActivityPrivacyPolicy() {
        super(R.layout.toolbar_title_back, R.string.privacy_policy);
    }
}

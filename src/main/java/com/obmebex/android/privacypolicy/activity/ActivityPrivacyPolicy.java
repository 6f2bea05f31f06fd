package com.obmebex.android.privacypolicy.activity;

import com.obmebex.android.R;
import com.obmebex.android.aboutus.activity.ActivityTextRows;

/**
 * The privacy policy (drawer "Privacy Policy"): the rows of "getprivacypolicy".
 */
public class ActivityPrivacyPolicy extends ActivityTextRows {

    public ActivityPrivacyPolicy() {
        super(R.string.privacy_policy, "getprivacypolicy");
    }
}

package com.obmebex.android.obmebex.activity;

import com.obmebex.android.ActivityTitleBack;
import com.obmebex.android.R;

/**
 * The agent forgot-password page, opened from the agent sign-in: its title and back.
 */
public class ActivityForgotPassword extends ActivityTitleBack {

    public ActivityForgotPassword() {
        super(R.layout.toolbar_title_back, R.string.forgot_password_title);
    }
}

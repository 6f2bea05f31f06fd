package com.obmebex.android.obmebex.activity;

import com.obmebex.android.ActivityTitleBack;
import com.obmebex.android.R;

/**
 * The agent registration page, opened from the agent sign-in: its title and back.
 */
public class ActivityRegister extends ActivityTitleBack {

    public ActivityRegister() {
        super(R.layout.toolbar_title_back, R.string.register);
    }
}

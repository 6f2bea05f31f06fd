package com.obmebex.android.obmebex.activity;

import com.obmebex.android.R;

/**
 * The agent forgot-password page, opened from the agent sign-in: the agent id and email go to
 * "agentforgotpassword", and the page shows the answer.
 */
public class ActivityForgotPassword extends ActivityAgentForm {

    public ActivityForgotPassword() {
        super(R.layout.activity_forgot_password, R.string.forgot_password_title, "agentforgotpassword");
    }
}

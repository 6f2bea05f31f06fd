package com.obmebex.android.obmebex.activity;

import com.obmebex.android.R;

/**
 * The agent registration page, opened from the agent sign-in: the agency name, contact name, email
 * and mobile go to "agentregister", and the page shows the answer.
 */
public class ActivityRegister extends ActivityAgentForm {

    public ActivityRegister() {
        super(R.layout.activity_register, R.string.register, "agentregister");
    }
}

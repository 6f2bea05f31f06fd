package com.obmebex.android.obmebex.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obmebex.android.ActivityTitleBack;
import com.obmebex.android.R;
import com.obmebex.android.commonpayload.Payload;

/**
 * An agent page opened from the agent sign-in: a tap on form_submit posts the fields that the
 * page's layout holds (agent id, agency name, contact name, email, mobile) to the page's operation
 * of the common API, and form_answer shows the Message of the server's answer.
 */
public abstract class ActivityAgentForm extends ActivityTitleBack {

    private final String apiName;

    protected ActivityAgentForm(int layoutId, int titleId, String apiName) {
        super(layoutId, titleId);
        this.apiName = apiName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.form_submit).setOnClickListener(v -> {
            Payload payload = new Payload();
            payload.setAgentCode(typed(R.id.form_agent_id));
            payload.setAgencyName(typed(R.id.form_agency_name));
            payload.setContactName(typed(R.id.form_contact_name));
            payload.setEmailId(typed(R.id.form_email));
            payload.setPrimaryMobileNo(typed(R.id.form_mobile));
            post(apiName, payload);
        });
    }

    /** The text typed in the field of this id, or null when the page has no such field. */
    private String typed(int id) {
        EditText field = findViewById(id);
        return field == null ? null : field.getText().toString();
    }

    @Override
    protected void onReply(String result) {
        TextView answerText = findViewById(R.id.form_answer);
        answerText.setText(new Gson().fromJson(result, JsonObject.class).get("Message").getAsString());
    }
}

package com.obmebex.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obmebex.android.thread.ThreadGetResponsePost;

/**
 * The enquiry form (drawer "Inquire Now"): the sender and the enquiry. Send posts them in the
 * feedback form's shape (ActivityFeedBackObject, the enquiry as its text); a reply closes the
 * screen.
 */
public class EnquireNowActivity extends ActivityTitleBack {

    private EditText nameText, emailText, mobileText, enquiryText;

    public EnquireNowActivity() {
        super(R.layout.activity_enquire_now, R.string.inquire_now);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameText = findViewById(R.id.enquiry_name);
        emailText = findViewById(R.id.enquiry_email);
        mobileText = findViewById(R.id.enquiry_mobile);
        enquiryText = findViewById(R.id.enquiry_text);
        findViewById(R.id.enquiry_send).setOnClickListener(v -> {
            ActivityFeedBackObject enquiry = new ActivityFeedBackObject();
            enquiry.setUserName(nameText.getText().toString());
            enquiry.setEmailId(emailText.getText().toString());
            enquiry.setMobileNumber(mobileText.getText().toString());
            enquiry.setFeedBackText(enquiryText.getText().toString());
            String json = new Gson().toJson(enquiry);
            new ThreadGetResponsePost(this, new HandlerEnquiryResponse(), getString(R.string.urlEnquiry), json).execute();
        });
    }

    /** Any reply means the enquiry was received; no reply leaves the form for another try. */
    private class HandlerEnquiryResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null) {
                Toast.makeText(EnquireNowActivity.this, R.string.enquiry_sent, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(EnquireNowActivity.this, R.string.not_sent, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

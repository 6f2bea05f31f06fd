package com.obmebex.android;

import android.os.Bundle;
import android.widget.EditText;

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
            send(R.string.urlEnquiry, enquiry, R.string.enquiry_sent);
        });
    }
}

package com.obmebex.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.thread.ThreadGetResponsePost;

/**
 * The enquiry form (drawer "Inquire Now"): the sender and the enquiry. Send posts an
 * EnquireNowObject; a reply closes the screen.
 */
public class EnquireNowActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText nameText, emailText, mobileText, enquiryText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquire_now);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarText = toolbar.findViewById(R.id.toolbar_text);
        ImageView backArrowImage = toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setOnClickListener(this);
        toolbarText.setText(R.string.inquire_now);
        Fonts.getInstance().setTextViewFont(toolbarText, 3);

        nameText = findViewById(R.id.enquiry_name);
        emailText = findViewById(R.id.enquiry_email);
        mobileText = findViewById(R.id.enquiry_mobile);
        enquiryText = findViewById(R.id.enquiry_text);
        findViewById(R.id.enquiry_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sliding_drawer) {
            finish();
        } else if (v.getId() == R.id.enquiry_send) {
            EnquireNowObject enquiry = new EnquireNowObject();
            enquiry.setUserName(nameText.getText().toString());
            enquiry.setEmailId(emailText.getText().toString());
            enquiry.setMobileNumber(mobileText.getText().toString());
            enquiry.setEnquiryText(enquiryText.getText().toString());
            String json = new Gson().toJson(enquiry);
            new ThreadGetResponsePost(this, new HandlerEnquiryResponse(), getString(R.string.urlEnquiry), json).execute();
        }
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

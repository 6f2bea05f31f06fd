/*
 * Collects the feedback form's views once the base class has set the layout. On Submit it copies
 * them into an ActivityFeedBackObject, and send() posts that as JSON to the feedback address.
 * Ratings become whole numbers, the three service boxes become 1 or 0, and the texts go as typed.
 */
package com.obmebex.android;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

/**
 * The feedback form (drawer "Feed Back", rate dialog "Comment"): three ratings, the services the
 * feedback is about, the text and the sender. Submit posts an ActivityFeedBackObject; a reply
 * closes the screen.
 */
public class ActivityFeedBack extends ActivityTitleBack {

    private RatingBar helpfulRating, easeRating, designRating;
    private CheckBox tourCheck, holidayCheck, visaCheck;
    private EditText feedbackText, nameText, emailText, mobileText;

    /**
     * The layout and toolbar title go to ActivityTitleBack, which applies them in its onCreate.
     */
    public ActivityFeedBack() {
        super(R.layout.activity_feed_back, R.string.feed_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come first, since the views looked up below exist only once the base class has
        // set the layout.
        super.onCreate(savedInstanceState);
        helpfulRating = findViewById(R.id.feedback_helpful_rating);
        easeRating = findViewById(R.id.feedback_ease_rating);
        designRating = findViewById(R.id.feedback_design_rating);
        tourCheck = findViewById(R.id.feedback_tour);
        holidayCheck = findViewById(R.id.feedback_holiday);
        visaCheck = findViewById(R.id.feedback_visa);
        feedbackText = findViewById(R.id.feedback_text);
        nameText = findViewById(R.id.feedback_name);
        emailText = findViewById(R.id.feedback_email);
        mobileText = findViewById(R.id.feedback_mobile);
        findViewById(R.id.feedback_submit).setOnClickListener(v -> sendFeedBack());
    }

    private void sendFeedBack() {
        ActivityFeedBackObject feedBack = new ActivityFeedBackObject();
        // The cast drops any fraction, so a rating of 3.5 is sent as 3.
        feedBack.setHelpFullRating((int) helpfulRating.getRating());
        feedBack.setEasyOfUseRating((int) easeRating.getRating());
        feedBack.setDesignRating((int) designRating.getRating());
        feedBack.setIsTourSelected(tourCheck.isChecked() ? 1 : 0);
        feedBack.setIsHolidaySelected(holidayCheck.isChecked() ? 1 : 0);
        feedBack.setIsVisaSelected(visaCheck.isChecked() ? 1 : 0);
        feedBack.setFeedBackText(feedbackText.getText().toString());
        feedBack.setUserName(nameText.getText().toString());
        feedBack.setEmailId(emailText.getText().toString());
        feedBack.setMobileNumber(mobileText.getText().toString());

        // No field is checked before sending. On a reply the screen shows feedback_sent and
        // closes; on none it shows not_sent and keeps the entries for another try.
        send(R.string.urlFeedBack, feedBack, R.string.feedback_sent);
    }
}

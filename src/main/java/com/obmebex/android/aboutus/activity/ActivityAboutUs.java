/*
 * Shows the about-us screen as a list fetched from the server. onCreate inflates the layout and
 * calls initViews, which sets up the toolbar back arrow, shows the progress bar and starts the
 * request in callServer, so the request is already under way when the connectivity check in
 * onCreate runs. callServer posts a JSON payload through ThreadGetResponsePost.
 * HandlerAboutUsResponse receives the reply, hides the progress bar, parses it with ParserAboutUs
 * and hands the list to AdapterAboutUs.
 */
package com.obmebex.android.aboutus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obmebex.android.ActivityConnectionFailed;
import com.obmebex.android.R;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.aboutus.adapter.AdapterAboutUs;
import com.obmebex.android.aboutus.parser.ParserAboutUs;
import com.obmebex.android.aboutus.setter.SetterAboutUs;
import com.obmebex.android.aboutus.setter.SetterAboutUsPayload;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;

import java.util.ArrayList;

public class ActivityAboutUs extends Activity implements View.OnClickListener {

    private final String TAG = ActivityAboutUs.class.getSimpleName();

    private ImageView backArrowImage;
    private Toolbar toolbar;

    private ListView aboutUsListView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initViews();

        // With no connection the activity shows a message, finishes and opens
        // ActivityConnectionFailed instead; finish only marks the activity for closing, so the
        // startActivity after it still runs.
        if (!Utility.isInternet(ActivityAboutUs.this)) {

            Utility.showMessage(ActivityAboutUs.this, "No Internet Access");
            finish();
            Intent intent = new Intent(ActivityAboutUs.this, ActivityConnectionFailed.class);
            startActivity(intent);

        }

    }

    private void initViews() {

        toolbar = findViewById(R.id.toolbar);
        TextView toolbarText = toolbar.findViewById(R.id.toolbar_text);
        // The toolbar's drawer icon view is reused as a back arrow, and onClick matches its id
        // sliding_drawer to close the screen.
        backArrowImage = toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        toolbarText.setText("About Us");

        progressBar = findViewById(R.id.aboutus_progress);
        progressBar.setVisibility(View.VISIBLE);

        aboutUsListView = findViewById(R.id.aboutus_listview);

        Fonts.getInstance().setTextViewFont(toolbarText, 3);

        callServer();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item triggers onBackPressed, and the event is still passed on to the
            // superclass afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sliding_drawer:
                finish();
                break;

            default:
                break;
        }
    }

    private void callServer() {

        String serverUrl = getString(R.string.urlPrivacyPolicy);

        // The payload holds the stored user token and the api name getaboutus, and Gson serializes
        // it into the request body sent to the urlPrivacyPolicy string resource.
        SetterAboutUsPayload setterAboutUsPayload = new SetterAboutUsPayload();
        setterAboutUsPayload.setToken(Pref.getInstance(this).getToken());
        setterAboutUsPayload.setApiname("getaboutus");

        Gson gson = new Gson();
        String json = gson.toJson(setterAboutUsPayload);

        // The payload carries the user token, so it is not logged
        Log.d(TAG, "payload prepared");
        // The handler is created here on the main thread, so its handleMessage runs on the main
        // looper and may touch views.
        new ThreadGetResponsePost(ActivityAboutUs.this, new HandlerAboutUsResponse(), serverUrl, json).execute();

    }

    private class HandlerAboutUsResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            progressBar.setVisibility(View.GONE);
            String result = (String) msg.obj;

            // A null result leaves the progress bar hidden and the list without an adapter, so the
            // screen stays empty.
            if (result != null) {

                ArrayList<SetterAboutUs> list = ParserAboutUs.getListAboutUs(result);
                AdapterAboutUs adapterAboutUs = new AdapterAboutUs(ActivityAboutUs.this, list);
                aboutUsListView.setAdapter(adapterAboutUs);

            }
        }
    }
}

package com.obmebex.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;

/**
 * A screen under the title-and-back toolbar (layout toolbar_title_back, or a toolbar with the same
 * views): it shows its title (0: the screen sets its own), and the toolbar's sliding_drawer view,
 * the back arrow here, closes it. post() asks the common API for an operation with the stored
 * token; its reply comes to onReply(). send() posts a form and closes the screen once it is received.
 */
public class ActivityTitleBack extends AppCompatActivity {

    private final int layoutId;
    private final int titleId;

    protected ActivityTitleBack(int layoutId, int titleId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        TextView toolbarText = findViewById(R.id.toolbar_text);
        if (titleId != 0) {
            toolbarText.setText(titleId);
        }
        Fonts.getInstance().setTextViewFont(toolbarText, 3);
        findViewById(R.id.sliding_drawer).setOnClickListener(v -> finish());
    }

    /** Posts the operation with the stored token and the payload (null: none) to the common API. */
    protected void post(String apiName, Payload payload) {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname(apiName);
        commonPayload.setPayload(payload);
        new ThreadGetResponsePost(this, new HandlerReply(), getString(R.string.commonApiDetail), new Gson().toJson(commonPayload)).execute();
    }

    /** The reply body to post(); without a reply the screen stays as it is. */
    protected void onReply(String result) {
    }

    /** Posts the form as JSON to that address; a reply shows sentId and closes the screen, none shows not_sent. */
    protected void send(int urlId, Object form, int sentId) {
        new ThreadGetResponsePost(this, new HandlerSent(sentId), getString(urlId), new Gson().toJson(form)).execute();
    }

    private class HandlerSent extends Handler {
        private final int sentId;

        HandlerSent(int sentId) {
            this.sentId = sentId;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(ActivityTitleBack.this, msg.obj != null ? sentId : R.string.not_sent, Toast.LENGTH_SHORT).show();
            if (msg.obj != null) {
                finish();
            }
        }
    }

    private class HandlerReply extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null) {
                onReply((String) msg.obj);
            }
        }
    }
}

/*
 * Shows a live-chat page in a WebView. On creation it posts a JSON request for the chat address,
 * and the response handler loads that address behind a blocking progress dialog. The two activity
 * flags are shared by the WebViewClient callbacks to tell a final page load from an intermediate
 * redirect, so the dialog closes only after the last page finishes.
 */
package com.obmebex.android;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;

import org.json.JSONObject;

public class ActivityLiveChat extends AppCompatActivity {
    /**
     * True while no load is pending. It is set false on each page start or overridden URL and set
     * back true only by a finish that is not a redirect.
     */
    private boolean loadingFinished = true;
    /**
     * Set when a new URL is requested before the current load finished, so the superseded page's
     * finish does not dismiss the dialog; that finish clears it.
     */
    private boolean redirect = false;

    WebView webView;
    String mUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_chat);
        webView = findViewById(R.id.webView);

        getLiveChat();
    }

    private void getLiveChat() {
        String url = getResources().getString(R.string.commonApiDetail);
        SetterLiveChat setterLiveChat = new SetterLiveChat();
        setterLiveChat.setAPIName("getqrtriplivechat");
        setterLiveChat.setIsB2B(1);

        Payload payload = new Payload();
        payload.setLiveChat("QRtrips");

        setterLiveChat.setPayload(payload);
        setterLiveChat.setToken(Pref.getInstance(ActivityLiveChat.this).getToken());

        Gson gson = new Gson();
        String json = gson.toJson(setterLiveChat);

        // HandlerResponse is created without a Looper argument, so it is bound to the thread
        // running onCreate and treats msg.obj as the response string.
        new ThreadGetResponsePost(ActivityLiveChat.this, new HandlerResponse(), url, json).execute();
    }

    private class HandlerResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;
            // A null response leaves an empty WebView with no dialog. A body without a LiveChat
            // string makes getString throw, and the empty catch gives the same result.
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String liveChatUrl = jsonObject.getString("LiveChat");
                    Log.d("testV", liveChatUrl);

                    final ProgressDialog progressDialog = new ProgressDialog(ActivityLiveChat.this);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.show();

                    webView.getSettings().setLoadsImagesAutomatically(true);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.clearHistory();
                    // Example: the chat URL starts loading, then redirects through
                    // shouldOverrideUrlLoading before finishing, which sets redirect. The first
                    // onPageFinished clears redirect and keeps the dialog; the second finishes
                    // with no redirect and dismisses it.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {

                            if (!loadingFinished) {
                                redirect = true;
                            }

                            loadingFinished = false;
                            // Returning true after loading the URL here keeps navigation inside
                            // this WebView.
                            view.loadUrl(urlNewString);
                            return true;
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            loadingFinished = false;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            if (!redirect) {
                                loadingFinished = true;
                            }

                            if (loadingFinished && !redirect) {
                                progressDialog.dismiss();
                            } else {
                                redirect = false;
                            }

                            Log.d("test", "Finished");
                        }
                    });
                    webView.loadUrl(liveChatUrl);
                } catch (Exception ex) {
                }
            }
        }
    }
}

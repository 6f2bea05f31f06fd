/*
 * Shows a PDF of questions and answers in a WebView by loading it through Google's online document
 * viewer, with JavaScript enabled. The progress bar is shown at start and hidden by MyBrowser when
 * a page finishes or a link is followed. Followed links load in the same WebView.
 */
package com.obmebex.android.rpoint;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obmebex.android.R;

public class RpointFaqs extends AppCompatActivity {

    String pdf = "http://assets.example//assets/img/png2pdf.pdf";
    /**
     * Field initializers run in order, so pdf is already assigned here; it is appended as is,
     * without URL encoding.
     */
    String viewerUrl = "http://drive.google.com/viewerng/viewer?embedded=true&url=" + pdf;
    private Toolbar toolbar;
    private TextView titleTextView;
    private WebView webview;
    private ProgressBar web_prgs_id;
    private ImageView actionBarBackButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rpoint_faqs);


        web_prgs_id = findViewById(R.id.web_prgs_id);
        // Shown from the start and hidden only by the MyBrowser callbacks.
        web_prgs_id.setVisibility(View.VISIBLE);
        toolbar = findViewById(R.id.toolbar);
        titleTextView = toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("FAQs");
        actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        web_prgs_id.setProgressDrawable(getResources().getDrawable(R.drawable.progress));

        webview = findViewById(R.id.webview);
        // MyBrowser must be set before loadUrl so that the first page's callbacks reach it.
        webview.setWebViewClient(new MyBrowser());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.clearHistory();
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

       webview.loadUrl(viewerUrl);

        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }
    private class MyBrowser extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        // Keep navigation inside this WebView
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Hides the progress bar as soon as a link is followed, before the new page has
            // loaded; onPageFinished hides it again afterwards.
            web_prgs_id.setVisibility(View.GONE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            // Hides the progress bar once the page has finished loading.
            web_prgs_id.setVisibility(View.GONE);
        }
    }
}

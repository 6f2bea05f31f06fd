/*
 * Shows a coupon code that arrives in the launching intent under "IMAGE_TILE", along with terms
 * text supplied by the shared BannerImageManager, and lets the user redeem it. On creation it
 * inflates the layout, hides all content behind a progress bar, and registers itself as the
 * manager's coupon listener. The listener callbacks below then either reveal the content or offer
 * a reload button. Tapping the copy button copies the displayed code and posts it to the
 * tour-detail endpoint. HandlerGetResponse reads the JSON reply and, for a non-zero TourId, fills
 * the TourModel singleton and opens ActivityTourDetail.
 */
package com.obmebex.android;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.banner.BannerCouponCodeListener;
import com.obmebex.android.banner.BannerCouponCodeResponseObject;
import com.obmebex.android.banner.BannerImageManager;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.ActivityTourDetail;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;
import com.obmebex.android.tourmodule.setters.tour.TourList;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class BannerCouponCode extends AppCompatActivity implements View.OnClickListener, BannerCouponCodeListener {
    private String TAG = BannerCouponCode.class.getSimpleName();
    private TextView couponCodeTextView;
    private TextView termAndConditionTextView;
    private Button couponCodeButton;
    /**
     * couponCode comes from the intent extra; termCondition comes from the first item of the
     * manager's coupon list.
     */
    private String couponCode, termCondition;
    /**
     * Replaced with the manager's list each time a successful response is reported.
     */
    private ArrayList<BannerCouponCodeResponseObject> mBannerList;
    private TextView termConditionTextView;
    private TextView termConditionTitle;
    private View firstLine;
    private ProgressBar mProgressBar;
    private ImageButton reloadButton;
    private ScrollView scrollView;
    private TextView emptyTextView;
    private Toolbar toolbar;
    private TextView toolbarTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tablets use the tablet setup in portrait and the phone setup in landscape.
        if (Utility.isTablet(this)) {
            int orientation = this.getResources().getConfiguration().orientation;

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                tabletMode();
            } else {
                mobileMode();
            }
        } else {
            mobileMode();
        }
    }

    /**
     * Ends in the same screen state as mobileMode: the same layout, view lookups, hidden views and
     * click listeners. Only the order of the steps differs.
     */
    private void tabletMode() {
        Log.i(TAG, "Tablet Mode : ");
        setContentView(R.layout.banner_coupon_code);
        toolbar = findViewById(R.id.toolbar);
        ImageView search_image = toolbar.findViewById(R.id.search_image);
        ImageView sliding_drawer = toolbar.findViewById(R.id.sliding_drawer);
        couponCodeButton = findViewById(R.id.coupon_code_button);

        toolbarTxt = toolbar.findViewById(R.id.toolbar_text);
        couponCodeTextView = findViewById(R.id.coupon_code_text);
        termAndConditionTextView = findViewById(R.id.term_condition_text);
        termConditionTitle = findViewById(R.id.term_condition_title);
        firstLine = findViewById(R.id.line_01);
        scrollView = findViewById(R.id.scrollView);
        mProgressBar = findViewById(R.id.coupcon_code_progress_bar);
        reloadButton = findViewById(R.id.coucon_code_reload_button);
        emptyTextView = findViewById(R.id.emptyTextView);

        sliding_drawer.setVisibility(View.VISIBLE);
        toolbarTxt.setText("Coupon Code");
        sliding_drawer.setImageResource(R.drawable.ic_action_bar_back_arrow);
        setSupportActionBar(toolbar);
        // getStringExtra returns null when the extra is absent, so the code shown later can be
        // empty.
        couponCode = getIntent().getStringExtra("IMAGE_TILE");
        Log.i(TAG, "Coupon code : " + couponCode);
        // From here the activity waits for one of the BannerCouponCodeListener callbacks. Until
        // one arrives, every content view is hidden, the toolbar included.
        BannerImageManager.getInstance().registerBannerCouponListener(this);
        mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);
        mProgressBar.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);
        couponCodeTextView.setVisibility(View.GONE);
        termConditionTitle.setVisibility(View.GONE);
        termAndConditionTextView.setVisibility(View.GONE);
        couponCodeButton.setVisibility(View.GONE);
        firstLine.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        // Hiding the toolbar also hides the back arrow, so it cannot be tapped until a successful
        // response makes the toolbar visible.
        toolbar.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.GONE);
        // This view is reused as a back button; onClick matches it by its id.
        sliding_drawer.setOnClickListener(this);
        couponCodeButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
    }

    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        setContentView(R.layout.banner_coupon_code);
        toolbar = findViewById(R.id.toolbar);
        ImageView search_image = toolbar.findViewById(R.id.search_image);
        ImageView sliding_drawer = toolbar.findViewById(R.id.sliding_drawer);
        couponCodeButton = findViewById(R.id.coupon_code_button);
        toolbarTxt = toolbar.findViewById(R.id.toolbar_text);
        couponCodeTextView = findViewById(R.id.coupon_code_text);
        termAndConditionTextView = findViewById(R.id.term_condition_text);
        termConditionTitle = findViewById(R.id.term_condition_title);
        firstLine = findViewById(R.id.line_01);
        scrollView = findViewById(R.id.scrollView);
        mProgressBar = findViewById(R.id.coupcon_code_progress_bar);
        reloadButton = findViewById(R.id.coucon_code_reload_button);
        emptyTextView = findViewById(R.id.emptyTextView);
        mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);
        sliding_drawer.setVisibility(View.VISIBLE);
        toolbarTxt.setText("Coupon Code");
        sliding_drawer.setImageResource(R.drawable.ic_action_bar_back_arrow);
        setSupportActionBar(toolbar);
        couponCode = getIntent().getStringExtra("IMAGE_TILE");
        Log.i(TAG, "Coupon code : " + couponCode);
        BannerImageManager.getInstance().registerBannerCouponListener(this);
        mProgressBar.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);
        couponCodeTextView.setVisibility(View.GONE);
        termConditionTitle.setVisibility(View.GONE);
        termAndConditionTextView.setVisibility(View.GONE);
        couponCodeButton.setVisibility(View.GONE);
        firstLine.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.GONE);
        sliding_drawer.setOnClickListener(this);
        couponCodeButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
    }

    /**
     * Dispatches on the view id. The back arrow, the copy button and the reload button are the
     * three views given this listener during setup.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sliding_drawer) {
            finish();
        } else if (v.getId() == R.id.coupon_code_button) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text currently on screen, which is the intent's coupon code once a
            // successful response has been shown.
            ClipData clip = ClipData.newPlainText("Label", couponCodeTextView.getText().toString());
            clipboard.setPrimaryClip(clip);
            // Starts the asynchronous lookup before the toast. The result arrives later through
            // HandlerGetResponse, so the toast shows whatever the outcome.
            navigateTour(couponCodeTextView.getText().toString());
            Toast.makeText(getApplicationContext(),couponCodeTextView.getText().toString()+ " copied to clipboard ", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.coucon_code_reload_button) {
            // A retry re-shows the progress bar and registers again. The content views stay hidden
            // until a listener callback arrives.
            mProgressBar.setVisibility(View.VISIBLE);
            reloadButton.setVisibility(View.GONE);
            BannerImageManager.getInstance().registerBannerCouponListener(this);
        }
    }

    /**
     * Builds the request envelope: the stored token, API name "GetTourId", isB2B "1", and a nested
     * payload holding the coupon code. Gson serializes it to JSON, which is posted to the
     * urlTourDetail address.
     */
    private void navigateTour(String couponcode) {

        String url = getResources().getString(R.string.urlTourDetail);

        CommonPayload commonPayload = new CommonPayload();

        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("GetTourId");
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setCouponcode(couponcode);

        commonPayload.setPayload(payload);

        String jsonString = new Gson().toJson(commonPayload);
        Log.d("test", "payload:" + jsonString);


        // The handler is created inside onClick on the main thread, so handleMessage runs there
        // and may touch views. The reply is read as a String from msg.obj.
        new
                ThreadGetResponsePost(this, new HandlerGetResponse(), url, jsonString).execute();
    }

    /**
     * Reveals all content views including the toolbar, and hides both the progress bar and the
     * reload button.
     */
    @Override
    public void onBannerCouponResponseReceived() {
        Log.i(TAG, "onBannerCouponResponseReceived");
        couponCodeTextView.setVisibility(View.VISIBLE);
        termConditionTitle.setVisibility(View.VISIBLE);
        termAndConditionTextView.setVisibility(View.VISIBLE);
        couponCodeButton.setVisibility(View.VISIBLE);
        firstLine.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        reloadButton.setVisibility(View.GONE);
        mBannerList = BannerImageManager.getInstance().getBannerCouponCodeList();
        // Requires the list to hold at least one entry. Only the first entry's description is
        // used.
        termCondition = mBannerList.get(0).getDescription();
        // Removes every occurrence of that exact heading followed by a newline. For example,
        // "Terms & Conditions\nValid once" becomes "Valid once". A heading without the trailing
        // newline is left in place.
        termCondition = termCondition.replace("Terms & Conditions\n", "");
        // The displayed code comes from the intent, not from the banner list.
        couponCodeTextView.setText(couponCode);
        termAndConditionTextView.setText(termCondition);

    }

    /**
     * Content stays hidden, and the reload button becomes the only way to retry from this screen.
     */
    @Override
    public void onBannerCouponResponseFailed() {
        Log.i(TAG, "onBannerCouponResponseFailed");
        mProgressBar.setVisibility(View.GONE);
        reloadButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBannerCouponEmptyResponseReceived() {
        Log.i(TAG, "onBannerCouponEmptyResponseReceived");
    }

    /**
     * An inner, non-static class so it can reach the activity's views and start activities on its
     * behalf.
     */
    public class HandlerGetResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Hidden first, whatever the reply turns out to be.
            mProgressBar.setVisibility(View.GONE);
            String outPut = (String) msg.obj;
            Log.d("test", "Response:" + outPut);
            Log.d("test", "Response:" + outPut);

            // A null reply is treated the same as an invalid coupon.
            if (outPut != null) {

                try {

                    JSONObject result = new JSONObject(outPut);

                    Log.d("test", "response:" + result.toString());


                    // A reply without a TourId key counts as an invalid coupon.
                    if (result.has("TourId")) {

                        // getInt throws JSONException if the value cannot be read as a number.
                        // That case lands in the catch below, which shows no toast.
                        int tourID=result.getInt("TourId");

                        Log.d("test", "TourID:" + tourID);

                        if (tourID != 0) {
                            // finish() only schedules this screen's removal, so the startActivity
                            // below still runs. Pressing back from the detail screen does not
                            // return here.
                            finish();
                            Intent intent = new Intent(BannerCouponCode.this, ActivityTourDetail.class);
                            // ActivityTourDetail is launched without extras, so TourModel must
                            // hold the tour type, a fresh empty preferred city, and a TourList
                            // carrying only the id before startActivity is called.
                            TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                            SetterPrefferdCity setterPrefferdCity=new SetterPrefferdCity();
                            TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);
                            TourList tourList=new TourList();
                            tourList.setCityTourID(tourID);
                            TourModel.getInstance().setCurrentTourNormal(tourList);
                            Log.d("test", "tour Id::"+TourModel.getInstance().getCurrentTourNormal().getCityTourID());
                            startActivity(intent);
                        } else {
                            // A TourId of 0 is treated as an invalid coupon.
                            Toast.makeText(BannerCouponCode.this, "Coupon Code Not Valid", 200).show();

                        }


                    } else {
                        Toast.makeText(BannerCouponCode.this, "Coupon Code Not Valid", 200).show();
                    }


                } catch (JSONException e) {
                    // Malformed JSON only prints a stack trace. The progress bar is already hidden
                    // and the user gets no message.
                    e.printStackTrace();
                }
            } else {
                // Reached when the background request delivered no text.
                Toast.makeText(BannerCouponCode.this, "Coupon Code Not Valid", 200).show();
            }

        }

    }
}

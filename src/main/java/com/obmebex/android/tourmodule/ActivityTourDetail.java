/*
 * Shows one city tour's details: photos, rating, reviews, inclusions, description, schedule,
 * cancellation policy and a starting price. It also lets the user share the app or start an
 * enquiry. onCreate binds the views and keeps the content hidden, then loadTourDetail posts a
 * request whose reply reaches HandlerTourDetail. The first reply, sent without prices, is merged
 * into the shared TourModel and drawn by fillData; a second request then fetches prices, which
 * setTourFromRates shows. The loadPrice flag switches between these two phases, and tracking runs
 * in the same order: flag 0 builds the event, flag 1 adds prices and sends it.
 */
package com.obmebex.android.tourmodule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.obmebex.android.ActivityLiveChat;
import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.markup.Markup;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.utils.Utils;
import com.obmebex.android.sharelist.ShareListAdapter;
import com.obmebex.android.shoppingcart.ClearPreviousActivities;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.adapters.DetailScreenImageAdapter;
import com.obmebex.android.tourmodule.setters.CityTourImage;
import com.obmebex.android.tourmodule.setters.SetterTourDetailv2;
import com.obmebex.android.tourmodule.setters.TourMainDetail;
import com.obmebex.android.tourmodule.setters.TourReview;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ActivityTourDetail extends AppCompatActivity implements View.OnClickListener, ClearPreviousActivities, AdapterView.OnItemClickListener {

    /**
     * Analytics payload that TrackingMoEngageEvent(0) fills with product attributes;
     * TrackingMoEngageEvent(1) adds prices to it and sends it.
     */
    PayloadBuilder TourDetail;
    /**
     * Main tour detail that the first tracking call read; it is kept in this field only for that
     * call.
     */
    TourMainDetail detail;
    private RatingBar ratingBar;
    private Button add_flayer_id;
    private TextView textFromTextView, tourPriceTextView, destinationDetailTextView, reviewTextView, txtScheduleDuration, txtScheduleDeparturePoint, txtScheduleDepartureTime, txtScheduleReportingTime, txtScheduleTourLang, txtScheduleMeal, txtTourAmountWithoutDiscount, txtComboDiscont,
            cancellation_name_text;
    private LinearLayout linearLayoutInclusion, linear_layout_schedule, scheduleLayout, itenaryLayout, holidayInclusionLayout, destinationDetailLayout, reviewLayout;
    private LinearLayout nestedScrollView;
    private Button sendEnquiryBtn;
    LinearLayout linLayReview;
    private ProgressBar mProgressBar;
    private ListView listViewReviews;
    private List<CityTourImage> mCityTourImages;
    private ImageView imgInclusion, imgDescription, imgArrowReview, imgArrowSchedule;
    private Gallery gallery;
    private Toolbar toolbar;
    private DetailScreenImageAdapter mImageAdapter;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private String inclusionDescriptionString;
    /**
     * minPrice, convertedRate and mDiscount are set by setTourFromRates and later reported by the
     * price-phase tracking event.
     */
    double rate = 0.0, minPrice, minDiscountedPrice, convertedRate, mDiscount;
    double discountRate = 0.0;
    /**
     * The "#" pattern prints whole numbers, using DecimalFormat's default half-even rounding, so
     * 27.5 prints as "28" and 26.5 as "26".
     */
    private DecimalFormat newFormat = new DecimalFormat("#");
    /**
     * Latest parsed reply. It holds the detail-only reply until the price reply replaces it.
     */
    private SetterTourDetailv2 setterTourDetail;
    /**
     * Apps found for the most recent share dialog; onItemClick uses the clicked position to index
     * into this list.
     */
    private List<ResolveInfo> shareList;
    private Dialog dialog;
    private String TAG = ActivityTourDetail.class.getSimpleName();
    boolean dialogShown;
    /**
     * Tour name set by fillData and passed on by the enquiry button.
     */
    private String tourName;
    /**
     * Whether the inclusion and the destination section are expanded. fillData sets both to true
     * because both sections start expanded.
     */
    private boolean isClicked = false;
    private boolean isDescriptionClicked = false;
    /**
     * False until the first reply is handled. After that it stays true, so every later request
     * asks for prices and every later reply goes to setTourFromRates.
     */
    private boolean loadPrice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the layout before any lookup, because mobileMode finds every view in tour_demo.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tour_demo);
        // Applies the app font to the whole content tree; rows inflated later call overrideFonts
        // again themselves.
        Utils.overrideFonts(ActivityTourDetail.this, findViewById(android.R.id.content));

        // Installs the app-wide crash handler only when the global controller flag is on.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));

        // Must run before loadTourDetail, which shows mProgressBar, a field that only mobileMode
        // assigns.
        mobileMode();

        loadTourDetail();

    }

    /**
     * Builds the JSON request for the selected tour and starts it in the background; the reply is
     * delivered to a new HandlerTourDetail.
     */
    private void loadTourDetail() {

        // Shown here and hidden only when a reply arrives. For a tour type other than TOUR no
        // request is made and the bar stays visible.
        mProgressBar.setVisibility(View.VISIBLE);

        if (TourModel.getInstance().getSelectedTourType() == TourModel.TOUR) {
            String url = getResources().getString(R.string.urlTourDetailMB);
            CommonPayload payload = new CommonPayload();
            payload.setApiname("gettourdetails");
            payload.setToken(Pref.getInstance(ActivityTourDetail.this).getToken());
            payload.setIsB2B("1");
            Payload childPayload = new Payload();
            childPayload.setTourID(TourModel.getInstance().getCurrentTourNormal().getCityTourID() + "");
            // NoPrice is "1" on the first call, which loads details only, and "0" on the second
            // call, which loads prices.
            if (loadPrice) {
                childPayload.setNoPrice("0");
            } else {
                childPayload.setNoPrice("1");
            }

            // With a preferred city, its id is sent as well, and the tour, city, country and name
            // are stored as the last-visited tour. Without one, neither happens.
            if (TourModel.getInstance().getCurrentPrefferCity() != null) {
                childPayload.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId() + "");
                Pref.getInstance(ActivityTourDetail.this).setLastVisitedTourId(TourModel.getInstance().getCurrentTourNormal().getCityTourID()+"");
                Pref.getInstance(ActivityTourDetail.this).setLastVisitedTourType(TourModel.TOUR);
                Pref.getInstance(ActivityTourDetail.this).setLastVisitedCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId()+"");
                Pref.getInstance(ActivityTourDetail.this).setLastVisitedCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());
                Pref.getInstance(ActivityTourDetail.this).setLastVisitedTourName(TourModel.getInstance().getCurrentTourNormal().getTourName());
            }
            payload.setPayload(childPayload);
            Gson gson = new Gson();
            // Gson serializes the nested CommonPayload and Payload into the request body.
            String payloadParam = gson.toJson(payload);
            Log.d("test", "payload:" + payloadParam);
            // The Handler is made on the calling thread, the main thread here, so handleMessage
            // can touch views directly.
            ThreadGetResponsePost thread = new ThreadGetResponsePost(ActivityTourDetail.this, new HandlerTourDetail(), url, payloadParam);
            thread.execute();

        }
    }

    /**
     * Binds every view field, sets up the collapsing toolbar colours and styles, hides all content
     * until data arrives, and registers this activity as the click listener for the expandable
     * sections and the enquiry button.
     */
    private void mobileMode() {

        // The chat button is hidden, but its listener still opens ActivityLiveChat if it is made
        // visible.
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityTourDetail.this, ActivityLiveChat.class));
            }
        });

        linearLayoutInclusion = findViewById(R.id.linlayTourDemo);
        linLayReview = findViewById(R.id.linLayReview);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);

        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(ActivityTourDetail.this, R.color.white));
        collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(ActivityTourDetail.this, R.color.white));
        collapsingToolbar.setContentScrimColor(ContextCompat.getColor(ActivityTourDetail.this, R.color.app_toolbar));

        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
        nestedScrollView = findViewById(R.id.holiday_nest_view);
        appBarLayout = findViewById(R.id.MyAppbar);
        mProgressBar = findViewById(R.id.tour_details_progressBar);
        gallery = findViewById(R.id.gallery1);
        textFromTextView = findViewById(R.id.holiday_detail_text_from);
        reviewTextView = findViewById(R.id.holiday_review_text_from);
        ratingBar = findViewById(R.id.holiday_rating_bar);

        imgInclusion = findViewById(R.id.imgArrowInclusion);
        imgDescription = findViewById(R.id.imgArrowOverView);
        txtComboDiscont = findViewById(R.id.txtComboDiscont);

        listViewReviews = findViewById(R.id.listViewTourDetailReviews);
        destinationDetailTextView = findViewById(R.id.holiday_destination_details_value_text);
        sendEnquiryBtn = findViewById(R.id.send_enquiry_btn);
        tourPriceTextView = findViewById(R.id.holiday_detail_price_text);
        cancellation_name_text = findViewById(R.id.cancellation_name_text);

        txtTourAmountWithoutDiscount = findViewById(R.id.holiday_detail_price_text_strike);
        holidayInclusionLayout = findViewById(R.id.holiday_inclusion_layout);
        scheduleLayout = findViewById(R.id.schedule_layout);
        reviewLayout = findViewById(R.id.holiday_review_layout);
        itenaryLayout = findViewById(R.id.schedule_layout);
        destinationDetailLayout = findViewById(R.id.holiday_destination_detail_layout);
        linear_layout_schedule = findViewById(R.id.linLayTourdetailSchedule);

        txtScheduleDuration = findViewById(R.id.txtScheduleDuration);
        txtScheduleDeparturePoint = findViewById(R.id.txtScheduleDeparturePoint);
        txtScheduleDepartureTime = findViewById(R.id.txtScheduleDepartureTime);
        txtScheduleReportingTime = findViewById(R.id.txtScheduleReportingTime);
        txtScheduleTourLang = findViewById(R.id.txtScheduleTourLang);
        txtScheduleMeal = findViewById(R.id.txtScheduleMeal);
        imgArrowSchedule = findViewById(R.id.imgCheckDownSchedule);

        imgArrowReview = findViewById(R.id.imgArrowReview);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Local handle to the same app bar as appBarLayout; it is hidden below together with the
        // rest of the content.
        AppBarLayout appbar = findViewById(R.id.MyAppbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Content, toolbar, gallery and enquiry button stay hidden until the first reply has data;
        // the handler shows them again before and after fillData.
        sendEnquiryBtn.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        gallery.setVisibility(View.GONE);
        appbar.setVisibility(View.GONE);
        reviewTextView.setOnClickListener(this);
        holidayInclusionLayout.setOnClickListener(this);
        itenaryLayout.setOnClickListener(this);
        destinationDetailLayout.setOnClickListener(this);
        sendEnquiryBtn.setOnClickListener(this);
        scheduleLayout.setOnClickListener(this);
        reviewLayout.setOnClickListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tour_details, menu);

        // When the white-label setup flags a tablet stand, the share action is hidden.
        if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
            MenuItem item = menu.findItem(R.id.action_settings);
            item.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_settings) {
            // A new share dialog is built on each press and replaces the earlier one in the dialog
            // field, which onItemClick later dismisses.
            dialog = new Dialog(ActivityTourDetail.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog_layout);
            ListView shareListView = dialog.findViewById(R.id.shareListView);
            shareListView.setOnItemClickListener(this);
            shareList = showAllShareApp();
            // If no app can take plain-text shares, nothing is shown and the press still counts as
            // handled.
            if (shareList != null && !shareList.isEmpty()) {
                ShareListAdapter shareListAdapter = new ShareListAdapter(this, shareList);
                shareListView.setAdapter(shareListAdapter);

                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                // Sizes the dialog to two thirds of the display in each direction, so a 1080x1920
                // display gives 720x1280.
                dialog.getWindow().setLayout(width * 2 / 3, height * 2 / 3);

                // Anchors the dialog at the top right and clears the dim flag, so the screen
                // behind stays undimmed.
                lp.gravity = Gravity.TOP | Gravity.RIGHT;
                lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                dialogWindow.setAttributes(lp);

                dialog.show();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("WrongConstant")
    private List<ResolveInfo> showAllShareApp() {

        List<ResolveInfo> pkgAppsList = new ArrayList<ResolveInfo>();
        Intent mainIntent = new Intent(Intent.ACTION_SEND, null);
        mainIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        mainIntent.setType("text/plain");

        pkgAppsList = getPackageManager().queryIntentActivities(mainIntent, 0);
        return pkgAppsList;
    }

    @Override
    public void onClick(View view) {
        // Each expandable section toggles its body and swaps the arrow between chup and chdown.
        // Review and schedule check the body's current visibility, while inclusion and description
        // use their boolean flags.
        switch (view.getId()) {
            case R.id.holiday_review_layout:
                Log.d("test", "tour review");
                if (linLayReview.getVisibility() == view.VISIBLE) {
                    linLayReview.setVisibility(view.GONE);
                    imgArrowReview.setImageResource(R.drawable.chdown);
                } else {
                    linLayReview.setVisibility(view.VISIBLE);
                    imgArrowReview.setImageResource(R.drawable.chup);
                }
                break;
            case R.id.holiday_inclusion_layout:
                // Since fillData sets isClicked to true, the first tap after loading collapses the
                // inclusions.
                if (!isClicked) {
                    isClicked = true;
                    imgInclusion.setImageResource(R.drawable.chup);
                    linearLayoutInclusion.setVisibility(view.VISIBLE);
                } else {
                    isClicked = false;
                    imgInclusion.setImageResource(R.drawable.chdown);
                    linearLayoutInclusion.setVisibility(view.GONE);
                }


                break;
            case R.id.holiday_destination_detail_layout:
                if (!isDescriptionClicked) {
                    isDescriptionClicked = true;
                    imgDescription.setImageResource(R.drawable.chup);
                    destinationDetailTextView.setVisibility(view.VISIBLE);
                } else {
                    isDescriptionClicked = false;
                    destinationDetailTextView.setVisibility(view.GONE);
                    imgDescription.setImageResource(R.drawable.chdown);
                }
                break;
            case R.id.schedule_layout:
                Log.d(TAG, "In Schedule : ");
                if (linear_layout_schedule.getVisibility() == view.VISIBLE) {

                    linear_layout_schedule.setVisibility(View.GONE);
                    imgArrowSchedule.setImageResource(R.drawable.chdown);
                } else {
                    linear_layout_schedule.setVisibility(View.VISIBLE);
                    imgArrowSchedule.setImageResource(R.drawable.chup);
                }
                break;
            case R.id.send_enquiry_btn:
                // tourName is set in fillData, and this button is hidden until that has run.
                Intent intent = new Intent(ActivityTourDetail.this, ActivitySelectNoOfTraveller.class);
                intent.putExtra("tourName", tourName);
                intent.putExtra("isFromTourDetail", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Draws the detail-only reply. It is reached only from the first reply, and only when the main
     * detail list is not empty, so each get(0) below has an element. Any exception here goes to
     * the handler's catch, and the price request after it is then skipped.
     */
    private void fillData(SetterTourDetailv2 setterTourDetail) {

        Log.d("Testv", "fillData");
        List<TourReview> detailList = new ArrayList<TourReview>();


        detailList.addAll(setterTourDetail.getCityTourReview());

        LinearLayout linearLayout = findViewById(R.id.linLayReview);
        // Caps the rows at five, so 8 reviews draw 5 and 3 draw 3; with none, the review section
        // is hidden.
        int size = detailList.size() > 5 ? 5 : detailList.size();

        if (size == 0)
            reviewLayout.setVisibility(View.GONE);
        else
            reviewLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < size; i++) {
            // Each review gets its own inflated row, added to linLayReview, with the app font
            // applied.
            View reviewView = View.inflate(ActivityTourDetail.this, R.layout.tour_review_list_row, null);
            Utils.overrideFonts(ActivityTourDetail.this, reviewView);


            linearLayout.addView(reviewView);


            TextView reviewDateText = reviewView.findViewById(R.id.text_review_date);
            RatingBar tourReviewRatingBar = reviewView.findViewById(R.id.tour_review);
            TextView userNameText = reviewView.findViewById(R.id.user_name);
            TextView reviewText = reviewView.findViewById(R.id.text_review);
            TextView reviewTitle = reviewView.findViewById(R.id.text_review_title);

            ImageView imageViewReviewUser = reviewView.findViewById(R.id.user_image);

            String reviewerPath;

            LayerDrawable stars = (LayerDrawable) tourReviewRatingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(ActivityTourDetail.this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP); // for filled stars
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(ActivityTourDetail.this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP); // for empty stars

            String userName = detailList.get(i).getGuestName().trim();
            String rewiewText = detailList.get(i).getReviewContent().trim();
            userNameText.setText(userName);
            reviewText.setText(rewiewText);
            reviewDateText.setText(detailList.get(i).getVisitMonth());
            // The review rating is a string parsed to a float; text that does not parse throws
            // NumberFormatException.
            tourReviewRatingBar.setRating(Float.valueOf(detailList.get(i).getRating()));
            reviewTitle.setText(detailList.get(i).getReviewTitle().replaceAll("[^a-zA-Z0-9]+", " ")); //replace non-alphanumeric runs in review title with a space
            // Builds the reviewer image path from the review id and its image name.
            reviewerPath = "Review/" + detailList.get(i).getReviewId() + "/" + detailList.get(i).getImagePath().trim();

            // Paths that are not full URLs get the CDN base prepended.
            if (!reviewerPath.startsWith("http")) {
                reviewerPath = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + reviewerPath;
            }
            try {
                // Spaces are encoded as %20 before Picasso loads the URL; the placeholder shows
                // until the image arrives, and load errors are only logged.
                Picasso.get().load(reviewerPath.replaceAll(" ", "%20")).placeholder(R.drawable.rayna_place_holder).into(imageViewReviewUser);
            } catch (Exception e) {
                Log.d("Test", "exception " + e.toString());
            }

        }


        // The header gallery shows the tour images through DetailScreenImageAdapter.
        mCityTourImages = setterTourDetail.getCityTourImageList();

        mImageAdapter = new DetailScreenImageAdapter(ActivityTourDetail.this, mCityTourImages);
        gallery.setAdapter(mImageAdapter);


        // The price prefix reads "From " followed by the current currency code.
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                textFromTextView.setText("From " + "AED");
            else
                textFromTextView.setText("From " + "SAR");
        } else {
            textFromTextView.setText("From " + RaynaCurrencyManager.currentCurrency);
        }


        if (setterTourDetail.getTourMainDetail() != null) {

            // Both the toolbar title and tourName come from the first main detail entry.
            collapsingToolbar.setTitle(setterTourDetail.getTourMainDetail().get(0).getTourName());
            tourName = setterTourDetail.getTourMainDetail().get(0).getTourName();

            Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/MUSEOSANSCYRL_1.OTF");
            collapsingToolbar.setCollapsedTitleTypeface(customFont);
            collapsingToolbar.setExpandedTitleTypeface(customFont);
            reviewTextView.setText(setterTourDetail.getTourMainDetail().get(0).getReviewCount() + " Reviews");

            Log.d("test", "barcode type " + setterTourDetail.getTourMainDetail().get(0).getBarcodeType() +
                    "\n policy" + setterTourDetail.getTourMainDetail().get(0).getCancellationName());

            // Barcode type 0 shows the server's cancellation name, and types 1 and 2 show "Non
            // Refundable". Any other type leaves the layout's text unchanged.
            if(setterTourDetail.getTourMainDetail().get(0).getBarcodeType()==0){
                String policy = setterTourDetail.getTourMainDetail().get(0).getCancellationName();
                cancellation_name_text.setText(policy);
            } else if(setterTourDetail.getTourMainDetail().get(0).getBarcodeType()==1 ||
                    setterTourDetail.getTourMainDetail().get(0).getBarcodeType()==2){
                String policy = "Non Refundable";
                cancellation_name_text.setText(policy);
            }


            // Turns the rating into text and parses it back to a float for the bar.
            ratingBar.setRating(Float.parseFloat(String.valueOf(setterTourDetail.getTourMainDetail().get(0).getRating())));

            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(ActivityTourDetail.this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP); // for filled stars
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(ActivityTourDetail.this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP); // for empty stars

            if (setterTourDetail.getTourMainDetail() != null) {

                // FROM_HTML_MODE_LEGACY exists from API 24 (N) on; older devices use the
                // one-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    inclusionDescriptionString = Html.fromHtml(setterTourDetail.getTourMainDetail().get(0).getTourInclusion(), Html.FROM_HTML_MODE_LEGACY).toString();
                } else {
                    inclusionDescriptionString = Html.fromHtml(setterTourDetail.getTourMainDetail().get(0).getTourInclusion()).toString();
                }

                Log.d("test", "inclussion description:" + inclusionDescriptionString);
                if (inclusionDescriptionString != null) {
                    isClicked=true;
                    // The plain-text conversion only gates this step. showInclusion receives the
                    // raw HTML, which HtmlTextView renders with its markup.
                    showInclusion(setterTourDetail.getTourMainDetail().get(0).getTourInclusion(), linearLayoutInclusion);
                    imgInclusion.setImageResource(R.drawable.chup);
                }
            }


            String destinationDetailString;

            // The description is shown as plain text with its HTML tags removed, and its section
            // starts expanded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                destinationDetailString = Html.fromHtml(setterTourDetail.getTourMainDetail().get(0).getTourDescription(), Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                destinationDetailString = Html.fromHtml(setterTourDetail.getTourMainDetail().get(0).getTourDescription()).toString();
            }
            isDescriptionClicked=true;
            imgDescription.setImageResource(R.drawable.chup);
            destinationDetailTextView.setText(destinationDetailString);
        }

        // Schedule fields come from the tour that the handler stored in TourModel just before
        // calling fillData.
        SetterTourDetailv2 setterTour = TourModel.getInstance().getSetterTourDetailv2();

        if (setterTour != null) {

            txtScheduleDuration.setText(setterTour.getTourMainDetail().get(0).getDuration());
            txtScheduleDeparturePoint.setText(setterTour.getTourMainDetail().get(0).getDeparturePoint());

            // A null or empty departure time shows a message asking the user to confirm pickup
            // time with the local supplier.
            if (setterTour.getTourMainDetail().get(0).getTourOptionDepartureTime() != null) {
                if (setterTour.getTourMainDetail().get(0).getTourOptionDepartureTime().equalsIgnoreCase("")) {
                    txtScheduleDepartureTime.setText("Kindly contact the local supplier to reconfirm your pickup time");
                } else {
                    txtScheduleDepartureTime.setText(setterTour.getTourMainDetail().get(0).getTourOptionDepartureTime());
                }
            } else {
                txtScheduleDepartureTime.setText("Kindly contact the local supplier to reconfirm your pickup time");
            }


            txtScheduleReportingTime.setText(setterTour.getTourMainDetail().get(0).getReportingTime());
            txtScheduleTourLang.setText(setterTour.getTourMainDetail().get(0).getTourLanguage());


            // A blank meals value, after trimming, hides both the value and its label.
            if (setterTour.getTourMainDetail().get(0).getMeals().trim().equalsIgnoreCase("")) {
                txtScheduleMeal.setVisibility(View.GONE);
                TextView txtScheduleMeal = findViewById(R.id.txtScheduleMealLabel);
                txtScheduleMeal.setVisibility(View.GONE);
            } else {
                txtScheduleMeal.setText(setterTour.getTourMainDetail().get(0).getMeals());
            }
        }

    }

    /**
     * Replaces whatever the inclusion layout held with one freshly inflated row that renders the
     * given HTML.
     */
    private void showInclusion(String description, LinearLayout inclusionLayout) {
        inclusionLayout.removeAllViews();
        View view = View.inflate(ActivityTourDetail.this, R.layout.item_inclusion_new, null);
        HtmlTextView txtIncludeItemData = view.findViewById(R.id.txtItemInclusionData);
        txtIncludeItemData.setHtml(description);
        Utils.overrideFonts(ActivityTourDetail.this, view);
        inclusionLayout.addView(view);
    }

    @Override
    public void onClearListener() {
        // Closes this screen when the clear-previous-activities callback fires.
        finish();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // Nothing is shared until a tour has been stored in TourModel.
        if (TourModel.getInstance().getSetterTourDetailv2() != null) {
            Bundle bundle = new Bundle();
            Intent share = new Intent(Intent.ACTION_SEND);
            ActivityInfo activity = shareList.get(position).activityInfo;
            // Aims the send intent at the exact app the user picked, so no system chooser appears.
            ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
            share.setType("text/plain");

            // The shared link is the store listing for this app's own package name.
            String URL = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
            if (URL != null && !URL.isEmpty()) {
                AppPreference appPreference = new AppPreference(this);
                String user = appPreference.getUserName();
                // With a stored user name, the text names the user and the tour; otherwise a
                // generic line goes with the link.
                if (!Utility.isEmpty(user)) {
                    share.putExtra(Intent.EXTRA_TEXT, user + " wants you to see this link at tours.example \n\n" + TourModel.getInstance().getSetterTourDetailv2().getTourMainDetail().get(0).getTourName() + "\n\n" + URL);
                } else {
                    share.putExtra(Intent.EXTRA_TEXT, "Link shared from tours.example\n\n" + URL);
                }

            } else {
                share.putExtra(Intent.EXTRA_TEXT, "Empty");
            }


            share.setComponent(name);
            startActivity(share);
        }

    }


    /**
     * Receives the result of each request as a String in msg.obj. A null result only hides the
     * progress bar. Parse or view errors are caught and printed, and the screen stays as it is.
     */
    private class HandlerTourDetail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mProgressBar.setVisibility(View.GONE);
            String result = (String) msg.obj;
            if(result!=null){
                Log.d("test", "response "+result);
                try {

                    if(!loadPrice){
                        loadPrice = true;
                        // The first reply's images, reviews, infant capacity and main detail are
                        // copied into the TourModel tour. If that tour already exists, its other
                        // fields are kept.
                        setterTourDetail = TourParser.getPlainTourDetailsv2(result);
                        SetterTourDetailv2 mSetterTourDetailv2;
                        if(TourModel.getInstance().getSetterTourDetailv2()!=null)
                            mSetterTourDetailv2 = TourModel.getInstance().getSetterTourDetailv2();
                        else
                            mSetterTourDetailv2 = new SetterTourDetailv2();

                        mSetterTourDetailv2.setCityTourImageList(setterTourDetail.getCityTourImageList());
                        mSetterTourDetailv2.setCityTourReview(setterTourDetail.getCityTourReview());
                        mSetterTourDetailv2.setInfantCapacity(setterTourDetail.getInfantCapacity());
                        mSetterTourDetailv2.setTourMainDetail(setterTourDetail.getTourMainDetail());

                        TourModel.getInstance().setSetterTourDetailv2(mSetterTourDetailv2);

                        // An empty main detail list means the tour is not available: a toast is
                        // shown and the screen finishes.
                        if(setterTourDetail.getTourMainDetail().size()>0) {
                            nestedScrollView.setVisibility(View.VISIBLE);
                            appBarLayout.setVisibility(View.VISIBLE);
                            gallery.setVisibility(View.VISIBLE);
                            // fillData runs after the content is made visible and before the
                            // enquiry button and toolbar are shown.
                            fillData(setterTourDetail);
                            sendEnquiryBtn.setVisibility(View.VISIBLE);
                            toolbar.setVisibility(View.VISIBLE);
                            if (Pref.getInstance(ActivityTourDetail.this).getIsMoengage() == 1)
                                TrackingMoEngageEvent(0);

                        } else {
                            Toast.makeText(ActivityTourDetail.this, "This tour not active", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        // second request fetches the prices
                        loadTourDetail();

                    }else {
                        // Price reply: it replaces setterTourDetail and updates the price views.
                        setterTourDetail = TourParser.getPlainTourDetailsv2(result);
                        setTourFromRates(setterTourDetail);
                        if (Pref.getInstance(ActivityTourDetail.this).getIsMoengage() == 1)
                            TrackingMoEngageEvent(1);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }



            }
        }
    }

    /**
     * Starting price is adult selling plus adult service price, and the discount is option plus
     * transfer discount. Example: 100 + 10 gives minPrice 110, and 5 + 5 gives mDiscount 10 and
     * minDiscountedPrice 100. Only ArrayIndexOutOfBoundsException is caught here; other errors go
     * to the handler's catch.
     */
    private void setTourFromRates(SetterTourDetailv2 setterTour) {

        try {
            minPrice = (Double.parseDouble(setterTour.getDetail().get(0).getAdultSellingPrice()) + Double.parseDouble(setterTour.getDetail().get(0).getAdultServicePrice()));

            minDiscountedPrice = minPrice -
                    (Double.parseDouble(setterTour.getDetail().get(0).getOptionDiscount()) + Double.parseDouble(setterTour.getDetail().get(0).getTransferDiscount()));

            mDiscount = (Double.parseDouble(setterTour.getDetail().get(0).getOptionDiscount()) + Double.parseDouble(setterTour.getDetail().get(0).getTransferDiscount()));

            String minPriceText = String.valueOf(minPrice);
            minPriceText = minPriceText.replace(",", "");
            minPrice = Double.valueOf(minPriceText);
            // Outside AED the amount is divided by the exchange value, so 110 at a value of 4
            // gives 27.5. In AED it is used as it is.
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                convertedRate = minPrice / RaynaCurrencyManager.currentCurrencyExchangeValue;
                discountRate = minDiscountedPrice / RaynaCurrencyManager.currentCurrencyExchangeValue;
            } else
                convertedRate = minPrice;

            // Without a discount, the shown price is the converted amount with markup, rounded.
            convertedRate = Markup.getTotalMarkup(convertedRate);

            long convertedRoundRate = Math.round(convertedRate);
            // In the discounted case, markup is applied to the AED amounts and rounded first;
            // getConvertedAmount converts them afterwards for display.
            Double convertedRoundDiscount = Double.valueOf(Math.round(Markup.getTotalMarkup(minDiscountedPrice)));
            discountRate = Markup.getTotalMarkup(minPrice);
            discountRate = Math.round(discountRate);

            // With a discount, the full price is shown struck through in gray and the discounted
            // price in red. With the example, 110 is struck through and 100 is shown.
            if (minDiscountedPrice < minPrice) {
                txtTourAmountWithoutDiscount.setVisibility(View.VISIBLE);

                txtTourAmountWithoutDiscount.setPaintFlags(txtTourAmountWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                txtTourAmountWithoutDiscount.setText(newFormat.format(getConvertedAmount(discountRate)));

                tourPriceTextView.setText(newFormat.format(getConvertedAmount(convertedRoundDiscount)));

                txtTourAmountWithoutDiscount.setTextColor(ContextCompat.getColor(ActivityTourDetail.this, R.color.text_color_gray));
                tourPriceTextView.setTextColor(ContextCompat.getColor(ActivityTourDetail.this, R.color.redbutton));
            } else {
                txtTourAmountWithoutDiscount.setVisibility(View.GONE);
                tourPriceTextView.setText(newFormat.format(convertedRoundRate));
            }
        } catch (ArrayIndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Converts an amount from AED to the selected currency, unless the selected currency is AED
     *
     * @param moneyInAED money in AED
     * @return money in local currency
     */
    private double getConvertedAmount(double moneyInAED) {
        // Any currency other than AED is divided by the exchange value; an AED amount is returned
        // unchanged.
        Log.d("testv", "getConvertedAmount");
        // check if to convert or not
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            moneyInAED = moneyInAED / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }


        return moneyInAED;
    }


    /**
     * Flag 0 creates TourDetail with the product, location, device, agent, currency and category
     * attributes and sends nothing. Any other flag adds the price, the converted rate and the
     * discount to it, then sends the "Product Viewed" event.
     */
    private void TrackingMoEngageEvent(int flag) {
        if (flag == 0) {
            // Reads from setterTourDetail, which at this point still holds the detail-only reply.
            detail = setterTourDetail.getTourMainDetail().get(0);
            TourDetail = new PayloadBuilder();
            TourDetail.putAttrString("ProductName", detail.getTourName())
                    .putAttrString("ProductId", detail.getCityTourID())
                    .putAttrString("CountryId", detail.getCountryID())
                    .putAttrString("CityId", detail.getCityID())
                    .putAttrString("DeviceId", Pref.getInstance(ActivityTourDetail.this).getdeviceId())
                    .putAttrString("AgentId", Pref.getInstance(ActivityTourDetail.this).getAgentId())
                    .putAttrString("Currency", RaynaCurrencyManager.currentCurrency)
                    .putAttrString("CategoryName", TourModel.getInstance().getCurrentTourNormal().getCityTourTypeName());

            // Image paths that are not absolute URLs get the CDN path prepended and their spaces
            // encoded, matching how review images are loaded. A tour without a main image sends none.
            if (setterTourDetail.getTourMainDetail().get(0).getMainImage() == null || !setterTourDetail.getTourMainDetail().get(0).getMainImage().startsWith("http")) {
                if (setterTourDetail.getTourMainDetail().get(0).getMainImage() != null) {
                    String URL = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path()
                            + setterTourDetail.getTourMainDetail().get(0).getMainImage();
                    URL = URL.replace(" ", "%20");
                    TourDetail.putAttrString("ImageUrl", URL);
                }
            } else {
                TourDetail.putAttrString("ImageUrl", setterTourDetail.getTourMainDetail().get(0).getMainImage());
            }
        } else {
            // Price attributes are sent as plain string forms of the doubles that setTourFromRates
            // stored, so 110.0 is sent as "110.0".
            TourDetail.putAttrString("Price", minPrice + "")
                    .putAttrString("PriceInAed", convertedRate + "")
                    .putAttrString("Discount", mDiscount + "");
            MoEHelper.getInstance(ActivityTourDetail.this).trackEvent("Product Viewed", TourDetail);
            Log.d("testv", "Product Viewed - TrackingMoEngageEvent");
        }

    }
}

/*
 * Shows one combo in two phases: onCreate posts a GetComboDetail request for the combo id already
 * held in TourModel, and HandlerComboDetail parses the reply on the UI thread. The handler stores
 * the parsed combo back into TourModel and only then calls showCombo to fill the views. The combo
 * field is therefore null until a valid reply arrives, and the booking button reads it.
 */
package com.obmebex.android.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;


import com.google.gson.Gson;
import com.obmebex.android.ActivityTitleBack;
import com.google.gson.JsonParseException;
import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.markup.Markup;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.setters.tour.ComboList;
import com.obmebex.android.tourmodule.setters.tour.TourList;
import com.squareup.picasso.Picasso;

/**
 * The detail of the combo chosen in TourModel: photo, name, "From" price (markup, current
 * currency) with its discount, description and tours. It is loaded with GetComboDetail, so a combo
 * opened from the favourites with its id only is complete too, and the loaded combo replaces
 * TourModel's. Book opens ActivitySelectNoOfTraveller.
 */
public class ActivityComboDetail extends ActivityTitleBack implements View.OnClickListener {

    private ProgressBar progressBar;
    private TextView titleTextView;
    /**
     * Set only by HandlerComboDetail from the parsed reply; showCombo and onClick read it.
     */
    private ComboList combo;

    public ActivityComboDetail() {
        super(R.layout.activity_combo_detail, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTextView = findViewById(R.id.toolbar_text);
        progressBar = findViewById(R.id.progressComboDetail);
        findViewById(R.id.btnComboBook).setOnClickListener(this);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("GetComboDetail");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        // TourModel must already hold a combo here; only its id is sent, and the full details come
        // back in the reply.
        payload.setComboId("" + TourModel.getInstance().getCurrentComboNormal().getComboId());
        commonPayload.setPayload(payload);
        progressBar.setVisibility(View.VISIBLE);
        String url = getResources().getString(R.string.urlTourDetailMB);
        new ThreadGetResponsePost(this, new HandlerComboDetail(), url, new Gson().toJson(commonPayload)).execute();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnComboBook) {
            Intent intent = new Intent(this, ActivitySelectNoOfTraveller.class);
            // The combo's name goes on as the title of the traveller screen, which reads the
            // tourName extra.
            intent.putExtra("tourName", combo.getComboName());
            startActivity(intent);
        }
    }

    private void showCombo() {
        titleTextView.setText(combo.getComboName());
        ((TextView) findViewById(R.id.txtComboDetailName)).setText(combo.getComboName());
        ((TextView) findViewById(R.id.txtComboDetailFrom)).setText("From " + RaynaCurrencyManager.currentCurrency);
        // AED prices are shown unconverted; any other currency divides the marked-up amount by its
        // exchange value, so a marked-up 300 with an exchange value of 3.0 shows as 100.
        double price = Markup.getTotalMarkup(combo.getFinalAdultAmount());
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            price = price / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
        ((TextView) findViewById(R.id.txtComboDetailPrice)).setText(RaynaUtils.displayCurrency(price));
        TextView discount = findViewById(R.id.txtComboDiscont);
        // A zero discount leaves the discount view as the layout defines it.
        if (combo.getDiscount() != 0) {
            discount.setText(combo.getDiscount() + "% Discount");
            discount.setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.txtComboDetailDescription)).setText(Html.fromHtml(combo.getComboDescription()));
        LinearLayout tours = findViewById(R.id.linLayComboTours);
        // Each tour of the combo becomes one plain text row, appended in list order.
        for (TourList tour : combo.getListOfTours()) {
            TextView tourName = new TextView(this);
            tourName.setText(tour.getTourName());
            tourName.setPadding(0, 8, 0, 8);
            tours.addView(tourName);
        }
        Picasso.get().load(combo.getImagePath()).placeholder(R.drawable.rayna_place_holder).into((ImageView) findViewById(R.id.imgComboDetail));
        findViewById(R.id.scrollComboDetail).setVisibility(View.VISIBLE);
        findViewById(R.id.btnComboBook).setVisibility(View.VISIBLE);
    }

    private class HandlerComboDetail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress bar is hidden first, so it also disappears when the reply is null or
            // fails to parse.
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            if (response == null) {
                return;
            }
            try {
                combo = TourParser.getComboDetail(response);
                // A parsed reply without a combo name counts as an inactive combo: the user is
                // told and the screen closes.
                if (combo.getComboName() == null) {
                    Toast.makeText(ActivityComboDetail.this, "This combo not active", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                // Replacing TourModel's combo and discount lets later screens, such as the
                // traveller screen's GetTourRateOptions request, work from the loaded combo.
                TourModel.getInstance().setCurrentComboNormal(combo);
                TourModel.getInstance().setCurrentComboDiscount(combo.getDiscount());
                showCombo();
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}

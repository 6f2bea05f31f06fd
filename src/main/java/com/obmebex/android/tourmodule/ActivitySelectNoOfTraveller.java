/*
 * Keeps three traveller counts in fields, bounded below by the minus buttons, and redraws them
 * after every click. Next copies the counts into TourModel as text and posts GetTourRateOptions
 * for either the combo or the single tour, depending on TourModel's selected tour type. The
 * handler stores the parsed tours, resets the current tour to the first and opens its transfer
 * screen, so the following screens read counts and tours from TourModel.
 */
package com.obmebex.android.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;


import com.google.gson.Gson;
import com.obmebex.android.ActivityTitleBack;
import com.google.gson.JsonParseException;
import com.obmebex.android.R;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.setters.SetterTourDetail;

/**
 * Number of travellers for the tour or combo chosen in TourModel: adults (at least one), children
 * and infants. Next stores the counts in TourModel, loads the tours to book with their options and
 * rates (GetTourRateOptions) and opens the transfer choice of the first tour.
 */
public class ActivitySelectNoOfTraveller extends ActivityTitleBack implements View.OnClickListener {

    private TextView txtAdultCount, txtChildCount, txtInfantCount;
    private ProgressBar progressBar;
    /**
     * Starts at one and never goes below it; children and infants start at zero and never go below
     * zero.
     */
    private int adults = 1;
    private int children = 0;
    private int infants = 0;

    public ActivitySelectNoOfTraveller() {
        super(R.layout.activity_select_no_of_traveller, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.toolbar_text)).setText(getIntent().getStringExtra("tourName"));

        txtAdultCount = findViewById(R.id.txtAdultCount);
        txtChildCount = findViewById(R.id.txtChildCount);
        txtInfantCount = findViewById(R.id.txtInfantCount);
        progressBar = findViewById(R.id.progressTraveller);
        // Every counter button and Next share this activity as listener; onClick tells them apart
        // by view id.
        for (int id : new int[]{R.id.btnAdultMinus, R.id.btnAdultPlus, R.id.btnChildMinus, R.id.btnChildPlus,
                R.id.btnInfantMinus, R.id.btnInfantPlus, R.id.btnSelectTravellerNext}) {
            findViewById(id).setOnClickListener(this);
        }
        showCounts();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnAdultPlus) {
            adults++;
        } else if (id == R.id.btnAdultMinus && adults > 1) {
            adults--;
        } else if (id == R.id.btnChildPlus) {
            children++;
        } else if (id == R.id.btnChildMinus && children > 0) {
            children--;
        } else if (id == R.id.btnInfantPlus) {
            infants++;
        } else if (id == R.id.btnInfantMinus && infants > 0) {
            infants--;
        } else if (id == R.id.btnSelectTravellerNext) {
            // showCounts also runs after Next; the counts are unchanged, so the display stays the
            // same.
            loadTourRateOptions();
        }
        showCounts();
    }

    private void showCounts() {
        txtAdultCount.setText(String.valueOf(adults));
        txtChildCount.setText(String.valueOf(children));
        txtInfantCount.setText(String.valueOf(infants));
    }

    /** The visible progress bar guards against a second request while one is pending. */
    private void loadTourRateOptions() {
        // A tap while a request is pending returns before the counts in TourModel are overwritten.
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        TourModel tourModel = TourModel.getInstance();
        tourModel.setNoOfAdult(String.valueOf(adults));
        tourModel.setNoOfChild(String.valueOf(children));
        tourModel.setNoOfInfant(String.valueOf(infants));

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("GetTourRateOptions");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        // A combo sends its combo id; any other tour type, including an unset one, sends the
        // current tour's city tour id.
        if (tourModel.getSelectedTourType() == TourModel.COMBO) {
            payload.setComboId("" + tourModel.getCurrentComboNormal().getComboId());
        } else {
            payload.setTourID("" + tourModel.getCurrentTourNormal().getCityTourID());
        }
        commonPayload.setPayload(payload);
        // Made visible before the request starts, so the guard above rejects a second tap right
        // away.
        progressBar.setVisibility(View.VISIBLE);
        String url = getResources().getString(R.string.urlTourDetailMB);
        new ThreadGetResponsePost(this, new HandlerTourRateOptions(), url, new Gson().toJson(commonPayload)).execute();
    }

    /** Created on the main thread, so the reply is handled on the UI thread. */
    private class HandlerTourRateOptions extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hiding the bar on every reply, null included, lets Next send again.
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            if (response == null) {
                return;
            }
            try {
                SetterTourDetail setterTourDetail = TourParser.getTourRateOptions(response);
                // A null or empty tour list is reported as an inactive tour and the user stays on
                // this screen.
                if (setterTourDetail.getTours() == null || setterTourDetail.getTours().isEmpty()) {
                    Toast.makeText(ActivitySelectNoOfTraveller.this, "This tour not active", Toast.LENGTH_SHORT).show();
                    return;
                }
                TourModel.getInstance().setSetterTourDetail(setterTourDetail);
                // Tour index 0 tells ActivityTourTransfers it is the first tour, which leads on to
                // the travel date.
                TourModel.getInstance().setCurrentTour(0);
                startActivity(new Intent(ActivitySelectNoOfTraveller.this, ActivityTourTransfers.class));
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}

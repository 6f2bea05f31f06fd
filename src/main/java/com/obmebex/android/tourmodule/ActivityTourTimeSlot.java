/*
 * Runs a small request and selection cycle: onCreate shows the title and a price subtitle from the
 * extras, then posts GetTourTimeSlots for the tour id and option id in the extras.
 * HandlerTimeSlots replaces the slot list and shows one row per slot, a tap records that slot, and
 * Next writes it into the matching option of TourModel's current tour before closing and calling
 * the registered callback with the option's position.
 */
package com.obmebex.android.tourmodule;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.google.gson.Gson;
import com.obmebex.android.ActivityTitleBack;
import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.markup.Markup;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.setters.TimeSlot;
import com.obmebex.android.tourmodule.setters.TourRateOption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The time slots of a multi-slot option (extras from ActivityTourOptions), loaded with
 * GetTourTimeSlots. A tapped slot becomes the option's selected slot; Next hands the option's
 * position back through ClassCallbackFromTimeSlotActivity, and the options screen goes on, or asks
 * for a slot when none was chosen.
 */
public class ActivityTourTimeSlot extends ActivityTitleBack implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private ProgressBar progressBar;
    /**
     * Starts empty and is replaced by each parsed reply, so row positions in the list view match
     * indexes here.
     */
    private List<TimeSlot> timeSlots = new ArrayList<>();
    /**
     * Null until a row is tapped; a later tap replaces it.
     */
    private TimeSlot selectedTimeSlot;

    public ActivityTourTimeSlot() {
        super(R.layout.activity_tour_time_slot, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.toolbar_text)).setText(getIntent().getStringExtra("title"));
        // The subtitle shows the travel date and the option's price for the travellers.
        double totalPrice = Markup.getTotalMarkup(getIntent().getDoubleExtra("totalPrice", 0));
        // AED prices stay as they are; otherwise the marked-up total is divided by the exchange
        // value, so 500 with a value of 2.5 shows 200.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            totalPrice = totalPrice / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
        TextView subTitleTextView = findViewById(R.id.toolbar_subtext);
        subTitleTextView.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT9, getIntent().getLongExtra("travelDate", 0))
                + " | " + RaynaCurrencyManager.currentCurrency + " " + RaynaUtils.displayCurrency(totalPrice));
        subTitleTextView.setVisibility(View.VISIBLE);

        listView = findViewById(R.id.listViewTimeSlot);
        listView.setOnItemClickListener(this);
        progressBar = findViewById(R.id.progressTimeSlot);
        findViewById(R.id.btnTimeSlotNext).setOnClickListener(this);
        loadTimeSlots();
    }

    private void loadTimeSlots() {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("GetTourTimeSlots");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        // The tour id travels as text and the option id as an int; a missing option id sends 0.
        payload.setTourId(getIntent().getStringExtra("tourId"));
        payload.setTourOptionId(getIntent().getIntExtra("tourTimeOptionId", 0));
        commonPayload.setPayload(payload);
        progressBar.setVisibility(View.VISIBLE);
        String url = getResources().getString(R.string.urlTourDetailMB);
        new ThreadGetResponsePost(this, new HandlerTimeSlots(), url, new Gson().toJson(commonPayload)).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only remembered here; nothing is written to TourModel until Next.
        selectedTimeSlot = timeSlots.get(position);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnTimeSlotNext) {
            // Without a tapped slot no option is changed, yet the screen still closes and calls
            // back, leaving the options screen to ask for a slot.
            if (selectedTimeSlot != null) {
                // The option is found by id among the current tour's options: the position sent
                // in the extras counts the options shown for the chosen transfer only.
                int tourTimeOptionId = getIntent().getIntExtra("tourTimeOptionId", 0);
                for (TourRateOption option : TourModel.getInstance().getSetterTourDetail().getCurrentTour().getTourRateOptions()) {
                    // Every option with the same id receives the slot, not just the first.
                    if (option.getTourTimeOptionId() == tourTimeOptionId) {
                        option.setSelectedTimeSlot(selectedTimeSlot);
                    }
                }
            }
            finish();
            // The options screen must have registered its callback before this screen opened; the
            // position defaults to 0 when the extra is missing.
            ClassCallbackFromTimeSlotActivity.getInstance().getCallback().callBack(getIntent().getIntExtra("tourRatePosition", 0));
        }
    }

    private class HandlerTimeSlots extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            if (response == null) {
                return;
            }
            try {
                timeSlots = TourParser.getTimeSlots(response);
                List<String> times = new ArrayList<>();
                // Slot texts are collected in the same order as timeSlots, keeping each row's
                // position valid for onItemClick.
                for (TimeSlot timeSlot : timeSlots) {
                    times.add(timeSlot.getTimeSlot());
                }
                listView.setAdapter(new ArrayAdapter<>(ActivityTourTimeSlot.this, android.R.layout.simple_list_item_single_choice, times));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

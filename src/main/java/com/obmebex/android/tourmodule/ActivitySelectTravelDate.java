/*
 * Lists the tours of the tour detail held in the TourModel singleton and sets each tour's travel
 * date to tomorrow before moving on to tour options. init reads that detail, binds
 * AdapterTravelDate to it, and writes the date into the same tour objects the adapter holds. The
 * Next button always selects the first tour and opens ActivityTourOptions.
 */
package com.obmebex.android.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obmebex.android.R;
import com.obmebex.android.tourmodule.adapters.AdapterTravelDate;
import com.obmebex.android.tourmodule.setters.SetterTourDetail;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ActivitySelectTravelDate extends AppCompatActivity implements View.OnClickListener {
    private ListView listView;
    private AdapterTravelDate adapterTravelDate;
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_travel_date);
        init();
    }

    public void init() {
        toolbar= (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView)toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listView = (ListView) findViewById(R.id.listViewTravellDate);
        titleTextView.setText("Select Travel Date");
        setSupportActionBar(toolbar);
        findViewById(R.id.btnSelectTravellerNext).setOnClickListener(this);
        SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();
        // getSetterTourDetail() must not be null, or this line throws. A null tour list means
        // nothing is bound and no dates are set.
        if (setterTourDetail.getTours() != null) {
            adapterTravelDate = new AdapterTravelDate(this, setterTourDetail.getTours());
            if (adapterTravelDate != null) {
                listView.setAdapter(adapterTravelDate);
                Calendar calendar = Calendar.getInstance();
                // Adding 1 to DAY_OF_WEEK moves the whole date forward one day, carrying into the
                // next month or year where needed. The time of day stays as it is now.
                calendar.add(Calendar.DAY_OF_WEEK,1);
                // The pattern gives an abbreviated weekday, a two-digit day, an abbreviated month
                // and a four-digit year, using the device's default locale for the names.
                String tomorrow = new SimpleDateFormat("EEE dd MMM yyyy").format(calendar.getTime());
                // Every tour gets the same date string and time. getTime() returns a new Date on
                // each call, so no Date instance is shared.
                for (int i = 0; i < setterTourDetail.getTours().size(); i++) {
                    setterTourDetail.getTours().get(i).setTravellDate(tomorrow);
                    setterTourDetail.getTours().get(i).setDateForTravellDate(calendar.getTime());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSelectTravellerNext) {
            // Index 0 is always chosen; nothing in this screen records which row the user looked
            // at.
            TourModel.getInstance().setCurrentTour(0);
            startActivity(new Intent(this, ActivityTourOptions.class));
        }
    }
}

/*
 * Builds the transfer list for the current tour in two parallel lists, names for the rows and type
 * codes for the clicks, then stores the tapped type in TourModel and opens the next step.
 */
package com.obmebex.android.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;


import com.obmebex.android.ActivityTitleBack;
import com.obmebex.android.R;
import com.obmebex.android.tourmodule.setters.SetterRate;
import com.obmebex.android.tourmodule.setters.Tour;
import com.obmebex.android.tourmodule.setters.TourRateOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Transfer choice for the tour being configured (TourModel current tour of SetterTourDetail): the
 * transfer types that any of its options has rates for (1 sharing, 2 private, 3 without). The
 * first tour goes on to the travel date, the later tours of a combo straight to their options.
 */
public class ActivityTourTransfers extends ActivityTitleBack implements AdapterView.OnItemClickListener {

    /**
     * Row position maps to transfer type: index i here belongs to row i of the list view.
     */
    private final List<Integer> transferTypes = new ArrayList<>();

    public ActivityTourTransfers() {
        super(R.layout.activity_tour_transfers, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int currentTour = TourModel.getInstance().getCurrentTour();
        // The current tour index must lie within the loaded tours.
        Tour tour = TourModel.getInstance().getSetterTourDetail().getTours().get(currentTour);

        ((TextView) findViewById(R.id.toolbar_text)).setText("Tour " + (currentTour + 1) + " - " + tour.getTourName());
        TextView subTitleTextView = findViewById(R.id.toolbar_subtext);
        subTitleTextView.setText("Select Transfer");
        subTitleTextView.setVisibility(View.VISIBLE);

        List<String> transferNames = new ArrayList<>();
        // Types are tried in order 1, 2, 3, and for each the first option with a non-empty rate
        // list supplies the row's name; break leaves only the inner loop. For example, option A
        // with private rates only and option B with sharing rates give rows sharing (from B) then
        // private (from A).
        for (int type = 1; type <= 3; type++) {
            for (TourRateOption option : tour.getTourRateOptions()) {
                List<SetterRate> rates = type == 1 ? option.getSharingRate() : type == 2 ? option.getPrivateRate() : option.getWithoutTransfer();
                if (rates != null && rates.size() > 0) {
                    transferTypes.add(type);
                    transferNames.add(rates.get(0).getTransferName());
                    break;
                }
            }
        }
        ListView listView = findViewById(R.id.listViewTransfers);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, transferNames));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TourModel.getInstance().setCurrentSelectedTransferType(transferTypes.get(position));
        // Only the first tour goes through the travel date screen; later tours open the options
        // directly.
        if (TourModel.getInstance().getCurrentTour() == 0) {
            startActivity(new Intent(this, ActivitySelectTravelDate.class));
        } else {
            startActivity(new Intent(this, ActivityTourOptions.class));
        }
    }
}

package com.obmebex.android.shoppingcart;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obmebex.android.R;
import com.obmebex.android.checkupdatedrate.ModelUpdatedRates;
import com.obmebex.android.obmebex.utils.Utils;
import com.obmebex.android.shoppingcart.adapters.AdapterCancellationPolicyHotel;
import com.obmebex.android.shoppingcart.adapters.AdapterCancellationPolicyTour;
import com.obmebex.android.shoppingcart.setters.HotelCancellst;

import java.util.ArrayList;

/**
 * The cancellation policy of a cart line. Extras: "serviceName" ("Tour", "Hotel", or a visa);
 * "tourType" for a tour that needs no server rows (any type but "0" is non-refundable), else the
 * rows of the last getcancellationpolicy reply (ModelShoppingCart); a hotel shows the
 * cancellation terms of the latest-rate check for its index ("position") with "roomTypeName";
 * "visaName" names a visa option.
 */
public class ActivitySCCancellationPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_cancellation_policy);
        Utils.overrideFonts(this, findViewById(android.R.id.content));
        ((TextView) findViewById(R.id.toolbar_text)).setText(getString(R.string.cancellation_policy));
        findViewById(R.id.sliding_drawer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ListView listView = findViewById(R.id.listCancellationPolicy);
        String serviceName = getIntent().getStringExtra("serviceName");
        String visaName = getIntent().getStringExtra("visaName");
        if ("Hotel".equalsIgnoreCase(serviceName)) {
            ArrayList<HotelCancellst> rows = new ArrayList<HotelCancellst>(ModelUpdatedRates.getInstance().getCancellationDetailList().get(getIntent().getIntExtra("position", 0)));
            listView.setAdapter(new AdapterCancellationPolicyHotel(this, rows, getIntent().getStringExtra("roomTypeName")));
        } else if (getIntent().hasExtra("tourType")) {
            listView.setAdapter(new AdapterCancellationPolicyTour(this, getIntent().getStringExtra("tourType"), serviceName, visaName));
        } else {
            listView.setAdapter(new AdapterCancellationPolicyTour(this, ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType(), serviceName, visaName));
        }
    }
}

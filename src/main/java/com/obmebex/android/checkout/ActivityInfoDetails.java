package com.obmebex.android.checkout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obmebex.android.R;

/**
 * "More info" of the booking dialog of ActivityPaymentOptions: what the ticked choice means, by
 * the int extra INFOTAG (1 confirm booking, 2 voucher booking).
 */
public class ActivityInfoDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_text)).setText(R.string.more_info);
        toolbar.findViewById(R.id.sliding_drawer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.info_details_text)).setText(getIntent().getIntExtra("INFOTAG", 2) == 1
                ? R.string.info_confirm_booking : R.string.info_voucher_booking);
    }
}

package com.obmebex.android.passengerdetail;

import android.os.Bundle;
import android.view.View;

/** The first applicant of a visa item, with the passport number as well. */
public class ActivityVisaPassengerDetail extends ActivityTourPassengerDetail {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        passportEditText.setVisibility(View.VISIBLE);
    }
}

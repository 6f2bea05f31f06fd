package com.obmebex.android.passengerdetail;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityTourPassengerDetail extends AppCompatActivity {


}

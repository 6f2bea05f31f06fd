package com.obmebex.android.booking;

import androidx.appcompat.app.AppCompatActivity;

public class MyBookingListActivity extends AppCompatActivity {


}

package com.obmebex.android.hotel.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityHotel extends AppCompatActivity {


}

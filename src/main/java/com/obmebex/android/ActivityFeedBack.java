package com.obmebex.android;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityFeedBack extends AppCompatActivity {


}

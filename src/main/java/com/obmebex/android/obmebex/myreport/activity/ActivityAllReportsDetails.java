package com.obmebex.android.obmebex.myreport.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityAllReportsDetails extends AppCompatActivity {


}

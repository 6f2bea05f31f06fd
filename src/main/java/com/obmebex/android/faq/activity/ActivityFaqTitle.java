package com.obmebex.android.faq.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityFaqTitle extends AppCompatActivity {


}

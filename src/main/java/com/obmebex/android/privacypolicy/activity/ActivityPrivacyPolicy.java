package com.obmebex.android.privacypolicy.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityPrivacyPolicy extends AppCompatActivity {


}

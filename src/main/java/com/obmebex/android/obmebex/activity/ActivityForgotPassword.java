package com.obmebex.android.obmebex.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityForgotPassword extends AppCompatActivity {


}

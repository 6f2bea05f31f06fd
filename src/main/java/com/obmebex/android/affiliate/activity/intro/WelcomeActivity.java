package com.obmebex.android.affiliate.activity.intro;

import androidx.appcompat.app.AppCompatActivity;

public class WelcomeActivity extends AppCompatActivity {


}

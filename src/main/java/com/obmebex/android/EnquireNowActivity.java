package com.obmebex.android;

import androidx.appcompat.app.AppCompatActivity;

public class EnquireNowActivity extends AppCompatActivity {


}

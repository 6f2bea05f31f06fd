package com.obmebex.android.obmebex.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityHome extends AppCompatActivity {


}

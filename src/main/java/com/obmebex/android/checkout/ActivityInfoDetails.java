package com.obmebex.android.checkout;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityInfoDetails extends AppCompatActivity {


}

package com.obmebex.android.contactus;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityContactUs extends AppCompatActivity {


}

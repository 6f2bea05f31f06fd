package com.obmebex.android.visamodule;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityVisaCategories extends AppCompatActivity {


}

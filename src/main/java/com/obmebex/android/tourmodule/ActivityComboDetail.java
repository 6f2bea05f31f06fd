package com.obmebex.android.tourmodule;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityComboDetail extends AppCompatActivity {


}

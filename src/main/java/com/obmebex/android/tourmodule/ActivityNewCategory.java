package com.obmebex.android.tourmodule;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityNewCategory extends AppCompatActivity {


}

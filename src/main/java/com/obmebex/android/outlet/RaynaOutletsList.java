package com.obmebex.android.outlet;

import androidx.appcompat.app.AppCompatActivity;

public class RaynaOutletsList extends AppCompatActivity {


}

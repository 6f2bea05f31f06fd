package com.obmebex.android.shoppingcart;

import androidx.appcompat.app.AppCompatActivity;

public class ActivitySCCancellationPolicy extends AppCompatActivity {


}

package com.obmebex.android.passengerdetail;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityHotelPassengerDetail extends AppCompatActivity {


}

package com.obmebex.android.visamodule.visauploaddocument;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityVisaUploadDocument extends AppCompatActivity {


    public void getStoragePermission(int groupPosition) {
        // TODO public void getStoragePermission(int groupPosition)
    }
}

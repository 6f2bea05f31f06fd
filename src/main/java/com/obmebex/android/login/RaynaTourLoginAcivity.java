package com.obmebex.android.login;

import androidx.appcompat.app.AppCompatActivity;

public class RaynaTourLoginAcivity extends AppCompatActivity {


    public void signInWithLatestGplus() {
        // TODO public void signInWithLatestGplus()
    }
    public static androidx.viewpager.widget.ViewPager mViewPager; // TODO shell
}

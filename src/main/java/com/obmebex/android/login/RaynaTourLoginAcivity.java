package com.obmebex.android.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.obmebex.android.R;
import com.obmebex.android.obmebex.myreport.adapter.AdapterViewPagerMyReport;

/**
 * The customer sign-in screen: its pager holds LoginFragment, which moves the pager through the
 * static mViewPager and signs in with Google through this activity.
 */
public class RaynaTourLoginAcivity extends AppCompatActivity {

    public static ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rayna_tour_login);
        mViewPager = findViewById(R.id.login_view_pager);
        AdapterViewPagerMyReport adapter = new AdapterViewPagerMyReport(getSupportFragmentManager());
        adapter.addFragment(new LoginFragment(), "Sign In");
        mViewPager.setAdapter(adapter);
    }

    /**
     * Google sign-in needs the Google account service, which this build does not hold (like
     * LoginFragment.signInWithFacebook), so nothing is started.
     */
    public void signInWithLatestGplus() {
    }
}

/*
 * Sets up a two-page pager with tabs, the customer report filter first and the booking look-up
 * second, with tab labels taken from the adapter's titles.
 */
package com.obmebex.android.obmebex.myreport.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obmebex.android.ActivityTitleBack;
import com.obmebex.android.R;
import com.obmebex.android.obmebex.myreport.adapter.AdapterViewPagerMyReport;
import com.obmebex.android.obmebex.myreport.fragment.FragmentCustomerReport;
import com.obmebex.android.obmebex.myreport.fragment.FragmentGetBooking;

/**
 * The agent's reports, paged the way the favourites screen pages its lists: the customer report
 * filter and the booking look-up by reference.
 */
public class ActivityMyReport extends ActivityTitleBack {

    public ActivityMyReport() {
        // Reuses the favourites layout, so the pager and tab ids looked up below must exist in it.
        super(R.layout.activity_wishlist, R.string.my_report);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = findViewById(R.id.home_view_pager);
        AdapterViewPagerMyReport adapter = new AdapterViewPagerMyReport(getSupportFragmentManager());
        // The order of the addFragment calls is the tab order; this page is position 0.
        adapter.addFragment(new FragmentCustomerReport(), getString(R.string.heading_customer_report));
        adapter.addFragment(new FragmentGetBooking(), getString(R.string.get_booking));
        // Both pages are added before the adapter is attached, because addFragment sends no change
        // notice; attaching before linking the TabLayout lets setupWithViewPager build one tab per
        // page from getPageTitle.
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}

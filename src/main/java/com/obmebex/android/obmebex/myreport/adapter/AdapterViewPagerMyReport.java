package com.obmebex.android.obmebex.myreport.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class AdapterViewPagerMyReport extends FragmentPagerAdapter {

    public AdapterViewPagerMyReport(FragmentManager fragmentManager) {
        super(fragmentManager);
        // TODO shell
    }


    public void addFragment(Fragment arg0, String title) {
        // TODO void addFragment(Fragment, String title)
    }

    @Override
    public Fragment getItem(int position) {
        return null; // TODO shell
    }

    @Override
    public int getCount() {
        return 0; // TODO shell
    }
}

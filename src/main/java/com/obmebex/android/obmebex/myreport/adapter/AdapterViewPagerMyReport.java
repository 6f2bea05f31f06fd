/*
 * Keeps fragments and titles in two lists filled in step, so each position maps to one fragment
 * and its tab text.
 */
package com.obmebex.android.obmebex.myreport.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages the fragments added to it, each under its title (the tab text). */
public class AdapterViewPagerMyReport extends FragmentPagerAdapter {

    /**
     * Shares its index with titles; addFragment grows the two together.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public AdapterViewPagerMyReport(FragmentManager fragmentManager) {
        // Only the page on screen reaches the resumed state; the others stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Sends no change notice, so call it before the pager gets this adapter.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

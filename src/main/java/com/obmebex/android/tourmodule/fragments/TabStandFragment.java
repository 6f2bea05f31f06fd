package com.obmebex.android.tourmodule.fragments;

/**
 * The home of a tab stand (kiosk): the list of cities that have tours, with its search, as
 * FragmentTourList shows it.
 */
public class TabStandFragment extends FragmentTourList {
}

package com.obmebex.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The older home content, shown while no white-label site is loaded: the home screen's tiles
 * without the site's offers (which need the site's details to be asked for).
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_home_new_raynatour, container, false);
    }
}

package com.obmebex.android.tourmodule.fragments;

import androidx.fragment.app.Fragment;

public class TabStandFragment extends Fragment {


    public TabStandFragment() {
    }
}

package com.obmebex.android;

import androidx.fragment.app.Fragment;

public class HomeFragment extends Fragment {


    public HomeFragment() {
    }
}

package com.obmebex.android.tourmodule.fragments;

import androidx.fragment.app.Fragment;

public class ToursFragment extends Fragment {


    public void getShareList() {
        // TODO void getShareList()
    }

    public void showFilterDialog() {
        // TODO void showFilterDialog()
    }
    public com.obmebex.android.tourmodule.adapters.AdapterTourListSearch adapterTourList; // TODO shell
    public com.obmebex.android.tourmodule.adapters.AdapterTourListSearch adapterCombolist; // TODO shell
}

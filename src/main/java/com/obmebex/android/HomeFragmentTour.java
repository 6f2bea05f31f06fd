/*
 * A fragment with no view, no state and no behaviour beyond the base onCreate.
 */
package com.obmebex.android;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class HomeFragmentTour extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}

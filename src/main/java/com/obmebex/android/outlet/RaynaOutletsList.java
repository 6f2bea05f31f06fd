package com.obmebex.android.outlet;

import com.obmebex.android.ActivityTitleBack;
import com.obmebex.android.R;

/**
 * The list of the agency's outlets near the user (drawer "Outlets near me"): its title and the back arrow; nothing in the app gives it more.
 */
public class RaynaOutletsList extends ActivityTitleBack {

    public RaynaOutletsList() {
        super(R.layout.toolbar_title_back, R.string.outlets_near_me);
    }
}

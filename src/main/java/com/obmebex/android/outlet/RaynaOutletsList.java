package com.obmebex.android.outlet;

import com.obmebex.android.R;
import com.obmebex.android.contactus.ActivityContactUs;

/**
 * The agency's outlets (drawer "Outlets near me"): the Contact Us offices and their map under this title.
 */
public class RaynaOutletsList extends ActivityContactUs {

    public RaynaOutletsList() {
        super(R.string.outlets_near_me);
    }
}

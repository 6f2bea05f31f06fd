/*
 * Callback telling a listener which pager fragment to remove, with its title.
 */
package com.obmebex.android.shoppingcart.listners;

import androidx.fragment.app.Fragment;

public interface ViewPagerDeleteListener {


    void fragmentDelete(Fragment fragment, String title);
}

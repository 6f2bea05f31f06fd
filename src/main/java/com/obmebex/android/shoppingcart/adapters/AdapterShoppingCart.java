package com.obmebex.android.shoppingcart.adapters;

import java.util.ArrayList;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class AdapterShoppingCart extends FragmentStatePagerAdapter {

    public AdapterShoppingCart(FragmentManager fragmentManager, ArrayList<Fragment> list) {
        super(fragmentManager);
        // TODO shell
    }

    @Override
    public Fragment getItem(int position) {
        return null; // TODO shell
    }

    @Override
    public int getCount() {
        return 0; // TODO shell
    }
}

package com.obmebex.android.shoppingcart.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obmebex.android.shoppingcart.fragments.FragmentHolidayShoppingCart;
import com.obmebex.android.shoppingcart.fragments.FragmentHotelShoppingCart;
import com.obmebex.android.shoppingcart.fragments.FragmentVisaShoppingCart;

import java.util.ArrayList;

/**
 * The cart's tab pages, one per kind of line that the cart holds. A fragment's position is its
 * index in the list (POSITION_NONE when it is no longer there, so the pager drops its page).
 */
public class AdapterShoppingCart extends FragmentStatePagerAdapter {

    private final ArrayList<Fragment> listFragment;

    public AdapterShoppingCart(FragmentManager fragmentManager, ArrayList<Fragment> listFragment) {
        super(fragmentManager);
        this.listFragment = listFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }

    @Override
    public int getItemPosition(Object object) {
        int position = listFragment.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = listFragment.get(position);
        if (fragment instanceof FragmentVisaShoppingCart) {
            return "Visa";
        } else if (fragment instanceof FragmentHotelShoppingCart) {
            return "Hotel";
        } else if (fragment instanceof FragmentHolidayShoppingCart) {
            return "Holiday";
        }
        return "Tour";
    }
}

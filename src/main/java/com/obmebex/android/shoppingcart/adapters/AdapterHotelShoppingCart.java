package com.obmebex.android.shoppingcart.adapters;

import android.view.ViewGroup;
import android.view.View;
import java.util.ArrayList;
import android.widget.BaseAdapter;
import android.content.Context;
import com.obmebex.android.shoppingcart.fragments.FragmentHotelShoppingCart;
import com.obmebex.android.shoppingcart.setters.ShoppingCartHotelObject;

public class AdapterHotelShoppingCart extends BaseAdapter {


    public AdapterHotelShoppingCart(Context context0, ArrayList<ShoppingCartHotelObject> arraylist1, FragmentHotelShoppingCart fragmenthotelshoppingcart2) {
    }

    @Override
    public int getCount() {
        return 0; // TODO shell
    }

    @Override
    public Object getItem(int position) {
        return null; // TODO shell
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView; // TODO shell
    }
}

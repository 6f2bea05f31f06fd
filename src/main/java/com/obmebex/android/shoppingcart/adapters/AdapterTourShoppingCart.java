package com.obmebex.android.shoppingcart.adapters;

import android.view.ViewGroup;
import android.view.View;
import java.util.ArrayList;
import android.widget.BaseAdapter;
import android.content.Context;
import com.obmebex.android.shoppingcart.fragments.FragmentTourShopingCart;
import com.obmebex.android.shoppingcart.ShoppingCartObject;
import android.widget.TextView;

public class AdapterTourShoppingCart extends BaseAdapter {


    public AdapterTourShoppingCart(Context context0, ArrayList<ShoppingCartObject> arraylist1, TextView textview2, TextView textview3, FragmentTourShopingCart fragmenttourshopingcart4) {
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

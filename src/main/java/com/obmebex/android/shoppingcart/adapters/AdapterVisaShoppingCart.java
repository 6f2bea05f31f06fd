package com.obmebex.android.shoppingcart.adapters;

import android.view.ViewGroup;
import android.view.View;
import java.util.ArrayList;
import android.widget.BaseAdapter;
import android.content.Context;
import com.obmebex.android.shoppingcart.fragments.FragmentVisaShoppingCart;
import com.obmebex.android.shoppingcart.setters.LstVisaCart;

public class AdapterVisaShoppingCart extends BaseAdapter {


    public AdapterVisaShoppingCart(Context context0, ArrayList<LstVisaCart> arraylist1, FragmentVisaShoppingCart fragmentvisashoppingcart2) {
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

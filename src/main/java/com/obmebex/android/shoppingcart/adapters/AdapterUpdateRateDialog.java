package com.obmebex.android.shoppingcart.adapters;

import android.view.ViewGroup;
import android.view.View;
import java.util.ArrayList;
import android.widget.BaseAdapter;
import android.content.Context;
import com.obmebex.android.shoppingcart.setters.ObjectUpdatedRatesDetail;

public class AdapterUpdateRateDialog extends BaseAdapter {


    public AdapterUpdateRateDialog(Context context0, ArrayList<ObjectUpdatedRatesDetail> arraylist1) {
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

package com.obmebex.android.tourmodule.adapters;

import com.obmebex.android.tourmodule.setters.Tour;
import java.util.List;
import android.content.Context;
import android.view.ViewGroup;
import android.view.View;
import android.widget.BaseAdapter;

public class AdapterTravelDate extends BaseAdapter {

    public AdapterTravelDate(Context context, List<Tour> list) {
        // TODO shell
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

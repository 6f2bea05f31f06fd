package com.obmebex.android.tourmodule.adapters;

import com.obmebex.android.tourmodule.setters.tour.TourList;
import java.util.List;
import android.content.Context;
import android.view.ViewGroup;
import android.view.View;
import android.widget.BaseAdapter;

public class AdapterTourListSearch extends BaseAdapter {

    public AdapterTourListSearch(Context context, List<TourList> list) {
        // TODO shell
    }


    public void resetFilter() {
        // TODO shell
    }

    public void filter(String query) {
        // TODO void filter(String query)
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

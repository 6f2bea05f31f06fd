package com.obmebex.android.tourmodule.adapters;

import com.obmebex.android.tourmodule.setters.CityTourImage;
import java.util.List;
import android.content.Context;
import android.view.ViewGroup;
import android.view.View;
import android.widget.BaseAdapter;

public class DetailScreenImageAdapter extends BaseAdapter {

    public DetailScreenImageAdapter(Context context, List<CityTourImage> list) {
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

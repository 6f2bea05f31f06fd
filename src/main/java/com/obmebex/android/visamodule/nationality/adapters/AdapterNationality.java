/*
 * Supplies NationalityList entries to a spinner or list, each row showing the entry's nationality
 * text in a single TextView. New rows are inflated and their TextView cached in a ViewHolder
 * stored as the row's tag, so recycled rows skip the lookup; notifyData replaces the backing list
 * and triggers a redraw.
 */
package com.obmebex.android.visamodule.nationality.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.visamodule.visasetter.NationalityList;

import java.util.ArrayList;
import java.util.List;

public class AdapterNationality extends BaseAdapter {

    Context context;
    private static final String TAG = AdapterNationality.class.getSimpleName();

    /**
     * Kept by reference from the constructor or notifyData; getCount and getView read it directly,
     * so it must not be null.
     */
    List<NationalityList> nationality;

    public AdapterNationality(Context context, List<NationalityList> nationality) {
        this.context = context;
        this.nationality = nationality;
    }

    @Override
    public int getCount() {
        return nationality.size();
    }

    @Override
    public Object getItem(int position) {
        return nationality.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.spinner_natinality_item, null);
            convertView.setTag(viewHolder);
            viewHolder.txtNationality = convertView.findViewById(R.id.txtNationality);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Unlike the other two nationality adapters, no font is applied here, so rows keep the
        // layout's own text style.
        viewHolder.txtNationality.setText(nationality.get(position).getNationality());


        return convertView;
    }

    public void notifyData(ArrayList<NationalityList> nationality) {
        this.nationality = nationality;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView txtNationality;
    }
}

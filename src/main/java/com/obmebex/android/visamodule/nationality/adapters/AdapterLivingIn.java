/*
 * Backs a spinner or list of LstLiving entries, showing each entry's living name in a single
 * TextView row. Rows are inflated once and then reused through a ViewHolder kept in the view's
 * tag, and notifyData swaps the whole list and asks the attached view to redraw.
 */
package com.obmebex.android.visamodule.nationality.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.visamodule.visasetter.LstLiving;

import java.util.ArrayList;
import java.util.List;

public class AdapterLivingIn extends BaseAdapter {

    Context context;
    private static final String TAG = AdapterNationality.class.getSimpleName();
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes to it appear after
     * the next redraw.
     */
    List<LstLiving> nationality;

    public AdapterLivingIn(Context context, List<LstLiving> nationality) {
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
            // The tag is set before the holder's field is filled; this works because the tag
            // refers to the same holder object that the next line fills.
            convertView.setTag(viewHolder);
            viewHolder.txtNationality = convertView.findViewById(R.id.txtNationality);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtNationality.setText(nationality.get(position).getLivingName());
        Fonts.getInstance().setTextViewFont(viewHolder.txtNationality, 2);


        return convertView;
    }

    public void notifyData(ArrayList<LstLiving> nationality) {
        this.nationality = nationality;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView txtNationality;
    }
}

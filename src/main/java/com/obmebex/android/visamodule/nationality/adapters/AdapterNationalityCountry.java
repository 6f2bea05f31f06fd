/*
 * Adapts a list of LstNationlity items for a spinner or list, writing each item's nationality into
 * the txtNationality view of a shared row layout. It uses the same pattern as the other
 * nationality adapters: a ViewHolder cached as the row tag for reuse, and notifyData to swap the
 * list and request a redraw.
 */
package com.obmebex.android.visamodule.nationality.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.visamodule.visasetter.LstNationlity;

import java.util.ArrayList;
import java.util.List;

public class AdapterNationalityCountry extends BaseAdapter {

    Context context;
    private static final String TAG = AdapterNationality.class.getSimpleName();

    /**
     * Referenced, not copied; getCount returns its size, so an empty list yields no rows.
     */
    List<LstNationlity> nationality;

    public AdapterNationalityCountry(Context context, List<LstNationlity> nationality) {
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
            // A recycled row already carries its holder, so its TextView is reused without another
            // findViewById.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtNationality.setText(nationality.get(position).getNationality());
        // Font style 2 from the Fonts instance is set on every bind, for recycled rows as well as
        // new ones.
        Fonts.getInstance().setTextViewFont(viewHolder.txtNationality, 2);

        return convertView;
    }

    public void notifyData(ArrayList<LstNationlity> nationality) {
        this.nationality = nationality;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView txtNationality;
    }
}

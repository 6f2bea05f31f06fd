/*
 * Supplies the about-us list rows: each SetterAboutUs becomes a terms_row view showing a title and
 * a description. Rows are inflated once and then recycled, with a ViewHolder stored in the view's
 * tag so getView reaches both text views without searching the layout again.
 */
package com.obmebex.android.aboutus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.aboutus.setter.SetterAboutUs;
import com.obmebex.android.font.Fonts;

import java.util.ArrayList;

public class AdapterAboutUs extends BaseAdapter {

    private Context context;
    private ArrayList<SetterAboutUs> list;


    public AdapterAboutUs(Context context, ArrayList<SetterAboutUs> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        View view;

        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder attached before the fields are filled.
        if (convertView == null) {

            holder = new ViewHolder();
            view = inflater.inflate(R.layout.terms_row, viewGroup, false);
            view.setTag(holder);

            holder.titleTextView = view.findViewById(R.id.terms_title_text);
            holder.descrText = view.findViewById(R.id.terms_desc_text);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // An empty title hides the title view; because rows are recycled, the else branch must set
        // it visible again or a reused row would keep a hidden title.
        if (list.get(position).getTitle().equalsIgnoreCase("")) {
            holder.titleTextView.setVisibility(View.GONE);
        } else {
            holder.titleTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setText(list.get(position).getTitle());
        }
        holder.descrText.setText(list.get(position).getDescription());
        // Fonts are reapplied on every bind: style 2 for the description and style 3 for the
        // title.
        Fonts.getInstance().setTextViewFont(holder.descrText, 2);
        Fonts.getInstance().setTextViewFont(holder.titleTextView, 3);
        return view;
    }

    private class ViewHolder {

        private TextView titleTextView;
        private TextView descrText;

    }
}

/*
 * Shows terms and conditions as rows of a title and a description, hiding the title view when the
 * title is empty. Rows are inflated once and reused through a ViewHolder kept in the view's tag.
 * Each bind resets visibility, text and fonts so that a recycled row shows only its own entry.
 */
package com.obmebex.android.checkout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.checkout.setters.SetterTermsAndConditions;
import com.obmebex.android.font.Fonts;

import java.util.ArrayList;

/**
 * It sets terms and conditions in listview
 */
public class TermsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<SetterTermsAndConditions> setterTermsAndConditionsArrayList;
    private Context context;

    public TermsAdapter(Context context, ArrayList<SetterTermsAndConditions> setterTermsAndConditionsArrayList) {
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.context = context;
        this.setterTermsAndConditionsArrayList = setterTermsAndConditionsArrayList;
    }

    @Override
    public int getCount() {

        return setterTermsAndConditionsArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Entries are not exposed through getItem or getItemId; getView reads the list by position
        // directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        View view;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.terms_row, parent, false);
            view.setTag(viewHolder);

            viewHolder.titleTextView = view.findViewById(R.id.terms_title_text);
            viewHolder.descrText = view.findViewById(R.id.terms_desc_text);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Visibility is set in both branches because a recycled row may still be GONE from an
        // earlier entry with an empty title.
        if (setterTermsAndConditionsArrayList.get(position).getTermsAndConditionTittle().equalsIgnoreCase("")) {
            viewHolder.titleTextView.setVisibility(View.GONE);
        } else {
            viewHolder.titleTextView.setVisibility(View.VISIBLE);
        }
        // The title text is set even when the view is hidden, so the recycled view never keeps an
        // older title.
        viewHolder.titleTextView
                .setText(setterTermsAndConditionsArrayList.get(position).getTermsAndConditionTittle());
        viewHolder.descrText
                .setText(setterTermsAndConditionsArrayList.get(position).getTermsAndConditionDescription());

        // set fonts to views
        Fonts.getInstance().setTextViewFont(viewHolder.titleTextView, 3);
        // Both text views get font style 3 on every bind, recycled rows included.
        Fonts.getInstance().setTextViewFont(viewHolder.descrText, 3);


        return view;
    }

    /**
     * holds views of a row
     */
    private class ViewHolder {
        private TextView titleTextView;
        private TextView descrText;

    }
}

/*
 * Feeds visa-country rows to a list, switching rows between a first-image layout and a child
 * layout. Which rows get switched depends on lastPosition, a counter kept across getView calls, so
 * the outcome depends on how many rows have been bound before and in what order, not only on the
 * position.
 */
package com.obmebex.android.visamodule.visaadapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obmebex.android.R;
import com.obmebex.android.visamodule.visaobject.LstVisaCountry;

import java.util.ArrayList;
import java.util.List;

public class AdapterVisaCategory extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<LstVisaCountry> mVisaCountries = new ArrayList<>();
    private Context mContext;
    private String TAG = AdapterVisaCategory.class.getSimpleName();
    /**
     * Only getView changes this counter, and only by increments, so it never returns to 0 once
     * rows have been bound.
     */
    private int lastPosition = 0;

    public AdapterVisaCategory(Context context, List<LstVisaCountry> lstVisaCountries) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.mVisaCountries = lstVisaCountries;
    }

    @Override
    public int getCount() {
        return mVisaCountries.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisaCountries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        final LstVisaCountry visaCountry = (LstVisaCountry) getItem(position);

        if (convertView == null) {

            mViewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.visa_category_item, parent, false);
            convertView.setTag(mViewHolder);
            mViewHolder.firstImageLayout = convertView.findViewById(R.id.visa_first_image_layout);
            mViewHolder.childMainLinearLayout = convertView.findViewById(R.id.visa_child_main_layout);


        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        Log.i(TAG, "Visa List  : " + String.valueOf(mVisaCountries.get(position)));

        // Trace with four items bound in order 0 to 3: row 0 shows the image layout; row 1 sees 0
        // < 4, shows it and moves the counter to 2; row 2 raises it to 3 and, since 3 < 4, shows
        // it; row 3 shows it and moves it to 5. After that only row 0 is changed on later binds.
        if (position % 2 == 0) {
            if (position==0) {
                mViewHolder.firstImageLayout.setVisibility(View.VISIBLE);
                mViewHolder.childMainLinearLayout.setVisibility(View.GONE);
            } else {
                // Once the counter has reached the list size the row is left untouched, so a
                // recycled view keeps whatever visibility it had before.
                if (lastPosition < mVisaCountries.size()) {
                    lastPosition = lastPosition+1;

                    if(lastPosition < mVisaCountries.size()) {

                        mViewHolder.firstImageLayout.setVisibility(View.VISIBLE);
                        mViewHolder.childMainLinearLayout.setVisibility(View.GONE);

                    }

                }

            }

        } else {
            if (lastPosition < mVisaCountries.size()) {
                mViewHolder.firstImageLayout.setVisibility(View.VISIBLE);
                mViewHolder.childMainLinearLayout.setVisibility(View.GONE);
                lastPosition = lastPosition + 1;
                lastPosition = lastPosition + 1;

            }
        }

        return convertView;
    }

    private class ViewHolder {

        private RelativeLayout firstImageLayout;
        private LinearLayout childMainLinearLayout;

    }
}

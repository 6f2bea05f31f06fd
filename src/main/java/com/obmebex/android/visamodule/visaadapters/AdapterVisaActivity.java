/*
 * Lists visa types, one row each, titled from the item's country name. The adapter copies the
 * given list into its own ArrayList both on construction and in setData, so later edits to the
 * caller's list do not reach the rows until setData is called again. Each bind reapplies the title
 * font and size and hides the description line.
 */
package com.obmebex.android.visamodule.visaadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.visamodule.visasetter.Listofvisa;

import java.util.ArrayList;
import java.util.List;

public class AdapterVisaActivity extends BaseAdapter {

    private List<Listofvisa> mVisaList;
    private Context context;
    private LayoutInflater layoutInflater;
    private int[] visaTypeImage;
    private int[] visaCategoryImage;

    private static final String TAG = AdapterVisaActivity.class.getSimpleName();

    public AdapterVisaActivity(Context context, ArrayList<Listofvisa> visas) {
        // The inflater is fetched once here and reused for every new row in getView.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.mVisaList = new ArrayList<>();
        this.mVisaList.addAll(visas);
    }

    @Override
    public int getCount() {
        return mVisaList.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an item's id changes whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.visa_adapter, parent, false);
            convertView.setTag(mViewHolder);
            mViewHolder.visaTypeTextView = convertView.findViewById(R.id.visa_type_text);
            mViewHolder.visaSubText = convertView.findViewById(R.id.visa_sub_text);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();

        }
        Fonts.getInstance().setTextViewFont(mViewHolder.visaTypeTextView, 3);
        // The description is still written below but stays hidden, because visibility is forced to
        // GONE on every bind, including recycled rows.
        mViewHolder.visaSubText.setVisibility(View.GONE);
        final Listofvisa listofvisa = mVisaList.get(position);
        mViewHolder.visaSubText.setText(listofvisa.getDescription());
        // Avoids a doubled word: a name already containing "visa" in any case is used as is, so
        // "Tourist Visa" stays unchanged while "Oman" becomes "Oman Visa".
        if (listofvisa.getCountryName().toLowerCase().contains("visa")) {
            mViewHolder.visaTypeTextView.setText(listofvisa.getCountryName());
        } else {
            mViewHolder.visaTypeTextView.setText(listofvisa.getCountryName() + " Visa");
        }

        // Size 18 in scaled pixels, the default unit of setTextSize, set on every bind so it
        // overrides any size the layout declares.
        mViewHolder.visaTypeTextView.setTextSize(18);

        return convertView;
    }

    public void setData(ArrayList<Listofvisa> visas) {
        this.mVisaList = new ArrayList<>();
        this.mVisaList.addAll(visas);
        notifyDataSetChanged();
    }

    private class ViewHolder {

        private TextView visaTypeTextView, secondImageVisaTypeTextView, thirdImageVisaTypeTextView, visaSubText;
        private LinearLayout linearImageLayout;
        private RelativeLayout relativeLayout, imageChildFirst, imageChildSecond;

    }

}

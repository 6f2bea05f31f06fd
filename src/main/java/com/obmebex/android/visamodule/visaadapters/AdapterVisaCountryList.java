/*
 * Displays a plain list of country names, one TextView row per string, reusing rows through a
 * ViewHolder stored in each row's tag.
 */
package com.obmebex.android.visamodule.visaadapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.R;

import java.util.ArrayList;

public class AdapterVisaCountryList extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference; the adapter has no method to replace it, so new names must go into this
     * same list before the list view is told to refresh.
     */
    private ArrayList<String> countriesList;
    public AdapterVisaCountryList(Context context, ArrayList<String> countriesList) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.countriesList = countriesList;
    }

    @Override
    public int getCount() {
        // The size is logged at debug level on every call, then returned.
        Log.d("Adapter Array",String.valueOf(countriesList.size()));
        return countriesList.size();
    }

    @Override
    public Object getItem(int position) {
        return countriesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            // Inflated against the parent with attachToRoot false, so the row gets layout params
            // suited to the parent without being added to it here.
            convertView = inflater.inflate(R.layout.layout_visa_country_list_adapter,parent,false);
            viewHolder.countryName = convertView.findViewById(R.id.country_name);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.countryName.setText(countriesList.get(position));

        return convertView;
    }

    private class ViewHolder{

        TextView countryName;
    }
}

/*
 * Lists preferred cities in rows showing an image, a name, a tour count and a minimum price in the
 * current currency, and supports filtering by name. Two list fields are involved:
 * listSetterPrefferdCities is what the rows read, and allSetterPrefferdCities is the source the
 * filter searches. The constructor and updateList point both fields at the same list. The filter
 * builds a result from the full list and publishes it into the displayed field, then asks the view
 * to redraw. getView recycles row views through a Holder kept in the view tag.
 */
package com.obmebex.android.tourmodule.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.markup.Markup;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterCity extends BaseAdapter implements Filterable {
    private Context context;
    /**
     * The rows currently shown. It is swapped for filter results in publishResults.
     */
    private ArrayList<SetterPrefferdCity> listSetterPrefferdCities;
    private Picasso picasso;
    /**
     * Both list fields start as the same object, so the unfiltered view equals the full list.
     */
    public AdapterCity(Context context, ArrayList<SetterPrefferdCity> listSetterPrefferdCities) {
        this.context = context;
        this.listSetterPrefferdCities = listSetterPrefferdCities;
        this.allSetterPrefferdCities = listSetterPrefferdCities;
        picasso=Picasso.get();
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public int getCount() {
        return listSetterPrefferdCities.size();
    }
    @Override
    public SetterPrefferdCity getItem(int position) {
        return listSetterPrefferdCities.get(position);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_tour_city, null);
            holder = new Holder();
            holder.imgViewBackGround = (ImageView) convertView.findViewById(R.id.imgTourCity);
            holder.txtSubText = (TextView) convertView.findViewById(R.id.txtTourCitySubText);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTourCityName);
            holder.txtCurrenacy=(TextView) convertView.findViewById(R.id.txtSelectCityCurrentCurrancy);
            holder.txtPrice=(TextView) convertView.findViewById(R.id.txtSelectCityPrice);
            holder.txtFromSelectCity=(TextView) convertView.findViewById(R.id.txtFromSelectCity);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Log.d("test","image path "+listSetterPrefferdCities.get(position).getImagePath());
        // Any exception from the image load is logged, and the rest of the row is still filled in.
        try {
            picasso.load(listSetterPrefferdCities.get(position).getImagePath())
                    .placeholder(R.drawable.rayna_place_holder).into(holder.imgViewBackGround);
        }catch (Exception e){
            Log.d("test","exception "+e.toString());
        }

        holder.txtTitle.setText(listSetterPrefferdCities.get(position).getCityName());
        Fonts.getInstance().setTextViewFont(holder.txtTitle, 3);
        holder.txtSubText.setText("Total tours:"+listSetterPrefferdCities.get(position).getCount());
        Fonts.getInstance().setTextViewFont(holder.txtSubText, 3);
        Fonts.getInstance().setTextViewFont(holder.txtFromSelectCity,3);
        String currencyPrefix;

        // The prefix is always the currency code plus a space, for example "SAR " or "USD ".
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                currencyPrefix = "AED ";
            } else {
                currencyPrefix = "SAR ";
            }
        } else {
            currencyPrefix = RaynaCurrencyManager.currentCurrency + " ";
        }
        // A city without a min price shows none.
        if (listSetterPrefferdCities.get(position).getMinPrice() == null) {
            // Recycled rows may still hold an earlier city's price, so both fields are blanked
            // before the early return.
            holder.txtPrice.setText("");
            holder.txtCurrenacy.setText("");
            return convertView;
        }
        // Markup is applied to the base price first. Non-AED currencies are then divided by the
        // exchange value. For example, if markup gives 110 and the exchange value is 3.67, the row
        // shows about 29.97.
        double finalfareValue = Markup.getTotalMarkup(listSetterPrefferdCities.get(position).getMinPrice().doubleValue());
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            finalfareValue = finalfareValue / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue();
        }
        holder.txtPrice.setText(""+RaynaUtils.displayCurrency(finalfareValue));
        Fonts.getInstance().setTextViewFont(holder.txtPrice, 3);
        holder.txtCurrenacy.setText(" "+currencyPrefix);
        Fonts.getInstance().setTextViewFont(holder.txtCurrenacy, 3);
        return convertView;
    }

    /**
     * Caches each row's child views so findViewById runs once per inflated view.
     */
    private class Holder {
        private ImageView imgViewBackGround;
        private TextView txtTitle;
        private TextView txtSubText, txtPrice, txtCurrenacy, txtFromSelectCity;

    }
    /**
     * Created on first request and reused afterwards.
     */
    private FilterList filterList;
    /**
     * The full list that every filter pass searches, whatever is currently shown.
     */
    private ArrayList<SetterPrefferdCity> allSetterPrefferdCities;
    @Override
    public Filter getFilter() {
        if(filterList==null){
            filterList=new FilterList();
        }
        return filterList;
    }
    /**
     * Resets both lists to the new data, which drops any active filter result.
     */
    public void updateList(ArrayList<SetterPrefferdCity> listSetterPrefferdCities)
    {
        this.listSetterPrefferdCities = listSetterPrefferdCities;
        this.allSetterPrefferdCities=listSetterPrefferdCities;
        notifyDataSetChanged();
    }
    private class FilterList extends Filter{
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults=new FilterResults();
            if(constraint!=null && constraint.length()>0){
                List<SetterPrefferdCity> listSetterPrefferdCityList=new ArrayList<>();
                String query = constraint.toString().toLowerCase();
                for(SetterPrefferdCity setterPrefferdCity:allSetterPrefferdCities){
                    if(setterPrefferdCity.getCityName().toLowerCase().trim().contains(query)){
                        listSetterPrefferdCityList.add(setterPrefferdCity);
                    }
                }
                filterResults.count=listSetterPrefferdCityList.size();
                filterResults.values=listSetterPrefferdCityList;
            }else{
                filterResults.count=allSetterPrefferdCities.size();
                filterResults.values=allSetterPrefferdCities;
            }
            return filterResults;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            // Both filtering branches yield an ArrayList, so this cast holds for results this
            // filter produces.
            listSetterPrefferdCities=(ArrayList<SetterPrefferdCity>)filterResults.values;
            notifyDataSetChanged();
        }
    }
}

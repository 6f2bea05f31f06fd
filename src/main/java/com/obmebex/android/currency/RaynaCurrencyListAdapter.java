/*
 * Supplies the rows of the currency list. Each row shows the full name, symbol and short name from
 * the shared list, and the row whose short name matches RaynaCurrencyManager.currentCurrency is
 * drawn bold in action_bar_blue. Because rows are recycled through convertView, each call sets
 * colour and typeface on all three views again.
 */
package com.obmebex.android.currency;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.obmebex.currency.setter.SetterCurrencyListResponse;

import java.util.ArrayList;

public class RaynaCurrencyListAdapter extends BaseAdapter{

    private ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses;

    Context context;

    public RaynaCurrencyListAdapter(Context context, ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses){
        this.context = context;
        // Keeps the caller's list reference, not a copy, so the activity and the adapter see the
        // same entries.
        this.setterCurrencyListResponses = setterCurrencyListResponses;

    }

    @Override
    public int getCount() {
        // The row count is the list size; an empty list shows no rows.
        return setterCurrencyListResponses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every row, so callers index the list themselves, as the activity's
        // click listener does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so click handlers must use position, not id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null){
            // A new row is inflated only when no recycled view is given; a recycled view keeps its
            // last styling until the branch below overwrites it.
            convertView = View.inflate(context, R.layout.currency_list_layout, null);
        }
        TextView currencyTitle = (TextView) convertView.findViewById(R.id.currency_title);
        currencyTitle.setText(setterCurrencyListResponses.get(position).getCurrencyFullName());

        TextView currencySymbol = (TextView) convertView.findViewById(R.id.currency_symbol);
        currencySymbol.setText(setterCurrencyListResponses.get(position).getCurrencySymbol());

        TextView currencyAbbrevations = (TextView) convertView.findViewById(R.id.currency_abbrevations);
        currencyAbbrevations.setText(setterCurrencyListResponses.get(position).getCurrencyShortname());

        // The match ignores case, so "aed" and "AED" both highlight. The else branch must reset
        // every view, or a recycled bold row would stay bold.
        if (RaynaCurrencyManager.currentCurrency.equalsIgnoreCase(setterCurrencyListResponses.get(position).getCurrencyShortname())){
            currencyTitle.setTextColor(context.getResources().getColor(R.color.action_bar_blue));
            currencyTitle.setTypeface(Typeface.DEFAULT_BOLD);

            currencySymbol.setTextColor(context.getResources().getColor(R.color.action_bar_blue));
            currencySymbol.setTypeface(Typeface.DEFAULT_BOLD);

            currencyAbbrevations.setTextColor(context.getResources().getColor(R.color.action_bar_blue));
            currencyAbbrevations.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            currencyTitle.setTextColor(context.getResources().getColor(R.color.text_color));
            currencyTitle.setTypeface(Typeface.DEFAULT);

            currencySymbol.setTextColor(context.getResources().getColor(R.color.text_color));
            currencySymbol.setTypeface(Typeface.DEFAULT);

            currencyAbbrevations.setTextColor(context.getResources().getColor(R.color.text_color));
            currencyAbbrevations.setTypeface(Typeface.DEFAULT);
        }

        return convertView;
    }
}

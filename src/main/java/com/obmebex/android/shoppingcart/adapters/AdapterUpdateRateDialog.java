/*
 * Fills the rate-change dialog's list with one row per ObjectUpdatedRatesDetail, showing the
 * line's title and its old and new price. Each price goes through
 * AdapterHotelShoppingCart.inCurrency and RaynaUtils.displayCurrency. The result is placed into
 * the cart_old_rate or cart_new_rate string together with RaynaCurrencyManager.currentCurrency.
 */
package com.obmebex.android.shoppingcart.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.shoppingcart.setters.ObjectUpdatedRatesDetail;

import java.util.ArrayList;

/** The lines of the rate-change dialog: each line's old and new amount in the chosen currency. */
public class AdapterUpdateRateDialog extends BaseAdapter {

    private final Context context;
    private final ArrayList<ObjectUpdatedRatesDetail> listRatesDetails;

    public AdapterUpdateRateDialog(Context context, ArrayList<ObjectUpdatedRatesDetail> listRatesDetails) {
        this.context = context;
        this.listRatesDetails = listRatesDetails;
    }

    @Override
    public int getCount() {
        return listRatesDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return listRatesDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating against parent with attachToRoot false gives the row the list's layout params
        // without adding it, since the ListView adds rows itself. A convertView is reused as it
        // is.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_update_rate, parent, false);
        ObjectUpdatedRatesDetail detail = listRatesDetails.get(position);
        ((TextView) row.findViewById(R.id.txtRateTitle)).setText(detail.getTitle());
        ((TextView) row.findViewById(R.id.txtOldRate)).setText(context.getString(R.string.cart_old_rate, RaynaCurrencyManager.currentCurrency, RaynaUtils.displayCurrency(AdapterHotelShoppingCart.inCurrency(detail.getOldPrice()))));
        ((TextView) row.findViewById(R.id.txtNewRate)).setText(context.getString(R.string.cart_new_rate, RaynaCurrencyManager.currentCurrency, RaynaUtils.displayCurrency(AdapterHotelShoppingCart.inCurrency(detail.getNewPrice()))));
        // currentCurrency is read at bind time, so a row rebound after a currency change shows the
        // new code.
        return row;
    }
}

/*
 * Lists the tour lines of the cart in a ListView and deletes a line from its menu icon. Rows reuse
 * convertView and are filled by AdapterReclerTourHolidayCart.bindTour. A click sends every
 * shopping cart id of the line's tours to DeleteCartLines.confirm. Once the server replies,
 * FragmentTourShopingCart.updateData gets the line's current index.
 */
package com.obmebex.android.shoppingcart.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.shoppingcart.ShoppingCartObject;
import com.obmebex.android.shoppingcart.fragments.FragmentTourShopingCart;
import com.obmebex.android.tourmodule.setters.Tour;

import java.util.ArrayList;

/**
 * The tour lines of the cart for FragmentTourShopingCart: tour or combo, option, date, status and
 * the amount in the chosen currency; the row's menu icon deletes the line. The total and count
 * views are not used (null).
 */
public class AdapterTourShoppingCart extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, so the fragment's removals change what getCount and indexOf see.
     */
    private final ArrayList<ShoppingCartObject> listTours;
    private final FragmentTourShopingCart fragmentTourShopingCart;

    public AdapterTourShoppingCart(Context context, ArrayList<ShoppingCartObject> listTours, TextView totalCost, TextView count, FragmentTourShopingCart fragmentTourShopingCart) {
        this.context = context;
        this.listTours = listTours;
        this.fragmentTourShopingCart = fragmentTourShopingCart;
    }

    @Override
    public int getCount() {
        return listTours.size();
    }

    @Override
    public Object getItem(int position) {
        return listTours.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when a line above is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : View.inflate(context, R.layout.shopping_cart_lis_row, null);
        final ShoppingCartObject line = listTours.get(position);
        AdapterReclerTourHolidayCart.bindTour(context, row, line);
        // Set on every getView so that a recycled row acts on its new line.
        row.findViewById(R.id.shopping_cart_edit_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> userCartIds = new ArrayList<>();
                // One cart line can group several tours, each with its own shopping cart id, so
                // all of them are deleted together.
                for (Tour tour : line.getListTours()) {
                    userCartIds.add(tour.getShoppingCartId());
                }
                DeleteCartLines.confirm(context, userCartIds, new Runnable() {
                    @Override
                    public void run() {
                        // The index is looked up when the delete finishes rather than taken from
                        // position, since the list may have shifted meanwhile. A line that is no
                        // longer present gives -1.
                        fragmentTourShopingCart.updateData(listTours.indexOf(line));
                    }
                });
            }
        });
        return row;
    }
}

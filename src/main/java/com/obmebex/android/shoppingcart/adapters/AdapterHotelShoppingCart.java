/*
 * Shows hotel cart lines in the shared cart row layout. getView recycles a row, fills it with
 * bindHotel and sets a delete listener that hands DeleteCartLines.confirm the line's cart id and a
 * callback naming the index for the fragment to remove; bindHotel, inCurrency and text are
 * package-level so the tour adapter reuses them.
 */
package com.obmebex.android.shoppingcart.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.obmebex.utils.Utils;
import com.obmebex.android.shoppingcart.fragments.FragmentHotelShoppingCart;
import com.obmebex.android.shoppingcart.setters.RoomType;
import com.obmebex.android.shoppingcart.setters.ShoppingCartHotelObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The hotel lines of the cart in the cart row: hotel, rooms, check-in and check-out, guests and
 * the amount in the chosen currency. The row's menu icon deletes the line.
 */
public class AdapterHotelShoppingCart extends BaseAdapter {

    private final Context context;
    private final ArrayList<ShoppingCartHotelObject> listHotel;
    private final FragmentHotelShoppingCart fragmentHotelShoppingCart;

    public AdapterHotelShoppingCart(Context context, ArrayList<ShoppingCartHotelObject> listHotel, FragmentHotelShoppingCart fragmentHotelShoppingCart) {
        this.context = context;
        this.listHotel = listHotel;
        this.fragmentHotelShoppingCart = fragmentHotelShoppingCart;
    }

    @Override
    public int getCount() {
        return listHotel.size();
    }

    @Override
    public Object getItem(int position) {
        return listHotel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : View.inflate(context, R.layout.shopping_cart_lis_row, null);
        final ShoppingCartHotelObject hotel = listHotel.get(position);
        bindHotel(context, row, hotel);
        // Set on every bind, replacing the listener a recycled row carried, so the icon acts on
        // the hotel now shown.
        row.findViewById(R.id.shopping_cart_edit_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteCartLines.confirm(context, Collections.singletonList("" + hotel.getUserCartId()), new Runnable() {
                    @Override
                    public void run() {
                        // The index is looked up when the callback runs, so it matches the list at
                        // that moment rather than at bind time; it is -1 if the hotel is gone.
                        fragmentHotelShoppingCart.deleteData(listHotel.indexOf(hotel));
                    }
                });
            }
        });
        return row;
    }

    /** Fills a cart row (shopping_cart_lis_row) with a hotel line. */
    static void bindHotel(Context context, View row, ShoppingCartHotelObject hotel) {
        // Room names are joined with commas and guest counts summed over all room types: a Double
        // of 2 adults and 1 child plus a Single of 1 adult gives "Double, Single", 3 adults and 1
        // child. A null room list leaves an empty name and zero counts.
        StringBuilder rooms = new StringBuilder();
        int adults = 0;
        int children = 0;
        if (hotel.getRoomTypeArrayList() != null) {
            for (RoomType roomType : hotel.getRoomTypeArrayList()) {
                rooms.append(rooms.length() > 0 ? ", " : "").append(roomType.getRoomType());
                adults += roomType.getRNoOfAdults();
                children += roomType.getRNoOfChild();
            }
        }
        text(row, R.id.tour_name_text, hotel.getHotelName());
        // The tour row's caption views are relabelled for hotels, and its time and transfer blocks
        // are hidden.
        text(row, R.id.tour_option_title, "Rooms");
        text(row, R.id.tour_option_name_text, rooms.toString());
        text(row, R.id.date_title_textview, "Check In");
        text(row, R.id.tour_date_text, RaynaUtils.displayDate(hotel.getCheckInDate()));
        text(row, R.id.status_title_textview, "Check Out");
        text(row, R.id.tour_status_text, RaynaUtils.displayDate(hotel.getCheckOutDate()));
        row.findViewById(R.id.linLayShoppingCartTime).setVisibility(View.GONE);
        row.findViewById(R.id.linLayShoppingCartTransferType).setVisibility(View.GONE);
        text(row, R.id.no_of_adult_text, "" + adults);
        text(row, R.id.no_of_child_text, "" + children);
        text(row, R.id.shopping_cart_adapter_from_aed, "Total " + RaynaCurrencyManager.currentCurrency);
        text(row, R.id.total_text, RaynaUtils.displayCurrency(inCurrency(hotel.getServiceTotal())));
        Utils.overrideFonts(context, row);
    }

    /** An AED amount in the chosen currency. */
    static double inCurrency(double amount) {
        // Returns AED amounts unchanged; any other currency divides by the exchange value, so 367
        // AED at 3.67 shows as 100. A zero exchange value yields Infinity, or NaN for a zero
        // amount.
        return RaynaCurrencyManager.currentCurrency.equals("AED") ? amount : amount / RaynaCurrencyManager.currentCurrencyExchangeValue;
    }

    /**
     * The id must name a TextView in the row; a missing or different view fails here.
     */
    static void text(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}

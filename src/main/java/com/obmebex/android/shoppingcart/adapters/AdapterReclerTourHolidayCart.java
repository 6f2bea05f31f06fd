/*
 * RecyclerView adapter for the tour and combo lines of holiday packages, reusing the hotel cart's
 * row layout and helpers. Each bind fills the row through bindTour and sets a delete listener that
 * gathers the cart ids of every tour and hotel in the row's package, passes them to
 * DeleteCartLines.confirm, and on its callback asks the fragment to update by package id. Package
 * hotels come from the shared ShoppingCartManger, not from this adapter's list.
 */
package com.obmebex.android.shoppingcart.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.obmebex.utils.Utils;
import com.obmebex.android.shoppingcart.ShoppingCartObject;
import com.obmebex.android.shoppingcart.fragments.FragmentHolidayShoppingCart;
import com.obmebex.android.shoppingcart.manager.ShoppingCartManger;
import com.obmebex.android.shoppingcart.setters.ShoppingCartHotelObject;
import com.obmebex.android.tourmodule.setters.Tour;

import java.util.ArrayList;

/**
 * The tours of the holiday packages in the cart: tour or combo, package, date, status and the
 * amount in the chosen currency. The row's menu icon deletes its whole package (its tours and
 * hotels); the total and count views are not used (null).
 */
public class AdapterReclerTourHolidayCart extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<ShoppingCartObject> listTours;
    private final FragmentHolidayShoppingCart fragmentHolidayShoppingCart;

    public AdapterReclerTourHolidayCart(Context context, ArrayList<ShoppingCartObject> listTours, TextView totalCost, TextView count, FragmentHolidayShoppingCart fragmentHolidayShoppingCart) {
        this.context = context;
        this.listTours = listTours;
        this.fragmentHolidayShoppingCart = fragmentHolidayShoppingCart;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with no parent drops the layout's own root params, so full-width params are
        // set here; without them the row would not stretch across the list.
        View row = View.inflate(context, R.layout.shopping_cart_lis_row, null);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // ViewHolder is abstract, hence the empty subclass; it keeps no view references, so every
        // bind looks views up by id.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShoppingCartObject line = listTours.get(position);
        View row = holder.itemView;
        bindTour(context, row, line);
        // Reset on every bind so a recycled row deletes the package of the line now shown.
        row.findViewById(R.id.shopping_cart_edit_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gathers the cart ids of all tours in all lines with this package id, then of all
                // package hotels with it: one two-tour combo plus one hotel gives three ids. Lines
                // whose package id was never set share 0 and are gathered together.
                ArrayList<String> userCartIds = new ArrayList<>();
                for (ShoppingCartObject packageTour : listTours) {
                    if (packageTour.getPackageId() == line.getPackageId()) {
                        for (Tour tour : packageTour.getListTours()) {
                            userCartIds.add(tour.getShoppingCartId());
                        }
                    }
                }
                for (ShoppingCartHotelObject hotel : ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel()) {
                    if (hotel.getPackageId() == line.getPackageId()) {
                        userCartIds.add("" + hotel.getUserCartId());
                    }
                }
                DeleteCartLines.confirm(context, userCartIds, new Runnable() {
                    @Override
                    public void run() {
                        // The fragment receives the package id rather than a position.
                        fragmentHolidayShoppingCart.updateData(line.getPackageId());
                    }
                });
            }
        });
    }

    /** Fills a cart row (shopping_cart_lis_row) with a tour or combo line. */
    static void bindTour(Context context, View row, ShoppingCartObject line) {
        AdapterHotelShoppingCart.text(row, R.id.tour_name_text, line.getTourName());
        // The label is hidden for a null or empty name; its text is still set, so a hidden label
        // reads "Package Name: null".
        row.findViewById(R.id.pkgnmae_title_textview).setVisibility(line.getPackageName() == null || line.getPackageName().isEmpty() ? View.GONE : View.VISIBLE);
        AdapterHotelShoppingCart.text(row, R.id.pkgnmae_title_textview, "Package Name: " + line.getPackageName());
        // Option, start time and transfer come from the first tour, so a line needs at least one
        // tour in its list or binding throws.
        AdapterHotelShoppingCart.text(row, R.id.tour_option_name_text, line.getListTours().get(0).getCurrentTourRateOption().getTourOptionName());
        AdapterHotelShoppingCart.text(row, R.id.tour_date_text, line.getTourDate());
        // A combo's own tourStatus is never set by its constructor, so its status comes from the
        // first tour.
        AdapterHotelShoppingCart.text(row, R.id.tour_status_text, line.isCombo() ? line.getListTours().get(0).getTourStatus() : line.getTourStatus());
        // The start time is converted from FORMAT8 to FORMAT10 by RaynaUtils.
        AdapterHotelShoppingCart.text(row, R.id.tour_time_text, RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8, RaynaUtils.DATE_FORMAT.FORMAT10, line.getListTours().get(0).getStartTime()));
        AdapterHotelShoppingCart.text(row, R.id.transferType_text, line.getListTours().get(0).getTransferName());
        AdapterHotelShoppingCart.text(row, R.id.no_of_adult_text, line.getSelectedAdult());
        AdapterHotelShoppingCart.text(row, R.id.no_of_child_text, line.getSelectedChild());
        AdapterHotelShoppingCart.text(row, R.id.total_text, RaynaUtils.displayCurrency(AdapterHotelShoppingCart.inCurrency(line.getTotalPrice())));
        AdapterHotelShoppingCart.text(row, R.id.shopping_cart_adapter_from_aed, "Total " + RaynaCurrencyManager.currentCurrency);
        Utils.overrideFonts(context, row);
    }

    @Override
    public int getItemCount() {
        return listTours.size();
    }
}

/*
 * Shows the hotel lines of holiday packages in a RecyclerView and deletes a whole package from a
 * row's menu icon. Each row is inflated from the shared cart row layout and filled by
 * AdapterHotelShoppingCart.bindHotel. A click gathers the user cart ids of every listed hotel with
 * the same package id and hands them to DeleteCartLines.confirm. Only after the server has replied
 * does the fragment drop that package's hotels.
 */
package com.obmebex.android.shoppingcart.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmebex.android.R;
import com.obmebex.android.shoppingcart.fragments.FragmentHolidayShoppingCart;
import com.obmebex.android.shoppingcart.setters.ShoppingCartHotelObject;

import java.util.ArrayList;

/**
 * The hotels of the holiday packages in the cart, as the hotel page shows hotels. The row's menu
 * icon deletes the hotels of its package.
 */
public class AdapterRecyclerHotelCart extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Kept by reference, so getItemCount and the delete click both read the fragment's current
     * list.
     */
    private final ArrayList<ShoppingCartHotelObject> listHotel;
    private final FragmentHolidayShoppingCart fragmentHolidayShoppingCart;

    public AdapterRecyclerHotelCart(Context context, ArrayList<ShoppingCartHotelObject> listHotel, FragmentHolidayShoppingCart fragmentHolidayShoppingCart) {
        this.context = context;
        this.listHotel = listHotel;
        this.fragmentHolidayShoppingCart = fragmentHolidayShoppingCart;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root gives a row without layout params, so they are set here to
        // fill the list's width and wrap the height.
        View row = View.inflate(context, R.layout.shopping_cart_lis_row, null);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous ViewHolder is enough because binding looks up each view from itemView every
        // time.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShoppingCartHotelObject hotel = listHotel.get(position);
        AdapterHotelShoppingCart.bindHotel(context, holder.itemView, hotel);
        // The listener is set again on each bind, so a recycled row deletes the hotel it now
        // shows, not an earlier one.
        holder.itemView.findViewById(R.id.shopping_cart_edit_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> userCartIds = new ArrayList<>();
                // A package can hold several hotels. For example, two hotels of package 7 with
                // cart ids 11 and 12 give ["11", "12"], and both deletes go out together.
                for (ShoppingCartHotelObject packageHotel : listHotel) {
                    if (packageHotel.getPackageId() == hotel.getPackageId()) {
                        userCartIds.add("" + packageHotel.getUserCartId());
                    }
                }
                DeleteCartLines.confirm(context, userCartIds, new Runnable() {
                    @Override
                    public void run() {
                        fragmentHolidayShoppingCart.deleteDataHolidayHotel(hotel.getPackageId());
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return listHotel.size();
    }
}

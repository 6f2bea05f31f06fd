package com.obmebex.android.shoppingcart.adapters;

import android.view.ViewGroup;
import java.util.ArrayList;
import android.content.Context;
import com.obmebex.android.shoppingcart.fragments.FragmentHolidayShoppingCart;
import androidx.recyclerview.widget.RecyclerView;
import com.obmebex.android.shoppingcart.ShoppingCartObject;
import android.widget.TextView;

public class AdapterReclerTourHolidayCart extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public AdapterReclerTourHolidayCart(Context context0, ArrayList<ShoppingCartObject> arraylist1, TextView totalCost, TextView count, FragmentHolidayShoppingCart fragmentholidayshoppingcart4) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null; // TODO shell
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // TODO shell
    }

    @Override
    public int getItemCount() {
        return 0; // TODO shell
    }
}

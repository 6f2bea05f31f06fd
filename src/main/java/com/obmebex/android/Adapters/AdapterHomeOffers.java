package com.obmebex.android.Adapters;

import com.obmebex.android.obmebex.offer.setter.SetterOfferResponse;
import java.util.ArrayList;
import android.content.Context;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public class AdapterHomeOffers extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public AdapterHomeOffers(Context context, ArrayList<SetterOfferResponse> list, boolean lastIsPlaceholder) {
        // TODO shell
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

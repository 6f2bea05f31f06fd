package com.obmebex.android.obmebex.offer.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {


    public ItemSpacingDecoration(int spacingH, int spacingV) {
    }
}

package com.obmebex.android.obmebex.offer.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space (in pixels) around every item of a list or grid: spacingH left and
 * right, spacingV above and below.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacingH;
    private final int spacingV;

    public ItemSpacingDecoration(int spacingH, int spacingV) {
        this.spacingH = spacingH;
        this.spacingV = spacingV;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacingH, spacingV, spacingH, spacingV);
    }
}

/*
 * Gives every item of a horizontal RecyclerView a right offset of spacing, and the item at adapter
 * position 0 a left offset too, so items sit one gap apart and the row has a gap at each end.
 */
package com.obmebex.android.tourmodule.categories.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmebex.android.Utils.RaynaUtils;

public class RecyclerViewListSeparator extends RecyclerView.ItemDecoration {
    private int spacing;

    public RecyclerViewListSeparator(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // getAdapterPosition can return NO_POSITION (-1) while an update is pending, and such an
        // item takes the right-only branch. With spacing 10, item 0 gets left and right offsets of
        // dpToPx(10), and every later item gets only the right one.
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        if (position == 0) {
            outRect.set(RaynaUtils.dpToPx(spacing), 0, RaynaUtils.dpToPx(spacing), 0);
        } else {
            outRect.set(0, 0, RaynaUtils.dpToPx(spacing), 0);
        }
    }
}

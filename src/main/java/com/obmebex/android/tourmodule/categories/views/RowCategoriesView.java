/*
 * Builds one category row in code. It inflates view_rowcategoryview into itself, sets fonts on the
 * category name and see-all labels, and makes recyclerViewHorizontal a left-to-right horizontal
 * list with a RecyclerViewListSeparator of spacing 10. Callers then pass either a tour adapter or
 * a combo adapter. Both setters look up and target the same RecyclerView, so the adapter set last
 * is the one shown.
 */
package com.obmebex.android.tourmodule.categories.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmebex.android.R;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.tourmodule.categories.AdapterHorizontaTours;
import com.obmebex.android.tourmodule.categories.AdapterHorizontalTourCombo;

public class RowCategoriesView extends FrameLayout {
    /**
     * Only this Context constructor exists, so the view is created in code; inflating from layout
     * XML needs a constructor that also takes an AttributeSet.
     */
    public RowCategoriesView(@NonNull Context context) {
        super(context);
        initializeView(context);
    }

    private void initializeView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_rowcategoryview, this);
        TextView txtCategoryName = findViewById(R.id.txtCategoryName);
        Fonts.getInstance().setTextViewFont(txtCategoryName, 3);
        TextView txtCategorySeeAll = findViewById(R.id.txtCategorySeeAll);
        Fonts.getInstance().setTextViewFont(txtCategorySeeAll, 2);
        RecyclerView recyclerViewHorizontal = findViewById(R.id.recyclerViewHorizontal);
        recyclerViewHorizontal.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerViewHorizontal.addItemDecoration(new RecyclerViewListSeparator(10));
    }

    public void setAdapter(AdapterHorizontaTours adapterHorizontaTours) {
        RecyclerView recyclerViewHorizontal = findViewById(R.id.recyclerViewHorizontal);
        recyclerViewHorizontal.setAdapter(adapterHorizontaTours);
    }

    public void setAdapterCombo(AdapterHorizontalTourCombo adapterHorizontalTourCombo) {
        RecyclerView recyclerViewHorizontal = findViewById(R.id.recyclerViewHorizontal);
        recyclerViewHorizontal.setAdapter(adapterHorizontalTourCombo);
    }
}

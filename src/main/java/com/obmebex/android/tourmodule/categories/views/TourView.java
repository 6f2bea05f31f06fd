/*
 * Inflates view_tour into a LinearLayout and applies font styles to its six text views; it sets no
 * text or data itself.
 */
package com.obmebex.android.tourmodule.categories.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obmebex.android.R;
import com.obmebex.android.font.Fonts;

public class TourView extends LinearLayout {
    public TourView(@NonNull Context context) {
        super(context);
        initializeView(context);
    }

    private void initializeView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_tour, this);
        TextView tourName = findViewById(R.id.tour_name);
        Fonts.getInstance().setTextViewFont(tourName, 3);
        TextView textDolorVAlue = findViewById(R.id.text_dollar_value);
        Fonts.getInstance().setTextViewFont(textDolorVAlue, 3);
        TextView textFromUSD = findViewById(R.id.text_from_usd);
        Fonts.getInstance().setTextViewFont(textFromUSD, 2);
        TextView txtComboDiscont = findViewById(R.id.txtComboDiscont);
        Fonts.getInstance().setTextViewFont(txtComboDiscont, 3);
        TextView textReviews = findViewById(R.id.text_reviews);
        Fonts.getInstance().setTextViewFont(textReviews, 2);
        TextView txtMore = findViewById(R.id.txt_more);
        Fonts.getInstance().setTextViewFont(txtMore, 2);
        // setSelected(true) puts the name view in the selected state, which a TextView needs
        // before a marquee ellipsize will scroll.
        tourName.setSelected(true);
    }
}

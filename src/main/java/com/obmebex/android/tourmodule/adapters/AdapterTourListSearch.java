/*
 * Keeps two lists: allTours, the full list handed in, and shownTours, the one every adapter method
 * reads. The filter methods only swap which list shownTours points to, then call
 * notifyDataSetChanged. openTour reads the card at a position of shownTours and writes it into the
 * TourModel singleton before starting the detail screen. getView fills a recycled or new TourView
 * from that same list.
 */
package com.obmebex.android.tourmodule.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.markup.Markup;
import com.obmebex.android.tourmodule.ActivityTourDetail;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.tourmodule.categories.views.TourView;
import com.obmebex.android.tourmodule.setters.tour.TourList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Tour or combo cards (TourView: photo, name, "From" price with markup in the current currency) in
 * a vertical list. filter(query) keeps the cards whose name contains the query, ignoring case; an
 * empty query shows them all again; openTour(position) opens a card's tour.
 */
public class AdapterTourListSearch extends BaseAdapter {

    private Context context;
    private List<TourList> allTours;
    private List<TourList> shownTours;

    public AdapterTourListSearch(Context context, List<TourList> list) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.allTours = list == null ? new ArrayList<TourList>() : list;
        // shownTours is the same list object as allTours until a filter runs; resetFilter points
        // it back here.
        this.shownTours = allTours;
    }

    public void resetFilter() {
        shownTours = allTours;
        notifyDataSetChanged();
    }

    public void filter(String query) {
        // An empty or blank query becomes "", and contains("") is true for every name, so all
        // cards match.
        String text = query.toLowerCase().trim();
        List<TourList> matches = new ArrayList<>();
        for (TourList tour : allTours) {
            if (tour.getTourName().toLowerCase().contains(text)) {
                matches.add(tour);
            }
        }
        // Each filter starts again from allTours, so typing "bu" after "bus" widens the list
        // again.
        shownTours = matches;
        notifyDataSetChanged();
    }

    /** Opens the detail of the tour card at the position, handed over as a tour card's "More" does. */
    public void openTour(int position) {
        // The position counts in the filtered list, as the ListView shows it, not in allTours.
        TourList tour = shownTours.get(position);
        TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
        TourModel.getInstance().setCurrentTourNormal(tour);
        TourModel.getInstance().setCurrentTourMainImage(tour.getMainImage());
        // The Intent carries no extras: the tour reaches the detail screen only through the
        // TourModel fields set just above.
        context.startActivity(new Intent(context, ActivityTourDetail.class));
    }

    @Override
    public int getCount() {
        return shownTours.size();
    }

    @Override
    public Object getItem(int position) {
        return shownTours.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only TourView rows are ever created here, so a recycled convertView already has all the
        // ids looked up below.
        View view = convertView != null ? convertView : new TourView(context);
        TourList tour = shownTours.get(position);
        ((TextView) view.findViewById(R.id.tour_name)).setText(tour.getTourName());
        ((TextView) view.findViewById(R.id.text_from_usd)).setText("From " + RaynaCurrencyManager.currentCurrency);
        // The marked-up price is shown as is for AED and divided by the exchange value otherwise:
        // a price of 200 with an exchange value of 4 shows 50.
        double price = Markup.getTotalMarkup(tour.getFinalAdultAmount());
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            price = price / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
        ((TextView) view.findViewById(R.id.text_dollar_value)).setText(RaynaUtils.displayCurrency(price));
        // These parts of the card layout are hidden on every bind, since a recycled view is never
        // shown with them.
        for (int id : new int[]{R.id.ratingBar, R.id.text_reviews, R.id.imgAddToWishList, R.id.cv_more}) {
            view.findViewById(id).setVisibility(View.GONE);
        }
        Picasso.get().load(tour.getMainImage()).placeholder(R.drawable.rayna_place_holder).into((ImageView) view.findViewById(R.id.tour_image));
        return view;
    }
}

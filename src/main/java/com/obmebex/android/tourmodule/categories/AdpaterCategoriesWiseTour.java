/*
 * Shows one row per tour category, and each row holds a horizontal list. A category with at least
 * one combo gets an AdapterHorizontalTourCombo for its combos; any other category gets an
 * AdapterHorizontaTours for its tours. The filter matches tour names inside the unfiltered
 * categories held in lstSubCategories and builds new LstSubCategory objects that hold only the
 * matches; publishResults then swaps them in as the displayed list. "See all" records the tour
 * type and category in TourModel, may log a MoEngage event, and opens TourCategoryActivity with
 * the city and tour type ids.
 */
package com.obmebex.android.tourmodule.categories;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.obmebex.android.R;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.tourmodule.categories.TourCategoryActivity;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.tourmodule.categories.views.RowCategoriesView;
import com.obmebex.android.tourmodule.setters.LstSubCategory;
import com.obmebex.android.tourmodule.setters.tour.TourList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdpaterCategoriesWiseTour extends RecyclerView.Adapter implements Filterable {
    private Context context;
    private ArrayList<LstSubCategory> listSubcategory;
    /**
     * Overwritten with the adapter position at each bind.
     */
    int index = 0;
    private FilterList filterList;
    /**
     * The unfiltered source. The constructor points it and listSubcategory at the same list.
     * Filtering reads only this field and replaces only listSubcategory, so clearing the query
     * brings back the full list.
     */
    private List<LstSubCategory> lstSubCategories = Collections.emptyList();

    public AdpaterCategoriesWiseTour(Context context, ArrayList<LstSubCategory> listSubcategory) {
        this.listSubcategory = listSubcategory;
        this.context = context;
        this.lstSubCategories = listSubcategory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a RowCategoriesView. It supplies the name and "See all" views and accepts
        // either kind of child adapter.
        return new ChipsViewHolder(new RowCategoriesView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        index = holder.getAdapterPosition();

        TextView txtCategorySeeAll = holder.itemView.findViewById(R.id.txtCategorySeeAll);
        TextView tvSubCategoryName = holder.itemView.findViewById(R.id.txtCategoryName);
        tvSubCategoryName.setText(listSubcategory.get(position).getTourTypeName());

        // A category with combos is handled only as a combo row, and its tours are ignored. "See
        // all" appears only when the row has two or more items. The else branch expects
        // listOfTours to be non-null. A new child adapter is created on every bind.
        if (listSubcategory.get(holder.getAdapterPosition()).getListOfCombos() != null && listSubcategory.get(holder.getAdapterPosition()).getListOfCombos().size() > 0) {

            if (listSubcategory.get(holder.getAdapterPosition()).getListOfCombos().size() > 1) {

                txtCategorySeeAll.setVisibility(View.VISIBLE);

            } else {

                txtCategorySeeAll.setVisibility(View.GONE);

            }

            ((RowCategoriesView) holder.itemView).setAdapterCombo(new AdapterHorizontalTourCombo(context, listSubcategory.get(holder.getAdapterPosition()).getListOfCombos()));
        } else {
            if (listSubcategory.get(holder.getAdapterPosition()).getListOfTours().size() > 1) {

                txtCategorySeeAll.setVisibility(View.VISIBLE);

            } else {

                txtCategorySeeAll.setVisibility(View.GONE);

            }

            ((RowCategoriesView) holder.itemView).setAdapter(new AdapterHorizontaTours(context, listSubcategory.get(holder.getAdapterPosition()).getListOfTours()));
        }

        // getAdapterPosition is read when clicked, so it reflects the current filtered list. It
        // returns -1 (NO_POSITION) while an update is pending, and get(-1) then throws.
        holder.itemView.findViewById(R.id.txtCategorySeeAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listSubcategory.get(holder.getAdapterPosition()).getListOfCombos() != null && listSubcategory.get(holder.getAdapterPosition()).getListOfCombos().size() != 0) {
                    TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                } else {
                    TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                }

                // The MoEngage event is sent only when the stored flag equals 1.
                if (Pref.getInstance(context).getIsMoengage() == 1) {
                    setMoEngageDataTour(listSubcategory, holder.getAdapterPosition());
                }

                TourModel.getInstance().setCurrentCategory(listSubcategory.get(holder.getAdapterPosition()));
                Intent intent = new Intent(context, TourCategoryActivity.class);
                // Both ids are sent as strings.
                intent.putExtra("CityId", Pref.getInstance(context).getLastVisitedCityId() + "");
                intent.putExtra("TourTypeId", listSubcategory.get(holder.getAdapterPosition()).getTourTypeId() + "");
                context.startActivity(intent);
            }
        });

    }

    private class ChipsViewHolder extends RecyclerView.ViewHolder {
        public ChipsViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return listSubcategory.size();
    }

    /**
     * A single FilterList is created lazily and reused for every call.
     */
    @Override
    public Filter getFilter() {
        if (filterList == null) {
            filterList = new FilterList();
        }
        return filterList;
    }

    // filters combos and tours of every category by tour name
    private class FilterList extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                List<LstSubCategory> filterModels = new ArrayList<>();
                for (int i = 0; i < lstSubCategories.size(); i++) {
                    if (lstSubCategories.get(i).getListOfCombos() != null && lstSubCategories.get(i).getListOfCombos().size() > 0) {

                        LstSubCategory subCategory = new LstSubCategory();
                        ArrayList<TourList> matchingTours = new ArrayList<>();
                        ArrayList<TourList> matchingCombos = new ArrayList<>();
                        boolean isCategoryExist = false;
                        for (int k = 0; k < lstSubCategories.get(i).getListOfCombos().size(); k++) {

                            if (lstSubCategories.get(i).getListOfCombos().get(k).getTourName().toLowerCase().trim().contains(constraint.toString().toLowerCase().trim())) {


                                if (lstSubCategories.get(i).getListOfCombos() != null && lstSubCategories.get(i).getListOfCombos().size() > 0) {
                                    matchingCombos.add(lstSubCategories.get(i).getListOfCombos().get(k));
                                    isCategoryExist = true;
                                    subCategory.setTourTypeName("Super Saver Deals");

                                }
                            }

                        }
                        if (isCategoryExist) {
                            subCategory.setTourTypeId(lstSubCategories.get(i).getTourTypeId());
                            subCategory.setListOfCombos(matchingCombos);
                            subCategory.setListOfTours(matchingTours);
                            filterModels.add(subCategory);
                        }

                    }
                    if (lstSubCategories.get(i).getListOfTours() != null && lstSubCategories.get(i).getListOfTours().size() > 0) {

                        LstSubCategory subCategory = new LstSubCategory();
                        ArrayList<TourList> matchingTours = new ArrayList<>();
                        ArrayList<TourList> matchingCombos = new ArrayList<>();
                        boolean isCategoryExist = false;
                        for (int k = 0; k < lstSubCategories.get(i).getListOfTours().size(); k++) {

                            if (lstSubCategories.get(i).getListOfTours().get(k).getTourName().toLowerCase().trim().contains(constraint.toString().toLowerCase().trim())) {

                                if (lstSubCategories.get(i).getListOfTours() != null && lstSubCategories.get(i).getListOfTours().size() > 0) {
                                    matchingTours.add(lstSubCategories.get(i).getListOfTours().get(k));
                                    isCategoryExist = true;
                                    subCategory.setTourTypeName(lstSubCategories.get(i).getListOfTours().get(0).getCityTourTypeName());

                                }
                            }

                        }
                        if (isCategoryExist) {
                            subCategory.setTourTypeId(lstSubCategories.get(i).getTourTypeId());
                            subCategory.setListOfTours(matchingTours);
                            subCategory.setListOfCombos(matchingCombos);
                            filterModels.add(subCategory);
                        }

                    }

                }
                results.count = filterModels.size();
                results.values = filterModels;
            } else {

                results.count = lstSubCategories.size();
                results.values = lstSubCategories;
            }

            return results;        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. Both kinds of result are ArrayLists, either the constructor's
            // list or a new one, so the cast holds.
            listSubcategory = (ArrayList<LstSubCategory>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Logs a "Tour Type" event with the category and the stored city, country, device and agent
     * values. The keys "DeviceId " and "AgentId " include a trailing space, so the attribute names
     * include it too. A null tour type id or city id throws on toString.
     */
    private void setMoEngageDataTour(ArrayList<LstSubCategory> list, int pos) {

        PayloadBuilder payload = new PayloadBuilder();
        payload.putAttrString("TourTypeName", list.get(pos).getTourTypeName())
                .putAttrString("TourTypeId", list.get(pos).getTourTypeId().toString())
                .putAttrString("CityName", Pref.getInstance(context).getLastVisitedCityName())
                .putAttrString("CountryId", Pref.getInstance(context).getLastVistedCountryId())
                .putAttrString("CityId", Pref.getInstance(context).getLastVisitedCityId().toString())
                .putAttrString("DeviceId ", Pref.getInstance(context).getdeviceId())
                .putAttrString("AgentId ", Pref.getInstance(context).getAgentId());

        MoEHelper.getInstance(context).trackEvent("Tour Type", payload);
    }

}

/*
 * Lists a city's tours grouped by category: onCreate picks the city id and name, shows the name in
 * the toolbar and posts GetTourCategories through the static loadCategories, and HandlerCategories
 * parses the reply on the UI thread. The handler both fills the RecyclerView and flattens every
 * category's tours into one list stored in TourModel, which the search screen opened from the
 * toolbar icon can read.
 */
package com.obmebex.android.tourmodule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obmebex.android.ActivityTitleBack;
import com.obmebex.android.R;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.categories.AdpaterCategoriesWiseTour;
import com.obmebex.android.tourmodule.setters.LstSubCategory;
import com.obmebex.android.tourmodule.setters.tour.TourList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The tours of the chosen city (TourModel preferred city, else the last visited one), by category:
 * each row holds the category's combo or tour cards (AdpaterCategoriesWiseTour). All the city's
 * tours are kept in TourModel for Tour_SearchActivity, which the search icon opens.
 */
public class ActivityNewCategory extends ActivityTitleBack implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    public ActivityNewCategory() {
        super(R.layout.activity_new_category, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Pref pref = Pref.getInstance(this);
        // A preferred city in TourModel wins; without one, the id and name both come from the last
        // visited city saved in Pref, so the two describe the same city.
        boolean citySet = TourModel.getInstance().getCurrentPrefferCity() != null;
        // Concatenating with an empty string turns the preferred city's id into text, the type
        // Pref's id already has.
        String cityId = citySet ? TourModel.getInstance().getCurrentPrefferCity().getCityId() + "" : pref.getLastVisitedCityId();
        String cityName = citySet ? TourModel.getInstance().getCurrentPrefferCity().getCityName() : pref.getLastVisitedCityName();

        ((TextView) findViewById(R.id.toolbar_text)).setText(cityName);
        ImageView searchImage = findViewById(R.id.search_image);
        searchImage.setVisibility(View.VISIBLE);
        searchImage.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerViewCategories);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressBar = findViewById(R.id.progressCategories);
        loadCategories(cityId);
    }

    /**
     * The instance wrapper shows the progress bar before delegating, so HandlerCategories can hide
     * it when the reply arrives.
     */
    private void loadCategories(String cityId) {
        progressBar.setVisibility(View.VISIBLE);
        loadCategories(this, cityId, new HandlerCategories());
    }

    /** Posts the request for the city's categories; the handler gets the reply (null: none). */
    public static void loadCategories(Context context, String cityId, Handler handler) {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("GetTourCategories");
        commonPayload.setToken(Pref.getInstance(context).getToken());
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setCityId(cityId);
        commonPayload.setPayload(payload);
        String url = context.getResources().getString(R.string.urlTourDetailMB);
        // The reply is delivered to the given handler; passing a Handler created on the main
        // thread keeps its processing on the UI thread.
        new ThreadGetResponsePost(context, handler, url, new Gson().toJson(commonPayload)).execute();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_image) {
            startActivity(new Intent(this, Tour_SearchActivity.class));
        }
    }

    private class HandlerCategories extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden before the null check, so a missing reply still ends the loading state.
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            if (response == null) {
                return;
            }
            try {
                ArrayList<LstSubCategory> categories = TourParser.getListSubCategory(response);
                List<TourList> allTours = new ArrayList<>();
                // Tours are concatenated in category order; a tour present in two categories
                // appears twice in the flattened list.
                for (LstSubCategory category : categories) {
                    allTours.addAll(category.getListOfTours());
                }
                // The flattened list replaces any earlier city's list in TourModel.
                TourModel.getInstance().setAllTourListResponse(allTours);
                recyclerView.setAdapter(new AdpaterCategoriesWiseTour(ActivityNewCategory.this, categories));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

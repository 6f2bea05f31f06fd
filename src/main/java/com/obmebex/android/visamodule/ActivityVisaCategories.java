/*
 * Shows the visa countries and loads a country's visa types, using two POST requests to the common
 * web API. onCreate attaches empty adapters and posts GetVisaCountryList. HandlerVisaCountries
 * fills visaCountries and countryNames in the same order, so a position in the grid or in the name
 * list picks the same country. A click posts GetListofvisa with that country's ID, and
 * HandlerVisaTypes fills the visa type list and switches the nationality spinner to
 * adapterNationalityCountry. Both handlers inherit from HandlerVisaReply, which hides the progress
 * bar before it reads a reply.
 */
package com.obmebex.android.visamodule;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;


import com.google.gson.Gson;
import com.obmebex.android.ActivityTitleBack;
import com.obmebex.android.R;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.visamodule.nationality.adapters.AdapterLivingIn;
import com.obmebex.android.visamodule.nationality.adapters.AdapterNationality;
import com.obmebex.android.visamodule.nationality.adapters.AdapterNationalityCountry;
import com.obmebex.android.visamodule.visaadapters.AdapterVisaActivity;
import com.obmebex.android.visamodule.visaadapters.AdapterVisaCategory;
import com.obmebex.android.visamodule.visaadapters.AdapterVisaCountryList;
import com.obmebex.android.visamodule.visaobject.LstVisaCountry;
import com.obmebex.android.visamodule.visaobject.Payload;
import com.obmebex.android.visamodule.visasetter.Listofvisa;
import com.obmebex.android.visamodule.visasetter.LstLiving;
import com.obmebex.android.visamodule.visasetter.LstNationlity;
import com.obmebex.android.visamodule.visasetter.NationalityList;
import com.obmebex.android.visamodule.visasetter.SetterVisaPayload;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The visa screen (drawer "Visa" row and the home visa tile): the visa countries as category
 * tiles and as a list of names, the nationality and living-in choices, and, once a country is
 * chosen, that country's visa types. The nationality spinner holds every nationality until a
 * country is chosen, then the nationalities that country's visas are sold to.
 */
public class ActivityVisaCategories extends ActivityTitleBack implements AdapterView.OnItemClickListener {

    private static final String TAG = ActivityVisaCategories.class.getSimpleName();

    private ProgressBar progressBar;
    private Spinner nationalitySpinner;

    /**
     * HandlerVisaCountries fills this in place, and onItemClick reads it by position. It is final,
     * so the list the category adapter was built with is never replaced.
     */
    private final ArrayList<LstVisaCountry> visaCountries = new ArrayList<>();
    /**
     * Holds the country names index for index with visaCountries, so row n of the name list is
     * visaCountries.get(n).
     */
    private final ArrayList<String> countryNames = new ArrayList<>();

    private AdapterVisaCategory adapterVisaCategory;
    private AdapterVisaCountryList adapterVisaCountryList;
    private AdapterVisaActivity adapterVisaActivity;
    private AdapterNationality adapterNationality;
    /**
     * Built in onCreate, but HandlerVisaTypes attaches it to nationalitySpinner only once the
     * first country reply arrives.
     */
    private AdapterNationalityCountry adapterNationalityCountry;
    private AdapterLivingIn adapterLivingIn;

    public ActivityVisaCategories() {
        super(R.layout.activity_visa_categories, R.string.visa);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = findViewById(R.id.visa_progress);

        nationalitySpinner = findViewById(R.id.visa_nationality_spinner);
        // Starts empty; the full nationality list arrives with the country reply.
        adapterNationality = new AdapterNationality(this, new ArrayList<NationalityList>());
        nationalitySpinner.setAdapter(adapterNationality);
        adapterNationalityCountry = new AdapterNationalityCountry(this, new ArrayList<LstNationlity>());

        Spinner livingSpinner = findViewById(R.id.visa_living_spinner);
        adapterLivingIn = new AdapterLivingIn(this, new ArrayList<LstLiving>());
        livingSpinner.setAdapter(adapterLivingIn);

        GridView categoryGrid = findViewById(R.id.visa_category_grid);
        adapterVisaCategory = new AdapterVisaCategory(this, visaCountries);
        categoryGrid.setAdapter(adapterVisaCategory);
        categoryGrid.setOnItemClickListener(this);

        ListView countryList = findViewById(R.id.visa_country_list);
        adapterVisaCountryList = new AdapterVisaCountryList(this, countryNames);
        countryList.setAdapter(adapterVisaCountryList);
        // This shares the grid's listener. onItemClick ignores parent and looks only at position,
        // which is why countryNames has to stay aligned with visaCountries.
        countryList.setOnItemClickListener(this);

        ListView visaTypeList = findViewById(R.id.visa_type_list);
        // Starts empty and has no click listener; it shows the visa types of the last country
        // reply.
        adapterVisaActivity = new AdapterVisaActivity(this, new ArrayList<Listofvisa>());
        visaTypeList.setAdapter(adapterVisaActivity);

        // Shown before the request; every HandlerVisaReply hides it as its first step, whether or
        // not a reply came back.
        progressBar.setVisibility(View.VISIBLE);
        // An empty Payload: the country list request carries no country ID, only the method name
        // that SetterVisaPayload.request wraps.
        String body = new Gson().toJson(SetterVisaPayload.request(this, "GetVisaCountryList", new Payload()));
        // The handler is created here on the main thread, and Handler's no-argument constructor
        // binds it to that thread's looper, so handleMessage may touch views.
        new ThreadGetResponsePost(this, new HandlerVisaCountries(), getString(R.string.urlCommonAPIWeb), body).execute();
    }

    /** A tile of the grid or a row of the list: the same country at the same position. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same index serves both the grid and the list, which relies on countryNames having
        // been filled from visaCountries in the same order.
        LstVisaCountry visaCountry = visaCountries.get(position);
        Payload payload = new Payload();
        // Only the country ID is set; it is all that GetListofvisa receives besides the method
        // name.
        payload.setCountryId(visaCountry.getCountryId());
        progressBar.setVisibility(View.VISIBLE);
        String body = new Gson().toJson(SetterVisaPayload.request(this, "GetListofvisa", payload));
        // Each click posts its own request with a new HandlerVisaTypes.
        new ThreadGetResponsePost(this, new HandlerVisaTypes(), getString(R.string.urlCommonAPIWeb), body).execute();
    }

    /** Ends the progress and shows a reply; no reply leaves the screen as it is. */
    private abstract class HandlerVisaReply extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Hidden before the null check, so a missing reply doesn't leave the progress bar
            // running.
            progressBar.setVisibility(View.GONE);
            // A null obj counts as no reply: nothing is parsed, and the lists and spinners stay as
            // they were.
            if (msg.obj == null) {
                return;
            }
            try {
                // msg.obj is cast to String. The JSONObject constructor throws JSONException on
                // text that isn't a JSON object, such as an HTML error page, and that goes to the
                // catch below.
                show(new JSONObject((String) msg.obj), new Gson());
            } catch (JSONException e) {
                // A missing array key also lands here. Any steps of show that already ran stay
                // applied; for example, if NationalityList is absent, the countries still appear
                // but the nationality spinner isn't updated.
                Log.e(TAG, "visa reply: " + e.getMessage());
            }
        }

        /**
         * Subclasses read their arrays from reply. getJSONArray throws JSONException when a key is
         * missing or doesn't hold an array.
         */
        abstract void show(JSONObject reply, Gson gson) throws JSONException;
    }

    /** The countries with every nationality and living-in place. */
    private class HandlerVisaCountries extends HandlerVisaReply {

        @Override
        void show(JSONObject reply, Gson gson) throws JSONException {
            // addAll appends to the list. That is safe because the list starts empty and
            // HandlerVisaCountries is only created in onCreate, so each country appears once.
            visaCountries.addAll(Arrays.asList(gson.fromJson(reply.getJSONArray("LstVisaCountry").toString(), LstVisaCountry[].class)));
            for (LstVisaCountry visaCountry : visaCountries) {
                // Appended in the same order as visaCountries, which keeps positions aligned for
                // onItemClick.
                countryNames.add(visaCountry.getCountryName());
            }
            // Both adapters are notified only after both lists are filled, so neither view shows a
            // half-filled list.
            adapterVisaCategory.notifyDataSetChanged();
            adapterVisaCountryList.notifyDataSetChanged();
            adapterNationality.notifyData(new ArrayList<>(Arrays.asList(gson.fromJson(reply.getJSONArray("NationalityList").toString(), NationalityList[].class))));
            adapterLivingIn.notifyData(new ArrayList<>(Arrays.asList(gson.fromJson(reply.getJSONArray("LstLiving").toString(), LstLiving[].class))));
        }
    }

    /** The chosen country's visa types and the nationalities they are sold to. */
    private class HandlerVisaTypes extends HandlerVisaReply {

        @Override
        void show(JSONObject reply, Gson gson) throws JSONException {
            adapterVisaActivity.setData(new ArrayList<>(Arrays.asList(gson.fromJson(reply.getJSONArray("Listofvisa").toString(), Listofvisa[].class))));
            adapterNationalityCountry.notifyData(new ArrayList<>(Arrays.asList(gson.fromJson(reply.getJSONArray("LstNationlity").toString(), LstNationlity[].class))));
            // notifyData has just handed the list to adapterNationalityCountry. setAdapter runs
            // only on the first country reply, and later replies leave the spinner on that same
            // adapter.
            if (nationalitySpinner.getAdapter() != adapterNationalityCountry) {
                nationalitySpinner.setAdapter(adapterNationalityCountry);
            }
        }
    }
}

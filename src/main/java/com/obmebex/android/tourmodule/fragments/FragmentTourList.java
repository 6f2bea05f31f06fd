/*
 * Shows the cities that have tours in a searchable list and opens ActivityNewCategory for the
 * chosen city. onCreateView runs initViews, which starts getCityTours. HandlerCityResponse then
 * parses the reply, orders the cities and creates adapterCity, so adapterCity and listPrefferCity
 * stay null until a valid response arrives, and until then search and clicks do nothing. The
 * toolbar SearchView feeds the two query callbacks, which filter the adapter. A click writes the
 * chosen city to TourModel and Pref, including the last-selected list that
 * sortCitiesByRecentSearch reads to put recent cities first, both when the response arrives and in
 * onResume.
 */
package com.obmebex.android.tourmodule.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.obmebex.android.ActivityLiveChat;
import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.ActivityNewCategory;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.tourmodule.TourParser;
import com.obmebex.android.tourmodule.adapters.AdapterCity;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTourList extends Fragment implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {
    private AdapterCity adapterCity;
    private View view;
    private ListView listView;
    private ProgressBar progressBar;
    /**
     * The list passed to adapterCity; onResume re-sorts it in place, and onItemClick looks up the
     * MoEngage index in it.
     */
    private ArrayList<SetterPrefferdCity> listPrefferCity;
    private SearchView searchView;
    private MenuItem searchItem;

    public FragmentTourList() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without setHasOptionsMenu(true), onCreateOptionsMenu is not called, so the search field
        // would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.holidaymenu, menu);

        //search
        searchItem = menu.findItem(R.id.app_bar_search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Lets the expanded SearchView take the full toolbar width instead of its default maximum.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        searchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        searchTextView.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        searchTextView.setBackground(getResources().getDrawable(R.drawable.bottomline));
        searchTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        Fonts.getInstance().setTextViewFont(searchTextView, 3);
        // Reflection writes TextView's private cursor drawable field. If the field is missing or
        // not accessible, the stack trace is printed and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor_color_white); //Sets a white cursor drawable on the search field
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Resource 0 clears the plate's background, so only the bottomline drawable set on the
        // text view underlines the field.
        searchView.findViewById(R.id.search_plate).setBackgroundResource(0);

        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.ic_close_button);
        ((ImageView) searchView.findViewById(R.id.search_go_btn)).setImageResource(R.drawable.ic_arrow_back_white_24dp);
        // The view starts collapsed to its icon with no submit button. Queries run through
        // onQueryTextChange as the user types, and through onQueryTextSubmit on the keyboard's
        // search action.
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setIconifiedByDefault(true);
        searchView.setIconified(true);
        searchView.setQueryHint("Search City");
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem share = menu.findItem(R.id.share_image);
        // The share item from holidaymenu is hidden each time the menu is prepared, so it does not
        // show in this fragment.
        share.setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tour_list, container, false);
        // When RaynaController.isHandleException is set, DefaultExceptionHandler becomes the
        // default handler for uncaught exceptions on every thread of the process, not only for
        // this fragment.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        initViews();
        return view;
    }

    /**
     * Both query callbacks lowercase and trim before filtering, and return true to mark the query
     * as handled. adapterCity exists only after the city response has been handled; until then a
     * query filters nothing.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (adapterCity != null)
            adapterCity.getFilter().filter(query.toLowerCase().trim());
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (adapterCity != null)
            adapterCity.getFilter().filter(newText.toLowerCase().trim());
        return true;
    }

    private void initViews() {
        Log.d("test", "guest user id:" + new AppPreference(getActivity()).getUserId());
        progressBar = view.findViewById(R.id.tourPrefferCityProgress);
        listView = view.findViewById(R.id.listViewSelectCity);
        listView.setOnItemClickListener(this);
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ActivityLiveChat.class));
            }
        });
        // progressBar has to be found above before this call, because getCityTours makes it
        // visible.
        getCityTours();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // listPrefferCity is assigned together with adapterCity, so this guard also keeps
        // adapterCity non-null below.
        if (listPrefferCity != null) {
            TourModel.getInstance().setCurrentPrefferCity(adapterCity.getItem(position));
            SetterPrefferdCity city;
            if (!Pref.getInstance(getContext()).getLastSelectedCityList().equals("")) {
                List<SetterPrefferdCity> listCity = Arrays.asList(new Gson().fromJson(Pref.getInstance(getContext()).getLastSelectedCityList(), SetterPrefferdCity[].class));
                for (SetterPrefferdCity cityItem : listCity) {
                    for (int j = 0; j < listPrefferCity.size(); j++) {
                        if (cityItem.getCityId().equals(listPrefferCity.get(j).getCityId())) {
                            cityItem.setRecentSearch(1);
                        } else {
                            cityItem.setRecentSearch(0);
                        }
                    }
                }
                String json = new Gson().toJson(listCity);
                Pref.getInstance(getContext()).setLastSelectedCityList(json);
            }
            // The stored last-selected list is then replaced by a one-element list that holds only
            // the clicked city's id with recentSearch 1. On return, onResume re-sorts with it and
            // that city comes first.
            city = new SetterPrefferdCity();
            city.setCityId(adapterCity.getItem(position).getCityId());
            city.setRecentSearch(1);
            ArrayList<SetterPrefferdCity> list = new ArrayList<>();
            list.add(city);
            String json = new Gson().toJson(list);
            Pref.getInstance(getContext()).setLastSelectedCityList(json);


            // position counts the rows the search left, so the city is taken from the adapter.
            if (Pref.getInstance(getActivity()).getIsMoengage() == 1) {
                // indexOf turns the adapter's item back into its index in listPrefferCity, the
                // list that setMoEngage reads from.
                setMoEngage(listPrefferCity, listPrefferCity.indexOf(adapterCity.getItem(position)));
            }
            Pref pref = Pref.getInstance(getActivity());
            // The city id is stored in its string form, next to the country id and city name.
            pref.setLastVisitedCityId(adapterCity.getItem(position).getCityId() + "");
            pref.setLastVisitedCountryId(adapterCity.getItem(position).getCountryId());
            pref.setLastVisitedCityName(adapterCity.getItem(position).getCityName());
            startActivity(new Intent(getActivity(), ActivityNewCategory.class));
        }
    }


    /**
     * Reads the city at postion in list and sends a City Select event with its name, country id
     * and city id, plus the stored device and agent ids. postion must be a valid index in list.
     */
    public void setMoEngage(ArrayList<SetterPrefferdCity> list, int postion) {
        PayloadBuilder payloadBuilder = new PayloadBuilder();
        payloadBuilder
                .putAttrString("CityName", list.get(postion).getCityName())
                .putAttrString("CountryId", list.get(postion).getCountryId())
                .putAttrString("CityId", list.get(postion).getCityId().toString())
                .putAttrString("DeviceId", Pref.getInstance(getActivity()).getdeviceId())
                .putAttrString("AgentId", Pref.getInstance(getActivity()).getAgentId());
        MoEHelper.getInstance(getActivity()).trackEvent("City Select", payloadBuilder);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first response there is nothing to sort. After it, this re-sort picks up a
        // last-selected list written by onItemClick before leaving, which moves that city to the
        // top.
        if (adapterCity != null) {
            listPrefferCity = sortCitiesByRecentSearch(listPrefferCity);
            adapterCity.updateList(listPrefferCity);
            adapterCity.notifyDataSetChanged();
        }
    }

    //get all cities that have tours
    public void getCityTours() {
        // No request is sent, and the progress bar stays hidden, until the white-label API details
        // are loaded.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
            progressBar.setVisibility(View.VISIBLE);
            String url = getResources().getString(R.string.urlTourDetailMB);
            CommonPayload commonPayload = new CommonPayload();
            // The payload carries the stored token, the API name and an IsB2B flag of 1. It is
            // serialized by Gson and posted to the urlTourDetailMB string resource.
            commonPayload.setToken(Pref.getInstance(getActivity()).getToken());
            commonPayload.setApiname("GetAllCityTourListFromCache");
            commonPayload.setIsB2B("1");
            String json = new Gson().toJson(commonPayload);
            // The Handler is created without a Looper argument, so it binds to the calling
            // thread's Looper. Reached from onCreateView on the main thread, handleMessage
            // therefore runs on the main thread and may touch views.
            new ThreadGetResponsePost(getActivity(), new HandlerCityResponse(), url, json).execute();
        }
    }

    /**
     * Reads the response string from msg.obj; a null response only hides the progress bar.
     */
    private class HandlerCityResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden before any checks, so it goes away for null, failed and malformed responses
            // alike.
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                try {
                    JSONObject jParentObj = new JSONObject(response);
                    String cdnPath = jParentObj.getString("CdnPath");
                    JSONArray jListCity = jParentObj.getJSONArray("lstCityTour");
                    ArrayList<SetterPrefferdCity> listCity = TourParser.getListSetterCity(jListCity.toString());
                    for (int index = 0; index < listCity.size(); index++) {
                        // For example, city id 42 gets the path CdnPath + "MobileImages/42.jpg";
                        // any separator between them must come from CdnPath itself.
                        listCity.get(index).setImagePath(cdnPath + "MobileImages/" + listCity.get(index).getCityId() + ".jpg");
                    }
                    // Cities are ordered by minimum price first, those without one last.
                    // Collections.sort is stable, so after the recent-search sort the cities in
                    // each group stay cheapest first.
                    Collections.sort(listCity, new Comparator<SetterPrefferdCity>() {

                        @Override
                        public int compare(SetterPrefferdCity lhs, SetterPrefferdCity rhs) {
                            // A null on either side decides the order before compareTo is reached,
                            // so compareTo never sees null. For example, min prices 30, null, 10
                            // sort as 10, 30, null.
                            if (lhs.getMinPrice() == null || rhs.getMinPrice() == null)
                                return lhs.getMinPrice() == null ? (rhs.getMinPrice() == null ? 0 : 1) : -1;
                            return lhs.getMinPrice().compareTo(rhs.getMinPrice());
                        }
                    });
                    // sortCitiesByRecentSearch sorts in place and returns the object it was given,
                    // so listBestCity and listCity are the same list.
                    ArrayList<SetterPrefferdCity> listBestCity = sortCitiesByRecentSearch(listCity);
                    adapterCity = new AdapterCity(getActivity(), listBestCity);
                    listView.setAdapter(adapterCity);
                    listPrefferCity = listBestCity;
                    adapterCity.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private ArrayList<SetterPrefferdCity> sortCitiesByRecentSearch(ArrayList<SetterPrefferdCity> listCity) {
        // Seeds the last-selected list when none is stored but a user-selected city name is. Each
        // city whose name contains that text is marked 1 and stored; String.contains is
        // case-sensitive, so York matches both York and New York. With no match, a fixed one-city
        // list is stored instead.
        if (Pref.getInstance(getContext()).getLastSelectedCityList().equals("") && !Pref.getInstance(getContext()).getUserSelectedCity().equals("")) {
            List<SetterPrefferdCity> listSelectedCities = new ArrayList<>();
            for (int index = 0; index < listCity.size(); index++) {
                if (listCity.get(index).getCityName().contains(Pref.getInstance(getContext()).getUserSelectedCity())) {
                    listCity.get(index).setRecentSearch(1);
                    listSelectedCities.add(listCity.get(index));
                }
            }
            if (listSelectedCities.size() > 0) {
                String json = new Gson().toJson(listSelectedCities);
                Pref.getInstance(getContext()).setLastSelectedCityList(json);
            } else {
                Pref.getInstance(getContext()).setLastSelectedCityList("[{\"CityId\":13668,\"recentSearch\":1}]");
            }
        }
        // With the one-entry list that onItemClick stores, only the stored city takes its stored
        // flag and every other city is set to 0.
        if (!Pref.getInstance(getContext()).getLastSelectedCityList().equals("")) {
            List<SetterPrefferdCity> storedCities = Arrays.asList(new Gson().fromJson(Pref.getInstance(getContext()).getLastSelectedCityList(), SetterPrefferdCity[].class));
            for (SetterPrefferdCity cityItem : storedCities) {
                for (int j = 0; j < listCity.size(); j++) {
                    if (listCity.get(j).getCityId().equals(cityItem.getCityId())) {
                        listCity.get(j).setRecentSearch(cityItem.getRecentSearch());
                    } else {
                        listCity.get(j).setRecentSearch(0);
                    }
                }
            }
        }
        // Sorts descending on recentSearch, so 1 comes before 0; a city that nothing stored has
        // marked yet counts as 0. The sort is stable, so the earlier price order holds within each
        // group.
        Collections.sort(listCity, new Comparator<SetterPrefferdCity>() {
            @Override
            public int compare(SetterPrefferdCity lhs, SetterPrefferdCity rhs) {
                return Integer.compare(rhs.getRecentSearch() == null ? 0 : rhs.getRecentSearch(), lhs.getRecentSearch() == null ? 0 : lhs.getRecentSearch());
            }
        });

        // The same list object that was passed in, now reordered.
        return listCity;
    }
}

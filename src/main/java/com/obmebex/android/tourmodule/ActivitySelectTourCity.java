/*
 * Shows a list of tour cities fetched from the server and, when one is tapped, records it and
 * opens the category screen. onCreate sets up the toolbar, live-chat button and list, then
 * getCityTours hands a JSON payload to ThreadGetResponsePost. HandlerCityResponse expects that
 * reply as a String in msg.obj. It parses the city array, gives each city an image URL, sorts the
 * cities by minimum price, binds them to the list and only then stores them in listPrefferCity,
 * which onItemClick reads. Until a reply has been parsed the field is null, so every tap falls
 * into the toast branch.
 */
package com.obmebex.android.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.adapters.AdapterCity;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySelectTourCity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private ProgressBar progressBar;
    private ImageView home_tool_id;
    /**
     * Holds the same sorted list the adapter shows, so a row position indexes straight into it. It
     * stays null until a response has been parsed.
     */
    private ArrayList<SetterPrefferdCity> listPrefferCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_citytours);
        // Replaces the process-wide default handler for uncaught exceptions on every thread, not
        // only this screen. This happens only when the static flag is set.
        if(RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        initViews();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void initViews() {

        FloatingActionButton btnLiveChat = (FloatingActionButton) findViewById(R.id.fab);
        btnLiveChat.setVisibility(View.VISIBLE);
        btnLiveChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivitySelectTourCity.this, ActivityLiveChat.class));


            }
        });

        Log.d("test","guest user id:"+new AppPreference(this).getUserId());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        Fonts.getInstance().setTextViewFont(titleTextView, 3);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        progressBar = (ProgressBar) findViewById(R.id.tourPrefferCityProgress);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTextView.setText("Select City");
        actionBarBackButton.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        listView = (ListView) findViewById(R.id.listViewSelectCity);
        listView.setOnItemClickListener(this);
        // The request starts as soon as the views exist. getCityTours shows the progress bar and
        // the response handler hides it again.
        getCityTours();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A city opens only when the list has loaded and that row has a minimum price. Cities
        // without a price are sorted to the end and land in the else branch.
        if (listPrefferCity != null && listPrefferCity.get(position).getMinPrice() != null) {
            // The chosen city is passed on through the TourModel singleton rather than the Intent.
            // Its city id, country id and name are also written to Pref before the next screen
            // starts.
            TourModel.getInstance().setCurrentPrefferCity(listPrefferCity.get(position));
            setMoEngage(listPrefferCity,position);
            Pref pref = Pref.getInstance(this);
            pref.setLastVisitedCityId(listPrefferCity.get(position).getCityId() + "");
            pref.setLastVisitedCountryId(listPrefferCity.get(position).getCountryId());
            pref.setLastVisitedCityName(listPrefferCity.get(position).getCityName());
            startActivity(new Intent(this, ActivityNewCategory.class));
        }else {
            Toast.makeText(this,"some issue are occured",Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Builds a MoEngage payload from the city at the given position and tracks it as a "Purchase"
     * event. The same position the user tapped must be passed, because every attribute is read
     * from that list entry.
     */
    public void setMoEngage(ArrayList<SetterPrefferdCity> listPrefferCity,int position){
        PayloadBuilder payload = new PayloadBuilder();
        payload.putAttrString("CityName",listPrefferCity.get(position).getCityName())
                .putAttrString("CountryId", listPrefferCity.get(position).getCountryId())
                .putAttrString("CityId",listPrefferCity.get(position).getCityId().toString())
                .putAttrString("Platform ", "Android")
                .putAttrString("DeviceId ",  Pref.getInstance(this).getdeviceId())
                .putAttrString("AgentId ",  Pref.getInstance(this).getAgentId());
        MoEHelper.getInstance(this).trackEvent("Purchase", payload);

    }

    /**
     * Builds a CommonPayload with the stored token, the API name and the B2B flag, serialises it
     * with Gson and posts it to the urlTourDetailMB endpoint. The result arrives in
     * HandlerCityResponse, not as a return value.
     */
    public void getCityTours() {
        progressBar.setVisibility(View.VISIBLE);
        String url = getResources().getString(R.string.urlTourDetailMB);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("GetAllCityTourListFromCache");
        commonPayload.setIsB2B("1");
        String payload = new Gson().toJson(commonPayload);
        new ThreadGetResponsePost(this, new HandlerCityResponse(), url, payload).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class HandlerCityResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress bar is hidden before any checks, so it also disappears when the reply
            // is null or fails to parse.
            progressBar.setVisibility(View.GONE);
            String res = (String) msg.obj;
            Log.d("test", "Response:" + res);
            // A null reply leaves the list without an adapter and listPrefferCity unchanged.
            if (res != null) {
                try {
                    JSONObject mainObj = new JSONObject(res);
                    String cdnImagePath = mainObj.getString("CdnPath");
                    JSONArray arrayCityTour = mainObj.getJSONArray("lstCityTour");
                    ArrayList<SetterPrefferdCity> list = TourParser.getListSetterCity(arrayCityTour.toString());
                    for (int i = 0; i < list.size(); i++) {
                        // No separator is added after CdnPath, so it must already end with one.
                        // For example, CdnPath "P/" and city id 14 give "P/MobileImages/14.jpg".
                        String url = cdnImagePath + "MobileImages/" + list.get(i).getCityId() + ".jpg";
                        list.get(i).setImagePath(url);
                    }
                    // Sorts cheapest first. Cities without a min price go last; tapping one only
                    // shows a message.
                    Collections.sort(list, new Comparator<SetterPrefferdCity>() {
                        @Override
                        public int compare(SetterPrefferdCity p1, SetterPrefferdCity p2) {
                            // Traced: p1 null and p2 with a price returns 1, so p1 goes after p2.
                            // p1 priced and p2 null returns -1. Both null returns 0. Prices 30,
                            // none, 10 therefore end up ordered 10, 30, none.
                            if (p1.getMinPrice() == null || p2.getMinPrice() == null)
                                return p1.getMinPrice() == null ? (p2.getMinPrice() == null ? 0 : 1) : -1;
                            return p1.getMinPrice().compareTo(p2.getMinPrice()); // Ascending
                        }
                    });
                    AdapterCity adapter = new AdapterCity(ActivitySelectTourCity.this, list);
                    listView.setAdapter(adapter);
                    // Assigned after setAdapter, so the field and the adapter share one list. A
                    // parse failure earlier leaves the previous value in place.
                    listPrefferCity = list;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

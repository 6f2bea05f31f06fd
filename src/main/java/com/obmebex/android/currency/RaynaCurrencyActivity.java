/*
 * Lets the user pick a display currency. onCreate posts a request for the currency list, and
 * HandlerCurrencyListResponse parses the reply, turns each symbol from HTML into plain text, then
 * builds the screen through tabletMode or mobileMode. Tapping a row hides the list, keeps the row
 * in selectedCurrency and sends a rate request that HandlerExchangeRate handles. On success the
 * rate, code and symbol go into RaynaCurrencyManager's static fields and AppPreference, then the
 * activity closes and opens ActivityHome in a cleared task. On failure the list and toolbar come
 * back so the user can pick again.
 */
package com.obmebex.android.currency;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.obmebex.currency.parser.ParserCurrency;
import com.obmebex.android.obmebex.currency.setter.SetterCurrencyListResponse;
import com.obmebex.android.obmebex.network.WebServiceGET;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.obmebex.network.payload.SetterPayload;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RaynaCurrencyResponseListener so its own rate handler and RaynaCurrencyManager report
 * the outcome through the same two methods.
 */
public class RaynaCurrencyActivity extends AppCompatActivity implements RaynaCurrencyResponseListener {

    private final String TAG = RaynaCurrencyActivity.class.getSimpleName();

    private RaynaCurrencyListAdapter currencyAdapter;

    private ListView currencyList;

    /**
     * Created in onCreate; saveCurrencyToPreferences builds its own AppPreference rather than
     * using this one.
     */
    AppPreference preference;

    /**
     * Filled by HandlerCurrencyListResponse. The adapter shares this same list object, and click
     * positions index into it directly, so its order must match the rows shown.
     */
    private ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses;

    private ProgressBar progressBar;

    private Toolbar toolbar;

    private TextView toolbarTxt;

    /** The tapped currency, saved once its rate has arrived. */
    private SetterCurrencyListResponse selectedCurrency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the flag is set, uncaught exceptions on any thread go to DefaultExceptionHandler
        // with this activity as context; the setting is process-wide and stays after this screen
        // closes.
        if (RaynaController.isHandleException){
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        preference = new AppPreference(this);

        // No content view is set here. The layout appears only after the list reply is handled, so
        // a null or unparsable reply leaves the screen without it.
        getCurrencyList();
    }

    private void getCurrencyList() {
            // The payload names the server API as getcurrencylist, marks the call as B2B with the
            // string "1" and carries the token stored in Pref; Gson serialises it to the JSON
            // body.
            SetterPayload payload = new SetterPayload();
            payload.setToken(Pref.getInstance(this).getToken());
            payload.setApiName("getcurrencylist");
            payload.setIsB2B("1");

            Gson gson = new Gson();
            // The handler is created here on the main thread, so its no-argument constructor binds
            // it to the main looper and handleMessage can update views.
            new WebServicePOST(this, new HandlerCurrencyListResponse(), "https://webapi.example/api/Common/GetCommonAPIDetails", gson.toJson(payload)).execute();

    }

    private class HandlerCurrencyListResponse extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reply is read as a String from msg.obj; a null obj means no reply, and the
            // handler then does nothing.
            String response = (String) msg.obj;
            if (response != null){
                try{
                    // Parsing into a JSONArray requires the reply to be a JSON array; anything
                    // else throws JSONException, which is only logged.
                    JSONArray responseJson = new JSONArray(response);
                    setterCurrencyListResponses = ParserCurrency.getCurrencyList(responseJson.toString());
                    // Each symbol arrives as HTML. Html.fromHtml renders it and String.valueOf
                    // keeps only the text, so for example "&amp;" becomes "&". An img tag would
                    // render as an object placeholder rather than a character, so the one exact
                    // img markup is matched case-insensitively and swapped for a fixed character.
                    for (int i=0;i<setterCurrencyListResponses.size();i++){
                        // API 24 and above use the overload that takes FROM_HTML_MODE_LEGACY;
                        // older versions use the one-argument form. Both branches apply the same
                        // replacement.
                        if (Build.VERSION.SDK_INT >= 24) {
                            if(setterCurrencyListResponses.get(i).getCurrencySymbol().equalsIgnoreCase("<img src=\"https://cdn.example/assets/img/AZN_black_simbol.svg.png\" width=\"10\" height=\"10\">")){
                                setterCurrencyListResponses.get(i).setCurrencySymbol(String.valueOf(Html.fromHtml("\u20bc", Html.FROM_HTML_MODE_LEGACY)));
                            }else {
                                setterCurrencyListResponses.get(i).setCurrencySymbol(String.valueOf(Html.fromHtml(setterCurrencyListResponses.get(i).getCurrencySymbol(), Html.FROM_HTML_MODE_LEGACY)));
                            }
                        } else {
                            if(setterCurrencyListResponses.get(i).getCurrencySymbol().equalsIgnoreCase("<img src=\"https://cdn.example/assets/img/AZN_black_simbol.svg.png\" width=\"10\" height=\"10\">")){
                                setterCurrencyListResponses.get(i).setCurrencySymbol(String.valueOf(Html.fromHtml("\u20bc")));
                            }else {
                                setterCurrencyListResponses.get(i).setCurrencySymbol(String.valueOf(Html.fromHtml(setterCurrencyListResponses.get(i).getCurrencySymbol())));
                            }
                        }
                    }
                    // Tablets in portrait use tabletMode. Phones and tablets in landscape use
                    // mobileMode.
                    if(Utility.isTablet(RaynaCurrencyActivity.this)){
                        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            tabletMode();
                        }else {
                            mobileMode();
                        }
                    }else{
                        mobileMode();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the screen from activity_rayna_currency: a toolbar whose sliding_drawer slot shows a
     * back arrow that finishes the activity, a tinted progress bar, and the list bound to a new
     * adapter. mobileMode runs the same steps on the same layout.
     */
    private void tabletMode() {
        Log.i(TAG, "Tablet Mode : ");
        // setContentView must run before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_rayna_currency);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView slidingDrawer = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        toolbarTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        slidingDrawer.setVisibility(View.VISIBLE);
        toolbarTxt.setText("Select Currency");
        slidingDrawer.setImageResource(R.drawable.ic_action_bar_back_arrow);
        slidingDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);

        progressBar = (ProgressBar) findViewById(R.id.currency_progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), android.graphics.PorterDuff.Mode.MULTIPLY);

        currencyList = (ListView) findViewById(R.id.currency_list);
        // The adapter holds a reference to setterCurrencyListResponses, so the rows show the
        // symbols already converted by the handler.
        currencyAdapter = new RaynaCurrencyListAdapter(this, setterCurrencyListResponses);
        currencyList.setAdapter(currencyAdapter);
        slidingDrawer.setVisibility(View.VISIBLE);

        // Adds this activity to the manager's response listeners on every call. The list accepts
        // duplicates. onDestroy removes it.
        RaynaCurrencyManager.getInstance().registerListener(this);

        currencyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Hiding the toolbar and list while the progress bar shows blocks further taps
                // until the reply arrives; onCurrencyResponseFailed shows them again.
                progressBar.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.GONE);
                currencyList.setVisibility(View.GONE);
                // The code and symbol are saved only when the rate arrives, so a failed request
                // keeps the current currency.
                selectedCurrency = setterCurrencyListResponses.get(position);
                // Sends the short name, the same value RaynaCurrencyListAdapter compares with
                // RaynaCurrencyManager.currentCurrency to bold the chosen row.
                setCurrency(setterCurrencyListResponses.get(position).getCurrencyShortname());
                Log.d("Sending Call Back", "Sending Call Back");

            }
        });

    }

    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        setContentView(R.layout.activity_rayna_currency);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView slidingDrawer = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        toolbarTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        slidingDrawer.setVisibility(View.VISIBLE);
        toolbarTxt.setText("Select Currency");
        slidingDrawer.setImageResource(R.drawable.ic_action_bar_back_arrow);
        slidingDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);

        progressBar = (ProgressBar) findViewById(R.id.currency_progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), android.graphics.PorterDuff.Mode.MULTIPLY);

        currencyList = (ListView) findViewById(R.id.currency_list);
        currencyAdapter = new RaynaCurrencyListAdapter(this, setterCurrencyListResponses);
        currencyList.setAdapter(currencyAdapter);
        slidingDrawer.setVisibility(View.VISIBLE);

        // While registered, a rate reply handled by RaynaCurrencyManager also calls
        // onCurrencyResponsReceived here, which closes this screen and opens ActivityHome.
        RaynaCurrencyManager.getInstance().registerListener(this);

        currencyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Same hide step as in tabletMode. The position indexes
                // setterCurrencyListResponses directly because the adapter's getItem returns null.
                progressBar.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.GONE);
                currencyList.setVisibility(View.GONE);
                selectedCurrency = setterCurrencyListResponses.get(position);
                setCurrency(setterCurrencyListResponses.get(position).getCurrencyShortname());
                Log.d("Sending Call Back", "Sending Call Back");

            }
        });

    }

    /**
     * Handles the reply to setCurrency. On success it stores the rate, then saves
     * selectedCurrency, then calls onCurrencyResponsReceived; that order means the statics and
     * preferences are updated before this screen finishes and ActivityHome starts.
     */
    private class HandlerExchangeRate extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null){
                try{
                    JSONArray responseJArray = new JSONArray(response);
                    // Only the first element is read. An empty array throws JSONException, which
                    // is caught and, like no reply, shows the list again.
                    JSONObject responseJson = responseJArray.getJSONObject(0);
                    // AmtToExch feeds both the tariff rate and the plain rate: for a reply
                    // [{"AmtToExch":3.67}] both become 3.67. getDouble throws JSONException if the
                    // key is missing or not a number, so nothing is stored or saved.
                    RaynaCurrencyManager.currentCurrencyExchangeValueTariff = responseJson.getDouble("AmtToExch");
                    RaynaCurrencyManager.currentCurrencyExchangeValue = responseJson.getDouble("AmtToExch");
                    // selectedCurrency is set by the click listener before the request is sent, so
                    // it holds the tapped row here.
                    saveCurrencyToPreferences(selectedCurrency.getCurrencyShortname(), selectedCurrency.getCurrencySymbol());
                    onCurrencyResponsReceived();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onCurrencyResponseFailed();
                }
            } else {
                // No reply is handled the same way as a reply that fails to parse.
                onCurrencyResponseFailed();
            }
        }
    }

    /**
     * Each call builds a new HandlerExchangeRate on the calling thread, which is the main thread
     * when called from the click listener, so the reply can update views.
     */
    private void setCurrency(String currencyCode) {
        new WebServiceGET(this, new HandlerExchangeRate(), "https://webapi.example/api/Common/GetCurrency?CurrencyId="+currencyCode).execute();

    }

    /**
     * Writes the code and symbol both to AppPreference and to RaynaCurrencyManager's statics;
     * RaynaCurrencyListAdapter reads currentCurrency to highlight the chosen row.
     */
    private void saveCurrencyToPreferences(String code, String symbol) {
        AppPreference preference = new AppPreference(this);
        preference.setCurrentCurrency(code);
        preference.setCurrentCurrencySymbol(symbol);
        RaynaCurrencyManager.currentCurrency = code;
        RaynaCurrencyManager.currentCurrencySymbol = symbol;
    }

    /**
     * progressBar is null-checked but toolbar is not. Both are assigned together in tabletMode and
     * mobileMode, so this needs one of them to have run first.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCurrencyResponsReceived() {
        Log.d("test","currancy change:");
        if (progressBar!=null){
            progressBar.setVisibility(View.GONE);
        }
        toolbar.setVisibility(View.GONE);
        // finish only marks the activity to close; the code after it still runs and starts
        // ActivityHome.
        finish();
        // getKeyUrl is compared case-insensitively and isTabStand picks a branch, but all three
        // branches start ActivityHome with the same flags.
        if(Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("obmebex")){
            if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent intent = new Intent(RaynaCurrencyActivity.this, ActivityHome.class);
                // CLEAR_TOP with NEW_TASK, plus CLEAR_TASK on API 11 and above, clears the
                // existing task so ActivityHome becomes its root and Back does not return to this
                // picker.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);
            } else {
                Intent intent = new Intent(RaynaCurrencyActivity.this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);
            }
        }else {
            Intent intent = new Intent(RaynaCurrencyActivity.this, ActivityHome.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(intent);
        }

    }

    /**
     * Reverses the click's hide step. selectedCurrency stays set, but nothing was saved, so the
     * previous currency remains current.
     */
    @Override
    public void onCurrencyResponseFailed() {
        Log.d("test","currancy failed:");
        if (progressBar!=null){
            progressBar.setVisibility(View.GONE);
        }
        toolbar.setVisibility(View.VISIBLE);
        currencyList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the manager stops calling back into this activity;
        // ArrayList.remove drops one matching entry per call.
        RaynaCurrencyManager.getInstance().unregisterListener(this);
        super.onDestroy();
    }

}

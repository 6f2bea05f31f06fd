/*
 * Holds the app-wide currency state in static fields and can fetch a new rate by itself.
 * sendCurrencyRequest stores a Context and calls setCurrency, which sends a GET whose reply
 * HandlerExchangeRate parses. On success that handler notifies, in order, this object, each
 * registered RaynaCurrencyResponseListener and each RaynaCurrencyChangeListener.
 * RaynaCurrencyActivity and RaynaCurrencyListAdapter read and write the static fields directly.
 */
package com.obmebex.android.currency;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.network.NetworkManager;
import com.obmebex.android.network.NetworkResponseListener;
import com.obmebex.android.obmebex.network.WebServiceGET;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RaynaCurrencyManager implements NetworkResponseListener, RaynaCurrencyResponseListener {
    private static final String TAG = "RaynaCurrencyManager";

    /**
     * getInstance creates it on the first call, without locking.
     */
    private static RaynaCurrencyManager mInstance;

    /**
     * Set only by sendCurrencyRequest. setCurrency passes it to WebServiceGET and
     * saveCurrencyToPreferences builds AppPreference from it, so it must be set before either
     * runs.
     */
    private Context context;

    /**
     * Start values, used until a currency is chosen, are code "AED" with both rates at 1.0.
     */
    public static String currentCurrency = "AED";

    public static String currentCurrencySymbol = "\u062f.\u0625";

    public static Double currentCurrencyExchangeValue = 1.0;

    public static Double currentCurrencyExchangeValueTariff = 1.0;

    //Listeners for currency response success or failure
    private ArrayList<RaynaCurrencyResponseListener> mCurrencyResponseListener = new ArrayList<>();

    //Listeners notified when the currency changes
    private ArrayList<RaynaCurrencyChangeListener> mActivityCurrencyChangeListener = new ArrayList<>();

    private RaynaCurrencyManager() {

    }

    public static RaynaCurrencyManager getInstance() {
        if (mInstance == null) {
            mInstance = new RaynaCurrencyManager();
        }
        return mInstance;
    }

    /**
     * Register  call back
     *
     * @param listener
     */
    public void registerListener(RaynaCurrencyResponseListener listener) {

        if (mCurrencyResponseListener == null) {
            mCurrencyResponseListener = new ArrayList<>();
        }
        // Adds without checking for duplicates, so a listener added twice is called twice per
        // reply.
        mCurrencyResponseListener.add(listener);
    }

    /**
     * Unregister call back
     *
     * @param listener
     */
    public void unregisterListener(RaynaCurrencyResponseListener listener) {
        // Removes the first matching entry only; a listener not in the list is ignored.
        mCurrencyResponseListener.remove(listener);
    }

    /**
     * Register  call back
     */
    public void registerNetworkListener() {
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Here we will send call back to all currency change listeners
     */
    public void sendCurrencyChangeCallBack() {
        // Runs on the caller's thread; from HandlerExchangeRate that is the looper the handler was
        // created on.
        for (RaynaCurrencyChangeListener listener : mActivityCurrencyChangeListener) {
            listener.onCurrencyChangeListener();
        }
    }

    /**
     * Same parsing as the activity's handler. It updates only the static rates, not the code or
     * symbol, and then tells the registered listeners.
     */
    private class HandlerExchangeRate extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null){
                try{
                    JSONArray responseJArray = new JSONArray(response);
                    JSONObject responseJson = responseJArray.getJSONObject(0);
                    currentCurrencyExchangeValueTariff = responseJson.getDouble("AmtToExch");
                    currentCurrencyExchangeValue = responseJson.getDouble("AmtToExch");
                    // The logging call on this object comes first, then each response listener,
                    // then sendCurrencyChangeCallBack; RaynaCurrencyActivity finishes itself when
                    // it gets this call.
                    onCurrencyResponsReceived();
                    for (RaynaCurrencyResponseListener listener : mCurrencyResponseListener) {
                        listener.onCurrencyResponsReceived();
                    }
                    sendCurrencyChangeCallBack();
                } catch (JSONException e) {
                    // A malformed or empty reply is only logged; no listener hears of the failure.
                    e.printStackTrace();
                }
            }
        }
    }

    private void setCurrency(String currencyCode) {
        // Uses the context stored by sendCurrencyRequest. The new Handler binds to the calling
        // thread's looper, which must exist or the Handler constructor throws.
        new WebServiceGET(context, new HandlerExchangeRate(), "https://webapi.example/api/Common/GetCurrency?CurrencyId="+currencyCode).execute();

    }

    @Override
    public void onCurrencyResponsReceived() {
        Log.d("test","currency change:");
        return;
    }

    @Override
    public void onCurrencyResponseFailed() {
        Log.d("test","currency change failed");
        return;
    }

    private void saveCurrencyToPreferences(String code, String symbol) {
        AppPreference preference = new AppPreference(context);
        preference.setCurrentCurrency(code);
        preference.setCurrentCurrencySymbol(symbol);
        currentCurrency = code;
        currentCurrencySymbol = symbol;
    }

    public void sendCurrencyRequest(Context context, String shortname) {
        // Must be stored before setCurrency, which reads it.
        this.context = context;
        setCurrency(shortname);

    }
}

package com.moe.pushlibrary;

import android.content.Context;
import android.util.Log;

import com.moe.pushlibrary.models.GeoLocation;
import com.moengage.core.listeners.OnAppBackgroundListener;

/**
 * Stand-in for MoEngage's analytics entry point (the MoEngage SDK, an analytics and push service,
 * is not served and is not rebuilt here): events and user attributes are only logged.
 */
public class MoEHelper {

    private static final String TAG = "MoEngage";
    private static MoEHelper instance;

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper();
        }
        return instance;
    }

    public void trackEvent(String event, PayloadBuilder attributes) {
        Log.d(TAG, "event " + event + " " + attributes);
    }

    public void setUniqueId(String uniqueId) {
        Log.d(TAG, "unique id set");
    }

    public void setEmail(String email) {
        Log.d(TAG, "email set");
    }

    public void setUserAttribute(String name, GeoLocation location) {
        Log.d(TAG, "attribute " + name);
    }

    public void registerAppBackgroundListener(OnAppBackgroundListener listener) {
        Log.d(TAG, "background listener registered");
    }
}

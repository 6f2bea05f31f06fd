/*
 * Sets up process-wide services when the app starts. onCreate stores the instance for the static
 * getInstance accessor and initializes Firebase. It then builds and initialises MoEngage with
 * notification icons and location services, and registers push token, push message, app background
 * and geofence listeners with the MoEngage helpers. Finally it installs a Picasso singleton and,
 * when the isTablet resource is true, starts KioskService.
 */
package com.obmebex.android.affiliate;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.MoEngage;
import com.moengage.geofence.MoEGeofenceHelper;
import com.moengage.push.PushManager;
import com.obmebex.android.tablet.KioskService;
import com.squareup.picasso.Picasso;

import norvibex.CustomPushMessageListener;
import norvibex.callback.ApplicationBackgroundListener;
import norvibex.callback.GeoFenceHitListener;
import norvibex.callback.TokenReceivedListener;

public class AffiliateApplication extends Application {

    public static final String TAG = AffiliateApplication.class.getSimpleName();

    private static final String PREF_SHARE_REQUIRED = "pref_share_required";

    private static AffiliateApplication mInstance;


    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // A failure to initialize Firebase is only printed, so the rest of startup still runs.
        try {
            FirebaseApp.initializeApp(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MoEngage moEngage = new MoEngage.Builder(this, "YOUR_MOENGAGE_APP_ID")
                .setNotificationSmallIcon(R.drawable.qr_notification)
                .setNotificationLargeIcon(R.drawable.app_icon_qr)
                .enableLocationServices()
                .build();

        MoEngage.initialise(moEngage);
        Log.d("test", "MoEngage initialise Successfully");

        PushManager.getInstance().setTokenObserver(new TokenReceivedListener());
        PushManager.getInstance().setMessageListener(new CustomPushMessageListener());

        MoEHelper.getInstance(getApplicationContext()).registerAppBackgroundListener(new ApplicationBackgroundListener());
        MoEGeofenceHelper.getInstance().registerGeofenceHitListener(new GeoFenceHitListener());

        // Picasso accepts its singleton only once and throws if one already exists, so nothing may
        // set it before this call.
        Picasso.setSingletonInstance(new Picasso.Builder(this).build());

        startKioskService();

    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AffiliateApplication getInstance() {
        return mInstance;
    }

    public void marqueeTextView(TextView view) {

        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        view.setSingleLine(true);
        // A repeat limit of -1 scrolls forever, and the view must be selected for the marquee to
        // move at all.
        view.setMarqueeRepeatLimit(-1);
        view.setSelected(true);
    }

    private void startKioskService() {

        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {            // Tablet
            Log.d("test", "..........Tablet version .............................");
            Intent kiosk = new Intent(this, KioskService.class);
            startService(kiosk);

        }

    }

}

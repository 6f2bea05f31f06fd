package com.obmebex.android.Utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Started by the legacy splash. Push delivery itself is MoEngage's (see AffiliateApplication), so
 * this service only notes the start and stops.
 */
public class PushNotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("test", "PushNotificationService started");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Keeps the app in front on kiosk tablets: one Runnable posted on the main looper checks the
 * PrefUtils kiosk flag and this process's importance, starts the package's launch activity when
 * needed, then reposts itself.
 */
package com.obmebex.android.tablet;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Tablets run the app as a kiosk: while kiosk mode is on, every two seconds the service brings the
 * app back to the front if another app took it.
 */
public class KioskService extends Service {

    private static final long INTERVAL_MILLIS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (PrefUtils.isKioskModeActive(KioskService.this) && !isInForeground()) {
                Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (launch != null) {
                    // This flag is needed because the activity is started from a Service, which
                    // has no task of its own.
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launch);
                }
            }
            // Reposts even while kiosk mode is off, so turning it on later takes effect without
            // restarting the service.
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    private boolean isInForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first keeps repeated start commands from running two loops at once.
        handler.removeCallbacks(check);
        handler.post(check);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

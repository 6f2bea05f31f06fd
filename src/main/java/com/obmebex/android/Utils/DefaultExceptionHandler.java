/*
 * Once installed as a thread's uncaught-exception handler, it logs the crash, relaunches the app's
 * launch activity in a fresh task and ends the process.
 */
package com.obmebex.android.Utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/** After a crash, logs it and starts the app again from its launch screen. */
public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Activity activity;

    public DefaultExceptionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("DefaultExceptionHandler", "uncaught exception", throwable);
        Intent restart = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (restart != null) {
            // CLEAR_TASK works only together with NEW_TASK; together they drop the crashed screens
            // before the launch screen starts.
            restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(restart);
        }
        activity.finish();
        // Ends the process with status 2 so no state from the crash carries into the relaunched
        // app.
        System.exit(2);
    }
}

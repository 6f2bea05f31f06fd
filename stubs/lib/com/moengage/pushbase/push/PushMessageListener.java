package com.moengage.pushbase.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.moengage.core.ConfigurationProvider;

/**
 * Stand-in for MoEngage's push message listener (see com.moengage.core.MoEngage): every push may
 * show, the notification carries the push's title and message, and a tap opens the app's launch
 * screen.
 */
public class PushMessageListener {

    public boolean isNotificationRequired(Context context, Bundle extras) {
        return true;
    }

    public NotificationCompat.Builder onCreateNotification(Context context, Bundle extras,
                                                           ConfigurationProvider configurationProvider) {
        return new NotificationCompat.Builder(context, "moe_default_channel")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(extras.getString("gcm_title"))
                .setContentText(extras.getString("gcm_alert"));
    }

    public void onNotificationCleared(Context context, Bundle extras) {
    }

    public void onNotificationReceived(Context context, Bundle extras) {
    }

    public void onHandleRedirection(Activity activity, Bundle extras) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch != null) {
            launch.putExtras(extras);
            activity.startActivity(launch);
        }
    }
}

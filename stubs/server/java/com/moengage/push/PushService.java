package com.moengage.push;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the device's push service with MoEngage's notification (a service that cannot run
 * here): a tap on a push's notification hands the push to the message listener that the app
 * registered with PushManager, on the screen that the tap opened, as the SDK's redirect does.
 */
public final class PushService {

    private PushService() {
    }

    public static void tap(Activity screen, Bundle push) {
        PushManager.getInstance().messageListener.onHandleRedirection(screen, push);
    }
}

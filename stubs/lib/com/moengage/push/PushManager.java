package com.moengage.push;

import com.moengage.pushbase.push.PushMessageListener;

/**
 * Stand-in for MoEngage's push manager (see com.moengage.core.MoEngage): keeps the message listener
 * that the app registers, to which pushes are handed; no token comes here.
 */
public class PushManager {

    private static PushManager instance;

    PushMessageListener messageListener;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void setTokenObserver(OnTokenReceivedListener observer) {
    }

    public void setMessageListener(PushMessageListener listener) {
        messageListener = listener;
    }

    public interface OnTokenReceivedListener {

        void onTokenReceived(String token);
    }
}

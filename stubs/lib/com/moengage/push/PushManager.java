package com.moengage.push;

import com.moengage.pushbase.push.PushMessageListener;

/** Stand-in for MoEngage's push manager (see com.moengage.core.MoEngage): takes the listeners; no token or push comes here. */
public class PushManager {

    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void setTokenObserver(OnTokenReceivedListener observer) {
    }

    public void setMessageListener(PushMessageListener listener) {
    }

    public interface OnTokenReceivedListener {

        void onTokenReceived(String token);
    }
}

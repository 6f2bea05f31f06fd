package com.moengage.push;

import com.moengage.pushbase.push.PushMessageListener;

/** Stand-in for MoEngage's push manager (see com.moengage.core.MoEngage): keeps the listeners. */
public class PushManager {

    private static PushManager instance;
    private OnTokenReceivedListener tokenObserver;
    private PushMessageListener messageListener;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void setTokenObserver(OnTokenReceivedListener observer) {
        this.tokenObserver = observer;
    }

    public void setMessageListener(PushMessageListener listener) {
        this.messageListener = listener;
    }

    public interface OnTokenReceivedListener {

        void onTokenReceived(String token);
    }
}

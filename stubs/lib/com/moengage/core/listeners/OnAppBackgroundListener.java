package com.moengage.core.listeners;

/** Stand-in for MoEngage's background callback (see com.moengage.core.MoEngage). */
public interface OnAppBackgroundListener {

    void goingToBackground();
}

package com.obmebex.android;

/**
 * Callback to be invoked when an activity gets finished.
 */
public interface ActivityFinishListener {
    /**
     * Called once the activity has finished; takes no arguments.
     */
    void onActivityFinish();
}

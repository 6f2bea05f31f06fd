package com.obmebex.android.tourmodule;

/**
 * Hands the time-slot screen's answer back to the options screen that opened it: the options
 * screen registers itself, ActivityTourTimeSlot calls it.
 */
public class ClassCallbackFromTimeSlotActivity {

    private static ClassCallbackFromTimeSlotActivity instance;

    private TimeSlotInterface callback;

    public static ClassCallbackFromTimeSlotActivity getInstance() {
        if (instance == null) {
            instance = new ClassCallbackFromTimeSlotActivity();
        }
        return instance;
    }

    public void registerCallback(TimeSlotInterface callback) {
        this.callback = callback;
    }

    public TimeSlotInterface getCallback() {
        return callback;
    }
}

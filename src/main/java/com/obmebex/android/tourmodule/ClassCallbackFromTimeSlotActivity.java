package com.obmebex.android.tourmodule;

public class ClassCallbackFromTimeSlotActivity {

    private static ClassCallbackFromTimeSlotActivity instance;


    public static ClassCallbackFromTimeSlotActivity getInstance() {
        if (instance == null) {
            instance = new ClassCallbackFromTimeSlotActivity();
        }
        return instance;
    }

    public void registerCallback(TimeSlotInterface arg0) {
        // TODO void registerCallback(TimeSlotInterface)
    }
}

package com.obmebex.android.tourmodule.setters;

public class SetterTourFilterPreference {


    public static void resetPreference() {
        // TODO static void resetPreference()
    }
}

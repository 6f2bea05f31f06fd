package com.obmebex.android.tourmodule.setters;

/** The name filter of the category screen, kept until the screen is left. */
public class SetterTourFilterPreference {

    private static String tourName = "";

    public static String getTourName() {
        return tourName;
    }

    public static void setTourName(String tourName) {
        SetterTourFilterPreference.tourName = tourName;
    }

    public static void resetPreference() {
        tourName = "";
    }
}

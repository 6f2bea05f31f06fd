/*
 * Reads and writes one boolean in the app's default SharedPreferences.
 */
package com.obmebex.android.tablet;

import android.content.Context;
import android.preference.PreferenceManager;

/** The tablet kiosk switch, read by KioskService. */
public class PrefUtils {

    private static final String PREF_KIOSK_MODE = "pref_kiosk_mode";

    public static void setKioskModeActive(boolean active, Context context) {
        // apply() updates the in-memory value at once for later reads and writes it to disk in the
        // background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_KIOSK_MODE, active).apply();
    }

    public static boolean isKioskModeActive(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_KIOSK_MODE, false);
    }
}

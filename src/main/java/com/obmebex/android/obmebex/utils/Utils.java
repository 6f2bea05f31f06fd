/*
 * Static helpers: a 0/1 connection status from Utility.isInternet, a launcher for the
 * connection-failed screen, a recursive typeface pass over a view tree, and rounding to two
 * decimals.
 */
package com.obmebex.android.obmebex.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmebex.android.ActivityConnectionFailed;
import com.obmebex.android.Utils.Utility;

/** Helpers of the agent screens: connectivity, fonts, amounts. */
public class Utils {

    /**
     * The only two values getConnectivityStatus returns.
     */
    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_CONNECTED = 1;

    public static int getConnectivityStatus(Context context) {
        return Utility.isInternet(context) ? TYPE_CONNECTED : TYPE_NOT_CONNECTED;
    }

    public static void connectionFailed(Context context) {
        context.startActivity(new Intent(context, ActivityConnectionFailed.class));
    }

    /** Gives every text in the view tree the app's sans-serif face, keeping its bold or italic. */
    public static void overrideFonts(Context context, View view) {
        // Groups are walked child by child; a TextView is not a ViewGroup, so leaves reach the
        // else branch, and EditText and Button are changed too because they are TextViews.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                overrideFonts(context, group.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // A null typeface counts as normal style; a bold label stays bold in the new
            // sans-serif face.
            int style = textView.getTypeface() == null ? Typeface.NORMAL : textView.getTypeface().getStyle();
            textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, style));
        }
    }

    /** An amount rounded to two decimals. */
    public static double roundValue(double value) {
        // Math.round gives a long, and dividing by 100.0 brings the decimals back: 12.3456 becomes
        // 1234.56, then 1235, then 12.35.
        return Math.round(value * 100) / 100.0;
    }
}

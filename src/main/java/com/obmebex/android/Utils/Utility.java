/*
 * Static helpers with no shared state: network checks through ConnectivityManager, a tablet flag
 * from resources, blank-text checks, short toasts, Base64 decoding and a timestamp.
 */
package com.obmebex.android.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.widget.Toast;

import com.obmebex.android.R;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Shared helpers: connectivity, messages, text checks. */
public class Utility {

    public static boolean isInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The kind of connection, for the log: "WIFI", "2G", "3G", "4G", or "-" when offline. */
    public static String getNetworkClass(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "-";
        }
        // Wi-Fi is tested before the subtype, which only has meaning for mobile networks.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            // Every mobile subtype not listed above, including UMTS and any newer type, is
            // reported as "3G"; only LTE gives "4G".
            default:
                return "3G";
        }
    }

    public static boolean isTablet(Context context) {
        // Read from a boolean resource, so the answer follows the resource qualifiers chosen for
        // the device.
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    public static boolean isEmpty(String text) {
        // Null, "" and "   " all count as empty.
        return text == null || text.trim().isEmpty();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Base64 text (the server's download links) back to plain UTF-8 text. */
    public static String base64Decode(String encoded) {
        // Base64.DEFAULT tolerates line breaks in the input; text that is not valid Base64 makes
        // decode throw IllegalArgumentException.
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String Datetime() {
        // The device's local time as day-month-year with a 24-hour clock, built with a new
        // formatter on each call.
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
    }
}

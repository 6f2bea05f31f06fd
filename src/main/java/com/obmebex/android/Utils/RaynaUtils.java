package com.obmebex.android.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.Patterns;

import androidx.appcompat.app.AlertDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Shared helpers: amounts and dates for display, dialogs, simple checks. */
public class RaynaUtils {

    /** Date patterns: the server's dates, the dates the app sends, and the ones it shows. */
    public enum DATE_FORMAT {
        FORMAT1("yyyy-MM-dd'T'HH:mm:ss"),
        FORMAT1_Holiday("dd/MM/yyyy"),
        FORMAT3("MM-dd-yyyy"),
        FORMAT4("dd MMM yyyy"),
        FORMAT6("yyyy-MM-dd'T'HH:mm:ss"),
        FORMAT8("HH:mm:ss"),
        FORMAT9("EEE MMM dd yyyy"),
        FORMAT10("hh:mm a"),
        FORMAT11("yyyy/MM/dd/HH/mm"),
        FORMAT13("yyyy-MM-dd'T'HH:mm:ss"),
        FORMAT15("yyyy-MM-dd'T'HH:mm:ss"),
        FORMAT16("dd MMM yyyy HH:mm");

        private final String pattern;

        DATE_FORMAT(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }
    }

    /** An amount with two decimals and grouping, e.g. "1,234.50". */
    public static String displayCurrency(double amount) {
        return new DecimalFormat("#,##0.00").format(amount);
    }

    /** A server date ("yyyy-MM-dd'T'HH:mm:ss") as the cart shows it ("EEE MMM dd yyyy"). */
    public static String displayDate(String serverDate) {
        return getDateString(DATE_FORMAT.FORMAT1, DATE_FORMAT.FORMAT9, serverDate);
    }

    /** Rewrites a date from one pattern to another; returns the text unchanged if it does not parse. */
    public static String getDateString(DATE_FORMAT from, DATE_FORMAT to, String date) {
        if (date == null) {
            return null;
        }
        try {
            Date parsed = new SimpleDateFormat(from.getPattern()).parse(date);
            return new SimpleDateFormat(to.getPattern()).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    public static String getDateString(DATE_FORMAT format, long millis) {
        return new SimpleDateFormat(format.getPattern()).format(new Date(millis));
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static double sum(double[] values) {
        double total = 0;
        for (double value : values) {
            total += value;
        }
        return total;
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A two-button dialog. The callback gets "positive" or "negative" with the dialog, and
     * dismisses it itself.
     */
    public static void showDialog(Context context, String title, String message, String positive, String negative,
                                  boolean cancelable, boolean showTitle, boolean showMessage, boolean showPositive,
                                  boolean showNegative, boolean showIcon, int themeResId, ShowDialogInterface callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId).setCancelable(cancelable);
        if (showTitle) {
            builder.setTitle(title);
        }
        if (showMessage) {
            builder.setMessage(message);
        }
        if (showIcon) {
            builder.setIcon(android.R.drawable.ic_dialog_alert);
        }
        AlertDialog dialog = builder.create();
        if (showPositive) {
            dialog.setButton(Dialog.BUTTON_POSITIVE, positive, (d, which) -> callback.OnClickListner("positive", dialog));
        }
        if (showNegative) {
            dialog.setButton(Dialog.BUTTON_NEGATIVE, negative, (d, which) -> callback.OnClickListner("negative", dialog));
        }
        dialog.show();
    }
}

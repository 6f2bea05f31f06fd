package com.obmebex.android.booking;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obmebex.android.R;
import com.obmebex.android.ServerTest;

import androidx.core.content.FileProvider;

import backend.Bookings;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

/** Opens bookings the way the app does (guest lookup) and finds their service rows. */
public abstract class BookingScreens extends ServerTest {

    static final String REFERENCE = "RTT-20310101100001";
    static final String EMAIL = "ann.traveller@mail.example";

    /** FileProvider keeps the storage roots it has seen; each test has its own external storage directory. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The guest lookup: signs in (QR start), types reference and email, opens the detail it starts. */
    public static ActivityBookingDetail lookUp(String reference, String email) {
        signIn();
        MyBookingActivity lookup = Robolectric.buildActivity(MyBookingActivity.class).setup().get();
        ((EditText) lookup.findViewById(R.id.booking_status_editText)).setText(reference);
        ((EditText) lookup.findViewById(R.id.booking_email_editText)).setText(email);
        lookup.findViewById(R.id.booking_status_check_button).performClick();
        Intent detail = shadowOf(lookup).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityBookingDetail.class, detail).setup().get();
    }

    static ActivityBookingDetail open(String reference) {
        ActivityBookingDetail activity = lookUp(reference, EMAIL);
        await(() -> activity.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** A fresh row of the service booking with that product name. */
    public static View service(ActivityBookingDetail activity, String productName) {
        ListView list = activity.findViewById(R.id.voucher_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            LinearLayout services = list.getAdapter().getView(i, null, list).findViewById(R.id.voucher_services_layout);
            for (int j = 0; j < services.getChildCount(); j++) {
                if (text(services.getChildAt(j), R.id.service_name_tv).equals(productName)) {
                    return services.getChildAt(j);
                }
            }
        }
        throw new AssertionError("no service " + productName);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The service booking as the server now holds it. */
    static JsonObject held(String reference, String bookingId) {
        for (com.google.gson.JsonElement voucher : Bookings.all().get(reference)) {
            for (com.google.gson.JsonElement booking : voucher.getAsJsonObject().getAsJsonArray("TourBookingList")) {
                if (booking.getAsJsonObject().get("BookingId").getAsString().equals(bookingId)) {
                    return booking.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no booking " + bookingId);
    }

    /** Waits until the detail has reloaded the booking (a new list adapter). */
    static void awaitReload(ActivityBookingDetail activity, Object adapter) {
        ListView list = activity.findViewById(R.id.voucher_listview);
        await(() -> list.getAdapter() != adapter);
    }
}

/*
 * Checks that the guest lookup opens no booking for an empty reference, an unknown or foreign
 * reference, or a wrong email.
 */
package com.obmebex.android.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.obmebex.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyBookingActivityTest extends BookingScreens {

    @Test
    public void emptyUnknownOrForeignReferencesAndAWrongEmailOpenNothing() {
        signIn();
        MyBookingActivity lookup = Robolectric.buildActivity(MyBookingActivity.class).setup().get();
        lookup.findViewById(R.id.booking_status_check_button).performClick();
        assertEquals("Please enter your reference number.", ShadowToast.getTextOfLatestToast());
        // An empty reference stops at the toast, and no detail activity is started at all.
        assertEquals(null, shadowOf(lookup).getNextStartedActivity());

        // RTT-20310104100004 belongs to another agent: for this one it does not exist.
        for (String reference : new String[]{"RTT-00000000000000", "RTT-20310104100004"}) {
            ActivityBookingDetail unknown = lookUp(reference, EMAIL);
            // Here the detail does start, then finishes itself once the server finds no such
            // booking.
            await(unknown::isFinishing);
            assertEquals("Your Reference number is not valid", ShadowToast.getTextOfLatestToast());
        }

        ActivityBookingDetail wrongEmail = lookUp(REFERENCE, "someone.else@mail.example");
        await(wrongEmail::isFinishing);
        assertEquals("Please enter valid email id", ShadowToast.getTextOfLatestToast());
        // The wrong email also closes the detail before its content becomes visible.
        assertTrue(wrongEmail.findViewById(R.id.scrollView).getVisibility() != View.VISIBLE);
    }
}

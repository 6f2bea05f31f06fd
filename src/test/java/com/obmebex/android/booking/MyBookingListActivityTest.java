package com.obmebex.android.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MyBookingListActivityTest extends BookingScreens {

    @Test
    public void signedInUserSeesOwnBookingsAndATapOpensTheDetail() {
        signIn();
        // What a user's sign-in stores (LoginFragment): the flag that makes My Trips open this list, and the email.
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        preference.setLoginFlag(true);
        preference.setEmail(EMAIL);
        MyBookingListActivity activity = Robolectric.buildActivity(MyBookingListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.my_booking_listview);
        await(() -> list.getAdapter() != null);

        // Not the agent's booking for another email, nor another agent's booking for this email.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("RTT-20310102100002", text(first, android.R.id.text1));
        assertEquals("02 Jan 2031  Ann Traveller", text(first, android.R.id.text2));

        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        ActivityBookingDetail detail = Robolectric.buildActivity(ActivityBookingDetail.class, next).setup().get();
        await(() -> detail.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        assertEquals(REFERENCE, text(detail, R.id.booking_reference_no_tv));
        // opened as the lookup opens it: no claim that a voucher was mailed
        assertNull(ShadowToast.getLatestToast());
    }
}

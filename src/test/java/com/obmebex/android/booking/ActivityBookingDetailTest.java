/*
 * Opens the booking detail for the shared reference and checks its four service rows with status,
 * amount and date, the grand total, and the dial intent from the helpline row.
 */
package com.obmebex.android.booking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obmebex.android.R;

import org.junit.Test;

public class ActivityBookingDetailTest extends BookingScreens {

    @Test
    public void showsEachServiceWithStatusAndAmountTheGrandTotalAndDialsTheHelpline() {
        ActivityBookingDetail detail = open(REFERENCE);

        // The reference shown is the one the screen was opened for.
        assertEquals(REFERENCE, text(detail, R.id.booking_reference_no_tv));
        ListView list = detail.findViewById(R.id.voucher_listview);
        assertEquals(4, list.getAdapter().getCount());
        View hotel = service(detail, "Harbour Hotel");
        assertEquals("Confirmed", text(hotel, R.id.service_status_tv));
        assertEquals("AED 6,000.00", text(hotel, R.id.service_amount_tv));
        assertEquals("10 Mar 2031 - 14 Mar 2031", text(hotel, R.id.service_date_tv));
        assertEquals("Vouchered", text(service(detail, "Dhow Cruise"), R.id.service_status_tv));
        assertEquals("Cancelled", text(service(detail, "Museum Pass"), R.id.service_status_tv));
        assertEquals("AED 6,450.00", text(detail, R.id.grand_total_value_tv));

        // The helpline row starts a dial intent, so the number is prefilled in the dialer but not
        // called.
        detail.findViewById(R.id.txtHelplineNumber1Layout).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15550100001", dial.getDataString());
    }
}

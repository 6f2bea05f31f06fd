/*
 * Checks how the detail and proforma screens total and colour a USD combo booking whose lines are
 * in five statuses. It also checks the status colours on the reference booking's proforma cards.
 * proforma opens the invoice from the intent the detail starts, so each call builds a fresh
 * invoice activity.
 */
package com.obmebex.android.booking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obmebex.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The combo booking RTT-20310102100002 is in USD (3.6725 AED) with a vouchered, a rejected, a cancelled, an in-progress and a payment-declined line. */
public class BookingRulesTest extends BookingScreens {

    private static final String COMBO = "RTT-20310102100002";

    @Test
    public void grandTotalLeavesOutCancelledAndRejectedLinesInTheBookingsCurrency() {
        ActivityBookingDetail detail = open(COMBO);
        // 367.25 + 73.45 + 36.725 AED = USD 130; the rejected 200 and cancelled 50 do not count.
        assertEquals("USD 130.00", text(detail, R.id.grand_total_value_tv));
        // The line's AED 367.25 divided by 3.6725 gives USD 100.00.
        assertEquals("USD 100.00", text(service(detail, "Burj View"), R.id.service_amount_tv));
        // The first proforma card must show the same USD 130.00 as the detail screen.
        assertEquals("USD 130.00", text(firstCard(proforma(detail)), R.id.total_amount_tv));
    }

    @Test
    public void statusesShowTheirColours() {
        ActivityBookingDetail detail = open(COMBO);
        String[][] rows = {{"Burj View", "Vouchered"}, {"Aquarium", "Rejected"}, {"Creek Tour", "Cancelled"},
                {"Frame View", "In Progress"}, {"Garden Glow", "Payment Declined"}};
        int[] detailColours = {R.color.statusVouchered, R.color.statusReject, R.color.statusCancelled,
                R.color.statusApplicationInProcess, R.color.statusPaymentDecline};
        // The proforma's combo lines colour their status text; a rejected line has no colour of its own.
        int[] proformaColours = {R.color.statusVouchered, R.color.statusOnRequest, R.color.statusCancelled,
                R.color.statusCompleted, R.color.statusPaymentDecline};
        LinearLayout comboLines = firstCard(proforma(detail)).findViewById(R.id.tourDetailsLayout);
        // Index i ties a row to its two expected colours and to the i-th combo line of the
        // proforma. The proforma must therefore list its lines in the same order as rows.
        for (int i = 0; i < rows.length; i++) {
            TextView status = service(detail, rows[i][0]).findViewById(R.id.service_status_tv);
            assertEquals(rows[i][1], status.getText().toString());
            // The product name is the failure message. The status background must be a
            // ColorDrawable, or the cast fails.
            assertEquals(rows[i][0], colour(detailColours[i]), ((ColorDrawable) status.getBackground()).getColor());
            TextView line = comboLines.getChildAt(i).findViewById(R.id.voucher_status_tv);
            assertEquals(rows[i][1], line.getText().toString());
            assertEquals(rows[i][0], colour(proformaColours[i]), line.getCurrentTextColor());
        }

        // A voucher's card on the proforma: white status text on the status colour.
        LinearLayout cards = proforma(open(REFERENCE)).findViewById(R.id.ticketsAndExcursionsLayout);
        // The reference booking's four cards, in order: confirmed, vouchered, cancelled and
        // confirmed.
        int[] cardColours = {R.color.statusConfirmed, R.color.statusVouchered, R.color.statusCancelled, R.color.statusConfirmed};
        for (int i = 0; i < cardColours.length; i++) {
            TextView status = cards.getChildAt(i).findViewById(R.id.voucher_status_tv);
            assertEquals(colour(cardColours[i]), ((ColorDrawable) status.getBackground()).getColor());
            assertEquals(colour(R.color.white), status.getCurrentTextColor());
        }
    }

    private static ActivityProformaInvoice proforma(ActivityBookingDetail detail) {
        detail.findViewById(R.id.linLayVoucherViewProforma).performClick();
        // Builds the invoice from the intent the detail started on the click, just as the app
        // would hand it over.
        return Robolectric.buildActivity(ActivityProformaInvoice.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    private static View firstCard(ActivityProformaInvoice proforma) {
        return ((LinearLayout) proforma.findViewById(R.id.ticketsAndExcursionsLayout)).getChildAt(0);
    }

    private static int colour(int id) {
        // Resolves a colour resource through the application so that it can be compared with the
        // int colour the views hold.
        return ContextCompat.getColor(org.robolectric.RuntimeEnvironment.getApplication(), id);
    }
}

/*
 * Cancels the tour and the hotel of the reference booking through the detail screen. It then
 * checks the server's copy, the row status, the toast and the grand total. The cancel helper
 * clicks the row's cancel action, types the reason into the dialog and confirms, then blocks until
 * the detail reloads.
 */
package com.obmebex.android.booking;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.obmebex.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BookingCancelTest extends BookingScreens {

    @Test
    public void tourAndHotelBookingsAreCancelledOnTheServerAndShownCancelled() {
        ActivityBookingDetail detail = open(REFERENCE);

        cancel(detail, "Desert Safari", "Plans changed");
        assertEquals("Cancelled", held(REFERENCE, "70011").get("BookingStatus").getAsString());
        assertEquals("Plans changed", held(REFERENCE, "70011").get("CancellationReason").getAsString());
        assertEquals("Cancelled", text(service(detail, "Desert Safari"), R.id.service_status_tv));

        cancel(detail, "Harbour Hotel", "Dates moved");
        assertEquals("Hotel booking cancelled successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Cancelled", held(REFERENCE, "70014").get("BookingStatus").getAsString());
        assertEquals("Cancelled", text(service(detail, "Harbour Hotel"), R.id.service_status_tv));
        // With both lines cancelled, the grand total drops to AED 150.00, because cancelled lines
        // are left out of the total.
        assertEquals("AED 150.00", text(detail, R.id.grand_total_value_tv));
    }

    private static void cancel(ActivityBookingDetail detail, String productName, String reason) {
        // Taken before the click, because the reload is detected only by the list holding a
        // different adapter instance.
        Object before = ((ListView) detail.findViewById(R.id.voucher_listview)).getAdapter();
        service(detail, productName).findViewById(R.id.cancel_action_tv).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(reason);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitReload(detail, before);
    }
}

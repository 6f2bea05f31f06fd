/*
 * Opens the proforma invoice from a booking's detail screen and checks its text, then drives the
 * detail screen's download and mail actions against the replacement server. Download needs the
 * storage permission granted and writes Proforma.pdf to external storage. Mailing goes through a
 * recipient dialog that the mail helper fills, and the server records each mail in its mails
 * state. The second test edits the stored vouchers before opening, to check that cancellation
 * policies are grouped per voucher.
 */
package com.obmebex.android.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obmebex.android.R;

import backend.Bookings;
import backend.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ActivityProformaInvoiceTest extends BookingScreens {

    @Test
    public void showsPassengersPaymentAndAmountsDownloadsThePdfAndMailsIt() throws Exception {
        ActivityBookingDetail detail = open(REFERENCE);
        detail.findViewById(R.id.linLayVoucherViewProforma).performClick();
        ActivityProformaInvoice proforma = Robolectric.buildActivity(ActivityProformaInvoice.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Each passenger name is followed by a comma, including the last, and a name listed twice
        // appears twice.
        assertEquals("Ann Traveller,Ben Traveller,Cy Traveller,Ann Traveller,", text(proforma, R.id.pax_name_tv));
        assertEquals("Credit Limit", text(proforma, R.id.supplier_name_tv));
        assertEquals("Total Amount AED 6,450.00", text(proforma, R.id.total_amount1_heading_tv));

        // The permission is granted before the download click, which writes the PDF that the wait
        // below reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.linLayVoucherDownloadProforma).performClick();
        File pdf = new File(Environment.getExternalStorageDirectory(), "Proforma.pdf");
        await(() -> pdf.length() > 0 && ShadowDialog.getLatestDialog().isShowing());
        String content = new String(Files.readAllBytes(pdf.toPath()), "US-ASCII");
        // Literal strings in PDF content sit in parentheses, so the check looks for "(Proforma
        // Invoice)".
        assertTrue(content.startsWith("%PDF") && content.contains("(Proforma Invoice)") && content.contains("Harbour Hotel"));
        // idleFor moves the looper's clock forward 200 ms so posted delayed work runs before the
        // server's files state is polled for the absence of Proforma plus the reference.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        await(() -> !Store.state("files", java.util.HashMap::new).containsKey("Proforma" + REFERENCE + ".pdf"));

        // The mails list is the server's live state, fetched once, and its size is checked again
        // after each send.
        List<JsonObject> mails = Store.state("mails", ArrayList::new);
        mail(detail, R.id.linLayVoucherSendEmail, "not an address");
        assertEquals("please (valid) enter email id", ShadowToast.getTextOfLatestToast());
        assertEquals(0, mails.size());
        // This mail starts from send_by_mail_tv instead; both views open the same recipient
        // dialog.
        mail(detail, R.id.send_by_mail_tv, "office@mail.example");
        await(() -> mails.size() == 1);
        assertEquals("office@mail.example", mails.get(0).get("To").getAsString());
        assertEquals("Proforma" + REFERENCE + ".pdf", mails.get(0).get("Attachment").getAsString());
        await(() -> ("Proforma Invoice - " + REFERENCE + " has been sent to office@mail.example").equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachVoucherShowsItsOwnCancellationPolicyOneRowForEachPolicy() {
        // A barcode ticket in the first voucher, a second booking in the Dhow Cruise voucher.
        JsonArray vouchers = Bookings.all().get(REFERENCE);
        vouchers.get(0).getAsJsonObject().getAsJsonArray("TourBookingList").get(0).getAsJsonObject().addProperty("BarcodeType", 1);
        JsonArray dhowCruise = vouchers.get(1).getAsJsonObject().getAsJsonArray("TourBookingList");
        // deepCopy adds an independent second booking with the same policy, rather than the same
        // JSON element twice.
        dhowCruise.add(dhowCruise.get(0).deepCopy());
        ActivityBookingDetail detail = open(REFERENCE);
        detail.findViewById(R.id.linLayVoucherViewProforma).performClick();
        ActivityProformaInvoice proforma = Robolectric.buildActivity(ActivityProformaInvoice.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        LinearLayout policies = proforma.findViewById(R.id.cancellationChargesLayout);
        assertEquals(2, policies.getChildCount());
        assertEquals("Dhow Cruise", text(policies.getChildAt(0), R.id.tour_heading_tv));
        // The two Dhow Cruise bookings share one policy, which is listed once, as a single row.
        assertEquals(1, ((LinearLayout) policies.getChildAt(0).findViewById(R.id.cancellationLayout)).getChildCount());
    }

    private static void mail(ActivityBookingDetail detail, int action, String recipient) {
        detail.findViewById(action).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.recipient_email_et)).setText(recipient);
        // The recipient is set before the dialog's OK button is clicked, and that click sends or
        // refuses the mail.
        dialog.findViewById(R.id.btnDialogForgotOk).performClick();
    }
}

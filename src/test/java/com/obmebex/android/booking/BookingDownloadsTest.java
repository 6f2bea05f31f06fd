/*
 * Drives each download action of the vouchered Dhow Cruise row and checks the saved files, the
 * toasts and what the server records. The first test runs one long sequence on one detail screen,
 * so each step relies on the reload or toast of the step before it. The served map from the store
 * holds the backend's files, and the test waits for a file's entry to leave it after its download.
 * saved waits for a finished download, and assertPdf checks the bytes as a minimal PDF.
 */
package com.obmebex.android.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.obmebex.android.R;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

/** Ticket, voucher, itinerary and zip downloads of a vouchered tour (Dhow Cruise, booking 70012). */
public class BookingDownloadsTest extends BookingScreens {

    @Test
    public void ticketVoucherItineraryAndZipLandWhereTheCodeSavesThem() throws Exception {
        // Storage permission and mounted external storage are set up before the screen opens,
        // because the downloads write there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityBookingDetail detail = open(REFERENCE);
        Map<String, byte[]> served = Store.state("files", HashMap::new);
        ListView list = detail.findViewById(R.id.voucher_listview);

        // A single-use ticket asks first, listing its tickets; once saved, the server learns it was downloaded.
        Object before = list.getAdapter();
        service(detail, "Dhow Cruise").findViewById(R.id.ticket_action_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        LinearLayout validity = confirm.findViewById(R.id.lytValidity);
        assertEquals("No of Tickets: 2\nValid Till: 12 Mar 2031",
                ((TextView) validity.getChildAt(0).findViewById(R.id.dynamic_textView)).getText().toString());
        confirm.findViewById(R.id.textPdfDialogYes).performClick();
        assertPdf(saved("Ticket70012.pdf"), "(Ticket)", "Dhow Cruise");
        // Advances the main looper by 200 ms so that posts delayed after the save run, letting the
        // reload start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        awaitReload(detail, before);
        assertEquals(1, held(REFERENCE, "70012").get("TicketDownloaded").getAsInt());
        // Once the ticket is downloaded, the row hides its cancel action.
        assertEquals(View.GONE, service(detail, "Dhow Cruise").findViewById(R.id.cancel_action_tv).getVisibility());

        // A mailed voucher first, then the downloaded one.
        List<JsonObject> mails = Store.state("mails", ArrayList::new);
        service(detail, "Dhow Cruise").findViewById(R.id.mail_voucher_action_tv).performClick();
        // The toast text is built from the reference and the email, so waiting on it shows that
        // the mail request has completed.
        await(() -> ("Voucher - " + REFERENCE + " has been sent to " + EMAIL).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(EMAIL, mails.get(0).get("To").getAsString());
        service(detail, "Dhow Cruise").findViewById(R.id.voucher_action_tv).performClick();
        assertPdf(saved("Voucher70012.pdf"), "(Voucher AG-77)", "Dhow Cruise");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The voucher's entry leaves the served map once the download is done with it.
        await(() -> !served.containsKey("Voucher70012.pdf"));

        detail.findViewById(R.id.linearLytItinerary).performClick();
        String itinerary = assertPdf(saved("Itinerary.pdf"), "(Itinerary)", "Harbour Hotel");
        assertTrue(!itinerary.contains("Museum Pass"));

        service(detail, "Dhow Cruise").findViewById(R.id.zip_action_tv).performClick();
        // The zip is saved in a subfolder of external storage, unlike the PDFs, which are saved in
        // its root.
        File zip = new File(Environment.getExternalStorageDirectory(), "Wayfare Downloads/Tickets70012.zip");
        await(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        try (ZipInputStream entries = new ZipInputStream(new FileInputStream(zip))) {
            // Only the first entry is checked, and it must be the ticket PDF.
            assertEquals("Ticket70012.pdf", entries.getNextEntry().getName());
        }
        await(() -> !served.containsKey("Tickets70012.zip"));
    }

    @Test
    public void aSharedTicketWithoutAContentLengthIsSharedAndMarkedDownloaded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityBookingDetail detail = open(REFERENCE);
        Object before = ((ListView) detail.findViewById(R.id.voucher_listview)).getAdapter();
        // From here on the backend answers without a Content-Length, so the share path must still
        // read the whole ticket.
        Backend.setChunked(true);
        service(detail, "Dhow Cruise").findViewById(R.id.share_action_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Intent.ACTION_SEND, next(detail).getAction());
        awaitReload(detail, before);
        assertEquals(1, held(REFERENCE, "70012").get("TicketDownloaded").getAsInt());
    }

    @Test
    public void aZipWhoseServerStopsAnsweringIsReportedFailed() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityBookingDetail detail = open(REFERENCE);
        // The server stops answering once the zip link has come, as the download starts.
        ShadowPausedAsyncTask.overrideExecutor(download -> {
            Backend.setRefusing(true);
            download.run();
        });
        service(detail, "Dhow Cruise").findViewById(R.id.zip_action_tv).performClick();
        await(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the download to finish (the progress dialog closes at 100 %) and gives the file. */
    private static File saved(String name) {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // A positive length alone could catch a file that is still being written. The wait also
        // needs the latest dialog to be something other than a ProgressDialog, compared by its
        // simple class name.
        await(() -> file.length() > 0 && !ShadowDialog.getLatestDialog().getClass().getSimpleName().equals("ProgressDialog"));
        return file;
    }

    private static String assertPdf(File file, String title, String service) throws Exception {
        // Decoded as US-ASCII. The check needs the %PDF-1.4 header at the start, the title and
        // service strings anywhere, and %%EOF followed by a newline at the very end. The whole
        // content is the failure message.
        String content = new String(Files.readAllBytes(file.toPath()), "US-ASCII");
        assertTrue(content, content.startsWith("%PDF-1.4") && content.contains(title) && content.contains(service) && content.endsWith("%%EOF\n"));
        return content;
    }
}

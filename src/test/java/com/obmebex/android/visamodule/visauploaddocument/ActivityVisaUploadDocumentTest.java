/*
 * Reaches the visa upload screen through a booking lookup, answers the add buttons' file pickers
 * with in-memory files, drops one, uploads, and checks the rows, the progress and the documents
 * the server records. Picked files wait in a RecyclerView until the upload, after which each
 * becomes a child of its passenger's group in the expandable list.
 */
package com.obmebex.android.visamodule.visauploaddocument;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obmebex.android.R;
import com.obmebex.android.ServerTest;
import com.obmebex.android.booking.ActivityBookingDetail;
import com.obmebex.android.booking.BookingScreens;

import backend.VisaOps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class ActivityVisaUploadDocumentTest extends ServerTest {

    @Test
    public void uploadsEachPassengersChosenPhotoAndPassportAndDropsADeletedFile() {
        ActivityVisaUploadDocument activity = open();
        ExpandableListView groups = activity.findViewById(R.id.visa_document_list);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        // A group view built with no view to reuse; group 0 is the first passenger and group 1 the
        // second.
        View first = adapter.getGroupView(0, true, null, groups);
        View second = adapter.getGroupView(1, true, null, groups);
        assertEquals("United Arab Emirates Visa : 30 Days Tourist", text(first, R.id.visa_addFiles_title));
        assertEquals("Passanger 2 : Anita Kumar", text(second, R.id.visa_addFiles_PassengerName));

        choose(activity, first.findViewById(R.id.add_photo_btn), "photo.jpg", 2048);
        choose(activity, second.findViewById(R.id.add_passport_btn), "passport.pdf", 3072);
        // The pending rows keep the order of choice: photo.jpg, passport.pdf, then old.pdf.
        choose(activity, first.findViewById(R.id.add_passport_btn), "old.pdf", 1024);
        List<View> rows = fileRows(activity);
        assertEquals("passport.pdf", text(rows.get(1), R.id.visaAddFiles_filename));
        // 3072 bytes divided by 1024 gives 3.0 KB.
        assertEquals("3.0 KB", text(rows.get(1), R.id.visaAddFiles_fileSize));
        rows.get(2).findViewById(R.id.visaAddFiles_removeFile).performClick();
        assertEquals("Item removed: old.pdf", ShadowToast.getTextOfLatestToast());
        assertEquals(2, fileRows(activity).size());

        activity.findViewById(R.id.visa_upload_button).performClick();
        // Each group gets one child, so the upload sent only the two files left after the removal.
        await(() -> adapter.getChildrenCount(0) == 1 && adapter.getChildrenCount(1) == 1);
        assertEquals("photo.jpg", text(adapter.getChildView(0, 0, true, null, groups), R.id.visaAddFiles_filename));
        assertEquals("3.0 KB", text(adapter.getChildView(1, 0, true, null, groups), R.id.visaAddFiles_fileSize));
        // The second pending row is passport.pdf, which the upload leaves at full progress.
        assertEquals(100, ((ProgressBar) fileRows(activity).get(1).findViewById(R.id.visaAddFiles_fileprogress)).getProgress());
        assertEquals(2, VisaOps.documents().size());
        JsonObject photo = VisaOps.documents().get(0);
        JsonObject passport = VisaOps.documents().get(1);
        assertEquals("P1234567", photo.get("PassportNo").getAsString());
        assertEquals(false, photo.get("isPassport").getAsBoolean());
        assertEquals("P7654321", passport.get("PassportNo").getAsString());
        assertEquals(true, passport.get("isPassport").getAsBoolean());
        // The file is sent as Base64 of its bytes, here the 3072 zero bytes from the test stream.
        assertEquals(Base64.getEncoder().encodeToString(new byte[3072]), passport.get("Bytes").getAsString());
    }

    /** The documents of a visa booking, opened from its row in the booking lookup's detail. */
    private static ActivityVisaUploadDocument open() {
        ActivityBookingDetail detail = BookingScreens.lookUp("RTT-20310105100005", "ravi.kumar@mail.example");
        // The detail shows its scroll view only once the booking has loaded.
        await(() -> detail.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        BookingScreens.service(detail, "United Arab Emirates Visa").findViewById(R.id.visa_documents_action_tv).performClick();
        // next gives the Intent that the detail's documents action started, and the upload screen
        // is built from it as the app would build it.
        ActivityVisaUploadDocument activity = Robolectric.buildActivity(ActivityVisaUploadDocument.class, next(detail)).setup().get();
        ExpandableListView groups = activity.findViewById(R.id.visa_document_list);
        await(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
        return activity;
    }

    /** Taps an add button and answers the file picker it opens with a file of that many bytes. */
    private static void choose(ActivityVisaUploadDocument activity, View button, String name, int size) {
        button.performClick();
        // The same picker Intent is later handed to receiveResult, which Robolectric matches to
        // the request code of this start.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri file = Uri.parse("content://documents.example/document/" + name);
        // Opening this Uri now reads size zero bytes, which gives the size the row shows.
        shadowOf(activity.getContentResolver()).registerInputStream(file, new ByteArrayInputStream(new byte[size]));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
    }

    /**
     * Measuring and laying out at 1080 by 1920 pixels makes the RecyclerView create view holders;
     * a row outside that area would have no holder and fail here.
     */
    private static List<View> fileRows(ActivityVisaUploadDocument activity) {
        RecyclerView files = activity.findViewById(R.id.visa_upload_files);
        files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int position = 0; position < files.getAdapter().getItemCount(); position++) {
            rows.add(files.findViewHolderForAdapterPosition(position).itemView);
        }
        return rows;
    }

    private static String text(View row, int textId) {
        return ((TextView) row.findViewById(textId)).getText().toString();
    }
}

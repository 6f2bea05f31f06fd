/*
 * Exercises the agent's report screens under Robolectric against the test server. Bookings are
 * seeded straight into the backend's store, the filter fields of ActivityMyReport are filled, and
 * "View report" is clicked. The started intent is then built into ActivityAllReportsDetails by
 * hand, and its rows are read from the list adapter. A second tab looks up one booking: saved
 * pairs of email and references feed the reference suggestions, and the check button starts
 * ActivityBookingDetail. Refused input is checked through the latest toast and by no activity
 * being started.
 */
package com.obmebex.android.obmebex.myreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.obmebex.android.R;
import com.obmebex.android.ServerTest;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.booking.ActivityBookingDetail;
import com.obmebex.android.obmebex.myreport.activity.ActivityAllReportsDetails;
import com.obmebex.android.obmebex.myreport.activity.ActivityMyReport;

import backend.Bookings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The agent's reports: the customer report filter and its rows, and the booking look-up. */
public class MyReportTest extends ServerTest {

    /**
     * Stores, under the given reference, a one-element JSON array for agent 25697 with a fixed
     * guest email and one confirmed tour line. The arguments are joined into the JSON text without
     * escaping, so they must not contain quotes.
     */
    private static void book(String reference, String bookingDate, String passenger, String product) {
        Bookings.all().put(reference, JsonParser.parseString("[{\"AgentId\":\"25697\",\"ReferenceNo\":\"" + reference + "\",\"Email\":\"guest@mail.example\","
                + "\"PassengerName\":\"" + passenger + "\",\"BookingDate\":\"" + bookingDate + "\",\"TourBookingList\":[{\"BookingId\":\"71\","
                + "\"ServiceName\":\"City Tour\",\"ProductName\":\"" + product + "\",\"BookingStatus\":\"Confirmed\","
                + "\"TotalAmount\":250.0,\"TravelDate\":\"2026-04-01T00:00:00\"}]}]").getAsJsonArray());
    }

    /**
     * Signs in before building the screen, then runs its full start-up through setup(). Every test
     * in this class gets its screen this way.
     */
    private static ActivityMyReport reports() {
        signIn();
        return Robolectric.buildActivity(ActivityMyReport.class).setup().get();
    }

    /** Taps "View report" and opens the report screen it asks for; returns its list once the rows arrived. */
    private static ActivityAllReportsDetails viewReport(ActivityMyReport reports) {
        reports.findViewById(R.id.view_report_tv).performClick();
        // Robolectric records started activities but does not launch them, so the intent is taken
        // from the shadow and built here with its extras.
        Intent intent = shadowOf(reports).getNextStartedActivity();
        assertEquals("customer", intent.getStringExtra("reportName"));
        ActivityAllReportsDetails details = Robolectric.buildActivity(ActivityAllReportsDetails.class, intent).setup().get();
        // The rows count as arrived once the progress view is GONE. The no-record case is read
        // only after this condition too.
        await(() -> details.findViewById(R.id.report_progress).getVisibility() == View.GONE);
        return details;
    }

    /**
     * Asks the adapter for a fresh view (convertView null) of that position, so the row needs no
     * scrolling or layout of the list.
     */
    private static String row(ActivityAllReportsDetails details, int position, int field) {
        ListView list = details.findViewById(R.id.report_list);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(field)).getText().toString();
    }

    @Test
    public void filtersByDatesOrReferenceAndShowsTheServersRows() {
        book("RPT1001", "2026-03-05T10:00:00", "Mia Stone", "Desert Safari");
        book("RPT2002", "2025-01-10T09:00:00", "Leo Marsh", "Dhow Cruise");
        ActivityMyReport reports = reports();
        EditText reference = reports.findViewById(R.id.booking_ref_no_et);
        reference.setText("RTT-20310104100004"); // another agent's booking
        // A reference the server does not return for this agent gives no rows, and the no-record
        // view is shown instead of a list.
        assertEquals(View.VISIBLE, viewReport(reports).findViewById(R.id.no_record_tv).getVisibility());
        reference.setText("RPT2002");
        ActivityAllReportsDetails byReference = viewReport(reports);
        assertEquals(1, ((ListView) byReference.findViewById(R.id.report_list)).getAdapter().getCount());
        assertEquals("Leo Marsh", row(byReference, 0, R.id.passenger_name_tv));
        assertEquals("Dhow Cruise", row(byReference, 0, R.id.product_name_tv));

        // The reference is cleared so that the date range alone is the filter.
        reference.setText("");
        reports.findViewById(R.id.from_date_tv).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 2 is March; the from date becomes 1 March 2026.
        picker.updateDate(2026, 2, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the positive button posts to the main looper, so the to-date field is
        // filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing only a from date fills the to date with the last day of that month: 1 March
        // gives 31-Mar-2026.
        assertEquals("31-Mar-2026", ((TextView) reports.findViewById(R.id.to_date_tv)).getText().toString());
        ActivityAllReportsDetails byDates = viewReport(reports);
        assertEquals(1, ((ListView) byDates.findViewById(R.id.report_list)).getAdapter().getCount());
        // The range 01..31 March 2026 takes RPT1001 (booked 2026-03-05) and leaves out RPT2002
        // (2025-01-10).
        assertEquals("RPT1001", row(byDates, 0, R.id.reference_no_tv));

        reference.setText("RPT2002");
        // With both filters set, RPT2002 lies outside the March range, so no row comes back:
        // reference and dates apply together.
        assertEquals(View.VISIBLE, viewReport(reports).findViewById(R.id.no_record_tv).getVisibility());
    }

    @Test
    public void looksUpABookingWithTheReferencesOfEarlierLookUps() {
        // Preferences must be written before the screen is built, because the email field and the
        // suggestions are read from them.
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        preference.setEmail("agent@mail.example");
        // Maps each email to the references of its earlier look-ups: one reference for the agent's
        // email and two for the guest's.
        preference.setEmailBookings("{\"agent@mail.example\":[\"RPT1001\"],\"guest@mail.example\":[\"RPT2002\",\"RPT3003\"]}");
        ActivityMyReport reports = reports();
        ((ViewPager) reports.findViewById(R.id.home_view_pager)).setCurrentItem(1);
        // Switching the pager tab posts work; idling the main looper lets the look-up page finish
        // before its views are used.
        shadowOf(Looper.getMainLooper()).idle();

        AutoCompleteTextView reference = reports.findViewById(R.id.booking_status_editText);
        EditText email = reports.findViewById(R.id.booking_email_editText);
        assertEquals("agent@mail.example", email.getText().toString());
        // The suggestions start from the prefilled email, so only RPT1001 is offered.
        assertEquals(1, reference.getAdapter().getCount());
        email.requestFocus();
        email.setText("guest@mail.example");
        // Moving the focus away from the email field refreshes the suggestions for the new email,
        // here RPT2002 and RPT3003.
        reference.requestFocus();
        assertEquals(2, reference.getAdapter().getCount());
        // Suggestions keep the stored order, so RPT3003 is at position 1.
        assertEquals("RPT3003", reference.getAdapter().getItem(1));

        // The surrounding spaces are trimmed before the look-up: the extra below is "RPT3003".
        reference.setText(" RPT3003 ");
        reports.findViewById(R.id.booking_status_check_button).performClick();
        Intent detail = shadowOf(reports).getNextStartedActivity();
        assertEquals(ActivityBookingDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("RPT3003", detail.getStringExtra("REF"));
        assertEquals("guest@mail.example", detail.getStringExtra("EMAIL"));
        assertTrue(detail.getBooleanExtra("IS_FROM_MY_BOOKING", false));
        // The detail screen is started with both flags true and with the email taken from the
        // field, not from the preference.
        assertTrue(detail.getBooleanExtra("MYBOOKING", false));

        // An email without earlier look-ups offers no references.
        email.requestFocus();
        email.setText("new@mail.example");
        reference.requestFocus();
        assertEquals(0, reference.getAdapter().getCount());
    }

    @Test
    public void missingFilterReferenceOrEmailIsRefused() {
        ActivityMyReport reports = reports();
        reports.findViewById(R.id.view_report_tv).performClick();
        // Neither a reference nor dates were given, so the report is refused with a toast.
        assertEquals("Please Enter Booking Ref. No. or From date/To date.", ShadowToast.getTextOfLatestToast());

        ((ViewPager) reports.findViewById(R.id.home_view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        EditText email = reports.findViewById(R.id.booking_email_editText);
        email.requestFocus();
        // The email is checked when its field loses focus, which is why the focus is moved to the
        // reference field next.
        email.setText("not-an-email");
        reports.findViewById(R.id.booking_status_editText).requestFocus();
        assertEquals("Enter valid email id", ShadowToast.getTextOfLatestToast());
        reports.findViewById(R.id.booking_status_check_button).performClick();
        assertEquals("Please enter your reference number.", ShadowToast.getTextOfLatestToast());
        // peekNextStartedActivity leaves the queue untouched; null means that neither refusal
        // started a screen.
        assertNull(shadowOf(reports).peekNextStartedActivity());
    }
}

/*
 * Tests the RPoints screens under Robolectric against the test server. The balance screen shows
 * four point totals and links to the FAQ page and to the redeem filter RpointsRport. From the
 * filter, a service type, an optional booking id and dates open ProfileReportDetail, whose checked
 * rows are submitted for redemption. Reopening the balance screen then shows the moved points. The
 * filter's agent spinner is built from ModelSubAgentList, a shared singleton that must be filled
 * before the screen is created.
 */
package com.obmebex.android.rpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.ServerTest;
import com.obmebex.android.obmebex.mybooking.setter.SetterSubAgentList;
import com.obmebex.android.obmebex.mybooking.setter.SetterSubUserList;
import com.obmebex.android.obmebex.myreport.model.ModelSubAgentList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class RpointActivityTest extends ServerTest {

    /** The RPoints screen with its balances loaded. */
    private static RpointActivity openPoints() {
        RpointActivity points = Robolectric.buildActivity(RpointActivity.class).setup().get();
        // The balances arrive after start-up; the available-points text stays empty until then, so
        // the wait goes on this field.
        await(() -> ((TextView) points.findViewById(R.id.avail_points_id)).getText().length() > 0);
        return points;
    }

    /**
     * Joins available, earned, future and redeemed points with spaces, so one assertion checks all
     * four.
     */
    private static String balances(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.avail_points_id)).getText() + " " + ((TextView) screen.findViewById(R.id.earne_point_id)).getText()
                + " " + ((TextView) screen.findViewById(R.id.future_pts_id)).getText() + " " + ((TextView) screen.findViewById(R.id.redem_pts_id)).getText();
    }

    /**
     * Sets the spinner position and the booking id, then clicks "View report". The detail screen
     * is returned once its list has an adapter, with or without rows.
     */
    private static ProfileReportDetail report(RpointsRport filter, int service, String bookingId) {
        ((Spinner) filter.findViewById(R.id.service_type_spinner)).setSelection(service);
        ((EditText) filter.findViewById(R.id.booking_ref_no_et)).setText(bookingId);
        filter.findViewById(R.id.view_report_tv).performClick();
        ProfileReportDetail detail = next(filter, ProfileReportDetail.class);
        await(() -> ((ListView) detail.findViewById(R.id.booking_ptn_id)).getAdapter() != null);
        return detail;
    }

    @Test
    public void balancesReportRedeemAndFaqs() {
        signIn();
        RpointActivity points = openPoints();
        // At start the balances are 65 available, 75 earned, 60 future and 10 redeemed.
        assertEquals("65 75 60 10", balances(points));
        points.findViewById(R.id.faqs_id).performClick();
        RpointFaqs faqs = next(points, RpointFaqs.class);
        assertEquals(faqs.viewerUrl, shadowOf((android.webkit.WebView) faqs.findViewById(R.id.webview)).getLastLoadedUrl());

        points.findViewById(R.id.redeem_btn_id).performClick();
        RpointsRport filter = next(points, RpointsRport.class);
        filter.findViewById(R.id.from_date_tv).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January. As on the report filter, only a from date makes the to date the
        // month's last day, 31-Jan-2024.
        picker.updateDate(2024, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("31-Jan-2024", ((TextView) filter.findViewById(R.id.to_date_tv)).getText().toString());

        ProfileReportDetail detail = report(filter, 1, "");
        // The spinner position is not passed as is: position 1 reaches the detail screen as
        // SERVICESTATUS "3".
        assertEquals("3", detail.getIntent().getStringExtra("SERVICESTATUS"));
        ListView rows = detail.findViewById(R.id.booking_ptn_id);
        assertEquals(2, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("Ann Traveller", ((TextView) first.findViewById(R.id.passenger_nm_id)).getText().toString());
        ((CheckBox) first.findViewById(R.id.report_img_id)).setChecked(true);
        // The checked row's view, reused for the next row, shows that row unchecked.
        assertFalse(((CheckBox) rows.getAdapter().getView(1, first, rows).findViewById(R.id.report_img_id)).isChecked());
        detail.findViewById(R.id.btn_sbt_rdm_id).performClick();
        // The redemption reply is a new dialog with a yes button. Comparing it with the picker
        // keeps the date dialog still listed as latest from passing the wait.
        await(() -> ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null);

        // A fresh balance screen shows 40 points moved: available 65 → 25 and redeemed 10 → 50,
        // with earned and future unchanged.
        assertEquals("25 75 60 50", balances(openPoints()));
    }

    @Test
    public void toDateNeedsFromDateNothingCheckedNoRowsAndAFuturePointRefused() {
        signIn();
        RpointActivity points = openPoints();
        points.findViewById(R.id.redeem_btn_id).performClick();
        RpointsRport filter = next(points, RpointsRport.class);
        filter.findViewById(R.id.to_date_tv).performClick();
        assertEquals("Please Set From Date", ShadowToast.getTextOfLatestToast());
        // No date dialog is opened when the to date is asked for first; only the toast appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);

        ProfileReportDetail detail = report(filter, 0, "");
        // Service position 0 with no booking id returns four rows.
        assertEquals(4, ((ListView) detail.findViewById(R.id.booking_ptn_id)).getAdapter().getCount());
        detail.findViewById(R.id.btn_sbt_rdm_id).performClick();
        // Submitting with no row checked is refused on the device with a toast.
        assertEquals("Please Select Atleast One Tour", ShadowToast.getTextOfLatestToast());

        ProfileReportDetail none = report(filter, 0, "99");
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_rc_id).getVisibility());
        // With no rows for booking 99, the no-record view is shown and the submit button cannot be
        // clicked.
        assertFalse(none.findViewById(R.id.btn_sbt_rdm_id).isClickable());

        ProfileReportDetail future = report(filter, 3, "");
        ListView rows = future.findViewById(R.id.booking_ptn_id);
        ((CheckBox) rows.getAdapter().getView(0, null, rows).findViewById(R.id.report_img_id)).setChecked(true);
        future.findViewById(R.id.btn_sbt_rdm_id).performClick();
        // The refusal comes from the server's reply and arrives later, so the toast text is
        // awaited rather than read at once.
        await(() -> "Booking 31 has no points available to redeem".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void agentSubAgentAndSubUserRowsOfTheReportFilter() {
        signIn();
        Gson gson = new Gson();
        Spinner agents = Robolectric.buildActivity(RpointsRport.class).setup().get().findViewById(R.id.agent_details_spinner);
        // Without sub-agents or sub-users, the spinner still lists the headers SubAgent and
        // SubUser, each with no entries under it.
        assertEquals(Arrays.asList("All", "Agent", "AGT25697 affiliate.desk", "SubAgent", "SubUser"), rows(agents));

        // The singleton lists are filled before a new filter screen is built, because the spinner
        // reads them when the screen is created.
        ModelSubAgentList.getInstance().setSetterSubAgentListArrayList(new ArrayList<>(Arrays.asList(gson.fromJson(
                "[{\"AgentCode\":\"AGT10001\",\"AgentName\":\"Harbour Holidays\",\"AgentID\":10001},{\"AgentCode\":\"AGT10002\",\"AgentName\":\"Bay Trips\",\"AgentID\":10002}]",
                SetterSubAgentList[].class))));
        ModelSubAgentList.getInstance().setSetterSubUserListArrayList(new ArrayList<>(Arrays.asList(gson.fromJson(
                "[{\"SubUserCode\":\"SU7\",\"Name\":\"Desk Two\",\"SubUserID\":7}]", SetterSubUserList[].class))));
        agents = Robolectric.buildActivity(RpointsRport.class).setup().get().findViewById(R.id.agent_details_spinner);
        // Each sub-agent or sub-user entry is its code and name joined by a space, placed under
        // its header.
        assertEquals(Arrays.asList("All", "Agent", "AGT25697 affiliate.desk", "SubAgent", "AGT10001 Harbour Holidays",
                "AGT10002 Bay Trips", "SubUser", "SU7 Desk Two"), rows(agents));
        boolean[] enabled = new boolean[8];
        for (int i = 0; i < 8; i++) {
            enabled[i] = ((android.widget.ArrayAdapter<?>) agents.getAdapter()).isEnabled(i);
        }
        // Header rows (Agent, SubAgent, SubUser at positions 1, 3 and 6) are disabled, so only
        // real entries can be picked.
        assertEquals("[true, false, true, false, true, true, false, true]", Arrays.toString(enabled));
    }

    /**
     * Reads each spinner item as a string, in adapter order.
     */
    private static java.util.List<String> rows(Spinner spinner) {
        java.util.List<String> rows = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            rows.add((String) spinner.getAdapter().getItem(i));
        }
        return rows;
    }
}

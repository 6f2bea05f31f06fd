/*
 * Builds a filter screen for the points report and opens ProfileReportDetail with the chosen
 * filters. onCreate finds the views, then spinnerData fills the agent spinner (with greyed,
 * unselectable headers) and the service-type spinner. Taps on the two date fields and the
 * view-report button all go to onClick. The to-date picker opens only after a from date has been
 * picked, because that pick sets the to date's lower bound and a default 30 days later. On view
 * report, the service-type position is mapped to a status code and sent in the Intent, together
 * with the booking reference text.
 */
package com.obmebex.android.rpoint;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obmebex.android.R;
import com.obmebex.android.obmebex.font.Fonts;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.obmebex.myreport.model.ModelSubAgentList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RpointsRport extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private TextView agentDetailsTV, serviceTypeTV, fromDateTV, toDateTV, fromDate1TV, toDate1TV, viewReportTV;
    private Spinner serviceTypeSpinner, agentDetailsSpinner;
    private ArrayList<String> agentDetails;
    /**
     * Seed for the service-type list; "All" stays at position 0, which onClick maps to "-1".
     */
    private String serviceName[] = {"All"};
    /**
     * Date the from-date dialog opens at; it is updated to each from date that is picked.
     */
    private Calendar calFromDateSelection = Calendar.getInstance();
    /**
     * Date the to-date dialog opens at; it is updated only when a to date is picked.
     */
    private Calendar calToDateSelection = Calendar.getInstance();
    /**
     * Lower bound for the to-date picker, set to the picked from date.
     */
    private Calendar calToDateMinLimit = Calendar.getInstance();
    private TextView headingTV;
    private String fromDate = "";
    private String toDate = "";
    private TextView redeem_point_id;
    /**
     * Becomes true only once a from date has been picked; until then, tapping the to date shows a
     * toast instead of a dialog.
     */
    private boolean dateSet = false;
    private EditText bookingRefNoET;
    /**
     * Status code sent as SERVICESTATUS; onClick recomputes it from the service spinner before
     * each report.
     */
    private String serviceStatus = "";
    /**
     * Index of the "SubUser" header, which moves with the number of sub-agents, so it is computed
     * while the list is built.
     */
    private int subUserStartingPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rpoints_rport);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleTextView = toolbar.findViewById(R.id.toolbar_text);
        serviceTypeSpinner = findViewById(R.id.service_type_spinner);
        actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        // The toolbar's drawer icon is reused as a back arrow that closes this screen.
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        titleTextView.setText("Rpoints Report");

        viewReportTV = findViewById(R.id.view_report_tv);
        titleTextView.setTextColor(getResources().getColor(R.color.app_white));

        agentDetailsTV = findViewById(R.id.agentDetailsTV);
        serviceTypeTV = findViewById(R.id.serviceTypeTV);
        fromDate1TV = findViewById(R.id.fromDate1TV);
        toDate1TV = findViewById(R.id.toDate1TV);
        fromDateTV = findViewById(R.id.from_date_tv);
        toDateTV = findViewById(R.id.to_date_tv);
        agentDetailsSpinner = findViewById(R.id.agent_details_spinner);
        bookingRefNoET = findViewById(R.id.booking_ref_no_et);
        // Must run after both spinners are found, since it sets their adapters.
        spinnerData();

        viewReportTV.setOnClickListener(this);

        fromDateTV.setOnClickListener(this);
        toDateTV.setOnClickListener(this);
    }

    /**
     * Agent list order is "All", the "Agent" header, the logged-in user's code and name, the
     * "SubAgent" header, each sub-agent, the "SubUser" header, then each sub-user; entries are
     * code, a space, then name.
     */
    public void spinnerData() {
        agentDetails = new ArrayList<>();
        agentDetails.add("All");
        agentDetails.add("Agent");
        agentDetails.add(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode() + " " +
                ModelLoginDetails.getInstance().getSetterLoginDetails().getUserName());
        agentDetails.add("SubAgent");
        ArrayList<String> subAgentList = new ArrayList<>();
        // A null sub-agent list is skipped, leaving the "SubAgent" header with no entries under
        // it.
        if (ModelSubAgentList.getInstance().getSetterSubAgentListArrayList() != null) {
            for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().size(); i++) {
                subAgentList.add(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentCode() + " " +
                        ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentName());
            }
        }
        agentDetails.addAll(subAgentList);
        // Read before "SubUser" is added, so it equals that header's index; e.g. with two
        // sub-agents the list is All, Agent, self, SubAgent, A, B, so size is 6 and SubUser lands
        // at 6.
        subUserStartingPosition = agentDetails.size();
        agentDetails.add("SubUser");
        ArrayList<String> subUserList = new ArrayList<>();
        if (ModelSubAgentList.getInstance().getSetterSubUserListArrayList() != null) {
            for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubUserListArrayList().size(); i++) {
                subUserList.add(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getSubUserCode() + " " +
                        ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getName());
            }
        }
        agentDetails.addAll(subUserList);

        ArrayAdapter<String> agentDetailsAdapter = new ArrayAdapter<String>(RpointsRport.this, R.layout.layout_spinner_item, agentDetails) {
            @Override
            public boolean isEnabled(int position) {
                // Positions 1 and 3 are the fixed "Agent" and "SubAgent" headers, the third is the
                // "SubUser" header; returning false stops them being picked in the dropdown.
                if (position == 1 || position == 3 || position == subUserStartingPosition) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Headers are drawn grey and all other rows black, so that a recycled row does not
                // keep a previous row's colour.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, 2, false);
                if (position == 1 || position == 3 || position == subUserStartingPosition) {
                    // Set the color of positions which you want to disable
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public
            @NonNull
            View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // The closed spinner gets the same font and colouring as the dropdown rows; the
                // default selection, position 0 ("All"), is enabled.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, 2, false);
                if (position == 1 || position == 3 || position == subUserStartingPosition) {
                    // Set the color of positions which you want to disable
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return tv;
            }
        };

        agentDetailsSpinner.setAdapter(agentDetailsAdapter);
        // The custom adapter overrides still apply to dropdown rows built from this layout.
        agentDetailsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and cannot
        // take the adds below; the order of these five entries is what onClick's position switch
        // relies on.
        List<String> serviceNameList = new ArrayList<>(Arrays.asList(serviceName));
        serviceNameList.add("AvailablePoints");
        serviceNameList.add("EarnedPoints");
        serviceNameList.add("FuturePoints");
        serviceNameList.add("RedeemedPoints");

        ArrayAdapter<String> serviceNameAdapter = new ArrayAdapter<String>(RpointsRport.this, R.layout.layout_spinner_item, serviceNameList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                Fonts.getInstance().setTextViewFont(tv, 2, false);
                tv.setTextColor(Color.BLACK);
                return view;
            }

            @Override
            public
            @NonNull
            View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(tv, 2, false);
                tv.setTextColor(Color.BLACK);
                return tv;
            }
        };
        serviceTypeSpinner.setAdapter(serviceNameAdapter);
        serviceNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Opens a date picker preset to selectionCalendar's day, writes the chosen day into textView
     * as dd-MMM-yyyy in US month names, and updates shared state depending on which field textView
     * is.
     */
    private void showDateDialog(Calendar minLimitCalendar, Calendar selectionCalendar, final TextView textView) {

        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

        DatePickerDialog dialog = new DatePickerDialog(this, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        final Calendar cal = Calendar.getInstance();
                        // DatePicker months are zero-based like Calendar's, so they pass straight
                        // through; the time of day stays the current time.
                        cal.set(year, monthOfYear, dayOfMonth);

                        textView.setText(dateFormat.format(cal.getTime()));


                        // The field's view id decides which state to update, so this listener
                        // serves both date fields.
                        switch (textView.getId()) {

                            case R.id.from_date_tv:
                                // The picked from date becomes both the to-date picker's minimum
                                // and the from-date dialog's next starting day.
                                calToDateMinLimit.set(year, monthOfYear, dayOfMonth);
                                calFromDateSelection.set(year, monthOfYear, dayOfMonth);

                                fromDate = dateFormat.format(cal.getTime());
                                // Calendar.add carries into the next month or year; e.g. day 20 of
                                // a 31-day month plus 30 gives day 19 of the next month.
                                cal.add(Calendar.DATE, 30);
                                toDateTV.setText(dateFormat.format(cal.getTime()));
                                toDate = dateFormat.format(cal.getTime());
                                // Unlocks the to-date picker in onClick.
                                dateSet = true;
                                break;

                            case R.id.to_date_tv:
                                calToDateSelection.set(year, monthOfYear, dayOfMonth);

                                toDate = dateFormat.format(cal.getTime());
                                break;
                        }
                    }
                }, selectionCalendar.get(Calendar.YEAR), selectionCalendar.get(Calendar.MONTH),
                selectionCalendar.get(Calendar.DAY_OF_MONTH));
        // minLimitCalendar is applied only for the to-date field, so the from-date picker has no
        // minimum.
        if (textView.getId() == R.id.to_date_tv) {
            dialog.getDatePicker().setMinDate(minLimitCalendar.getTimeInMillis());
        }

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.from_date_tv:
                // The Calendar passed as minimum here is not read by showDateDialog for this
                // field.
                showDateDialog(Calendar.getInstance(), calFromDateSelection, fromDateTV);
                break;

            case R.id.to_date_tv:
                // Requires a from date first, so that calToDateMinLimit holds a picked date.
                if (dateSet) {
                    showDateDialog(calToDateMinLimit, calToDateSelection, toDateTV);
                } else {
                    Toast.makeText(this, "Please Set From Date", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.view_report_tv:
                // Maps list position to status code: 0 All → "-1", 1 AvailablePoints → "3", 2
                // EarnedPoints → "2", 3 FuturePoints → "1", 4 RedeemedPoints → "0"; any other
                // position, such as no selection, falls back to "-1".
                switch (serviceTypeSpinner.getSelectedItemPosition()) {
                    case 0:
                        serviceStatus = "-1"; //ALL
                        break;
                    case 1: // AvailablePoints
                        serviceStatus = "3";
                        break;
                    case 2: // EarnedPoints
                        serviceStatus = "2";
                        break;
                    case 3: // FuturePoints
                        serviceStatus = "1";
                        break;
                    case 4: // RedeemedPoints
                        serviceStatus = "0";
                        break;
                    default:
                        serviceStatus = "-1";
                }

                Intent reportIntent = new Intent(RpointsRport.this, ProfileReportDetail.class);
                // The booking reference is sent as typed and may be an empty string.
                reportIntent.putExtra("BOOKING_ID", bookingRefNoET.getText().toString());
                if (!serviceStatus.isEmpty()) {
                    reportIntent.putExtra("SERVICESTATUS", serviceStatus);
                } else {
                    reportIntent.putExtra("SERVICESTATUS", "-1");
                }

                startActivity(reportIntent);
                break;
        }
    }
}

/*
 * Collects the filters for a customer report and hands them to ActivityAllReportsDetails with
 * reportName "customer". onCreateView binds the views, applies fonts and fills both spinners from
 * the login, sub-agent and white-label singletons. The date dialogs fill fromDate and toDate, and
 * picking a From date also sets the To date. The view-report click turns the chosen agent row into
 * agent and sub-user ids in setterCustomerReportPayload. It stores the result in the
 * ModelAllReportsPayload singleton before starting the activity. The agent spinner is shown only
 * to users of type "Agent"; other types get ids straight from their login details.
 */
package com.obmebex.android.obmebex.myreport.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obmebex.android.R;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.obmebex.font.Fonts;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.obmebex.mybooking.setter.SetterSubAgentList;
import com.obmebex.android.obmebex.mybooking.setter.SetterSubUserList;
import com.obmebex.android.obmebex.myreport.activity.ActivityAllReportsDetails;
import com.obmebex.android.obmebex.myreport.model.ModelAllReportsPayload;
import com.obmebex.android.obmebex.myreport.model.ModelSubAgentList;
import com.obmebex.android.obmebex.myreport.setter.SetterAllReportsPayLoad;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.splashsetter.Home;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * FragmentCustomerReport created to show the views for the layout_fragment_all_reports.xml and
 * methods are :-
 * 1. initView() - to initialize the layout objects/variables
 * 2. setTypeFace() - to set the font style for the layout objects
 * 3. setSpinnerData() - to set the data to the spinners
 * 4. showDateDialog() - to show a date picker dialog to the user
 * 5. setterCustomerReportPayload() - to set the values of model setter
 **/

public class FragmentCustomerReport extends Fragment implements View.OnClickListener {
  /**
   * Root of the inflated layout; initView looks up every child view from it, so it must be set
   * before initView runs.
   */
  private View view;
  private TextView headingTV, viewReportTV,fromDateTV, fromDate1TV, toDate1TV, toDateTV, serviceTypeTV, agentDetailsTV;
  private EditText bookingRefNoET;
  private Spinner serviceTypeSpinner, agentDetailsSpinner;
  private ArrayList<String> agentDetails;
  /**
   * Fixed first entry of the service list; setSpinnerData copies it and then appends the services
   * this user may see.
   */
  private String[] serviceName = {"All"};
  /**
   * Index of the disabled "SubUser" header row in the agent spinner, set in setSpinnerData; rows
   * after it are sub-users, rows from 4 up to it are sub-agents.
   */
  private int subUserStartingPosition;
  /**
   * Becomes true once a From date is picked; until then tapping the To date shows a toast instead
   * of a dialog.
   */
  private boolean dateSet = false;

  //Calendar for getting the date value from the user
  private Calendar calFromDateSelection = Calendar.getInstance();
  private Calendar calToDateSelection = Calendar.getInstance();

  //Calendar object for setting the minimum date for To Date picker dialog
  private Calendar calToDateMinLimit = Calendar.getInstance();

  /**
   * An empty string means no date chosen. Picking a From date sets both, formatted dd-MMM-yyyy, so
   * they are either both empty or both set.
   */
  private String fromDate = "", toDate = "";

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.layout_fragment_all_reports, container, false);
    // When the controller flag is on, uncaught exceptions on all threads go to
    // DefaultExceptionHandler, built with this fragment's activity.
    if (RaynaController.isHandleException)
      Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
    // initView must run first, because setTypeFace and setSpinnerData use the views it binds.
    initView();
    setTypeFace();
    setSpinnerData();

    // Listeners are attached only after the views are bound; onClick tells the three sources apart
    // by view id.
    viewReportTV.setOnClickListener(this);
    fromDateTV.setOnClickListener(this);
    toDateTV.setOnClickListener(this);
    return view;
  }

  /**
   * Method to set the font style for the views
   */
  private void setTypeFace() {
    Fonts.getInstance().setTextViewFont(headingTV, 3, false);
    Fonts.getInstance().setEditTextFont(bookingRefNoET, 2, false);
    Fonts.getInstance().setTextViewFont(fromDateTV, 2, false);
    Fonts.getInstance().setTextViewFont(toDateTV, 2, false);
    Fonts.getInstance().setTextViewFont(viewReportTV, 3, false);
    Fonts.getInstance().setTextViewFont(agentDetailsTV, 2, false);
    Fonts.getInstance().setTextViewFont(serviceTypeTV, 2, false);
    Fonts.getInstance().setTextViewFont(fromDate1TV, 2, false);
    Fonts.getInstance().setTextViewFont(toDate1TV, 2, false);

  }

  /**
   * Method to set the spinner data list
   **/
  private void setSpinnerData() {
    // The agent list is "All", a disabled "Agent" header, the agent's own code and name, a
    // disabled "SubAgent" header, the sub-agents, a disabled "SubUser" header and then the
    // sub-users. Positions 1 and 3 are always headers.
    List<String> agentEntries = new ArrayList<String>();
    agentEntries.add("All");
    //Agent Section
    agentEntries.add("Agent");
    agentEntries.add(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode()
      + " "
      + ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentName());

    //Subagent Section
    agentEntries.add("SubAgent");
    List<String> subAgentEntries = new ArrayList<String>();
    // A null sub-agent list adds no rows, so the "SubUser" header then sits directly after the
    // "SubAgent" header at position 4.
    if (ModelSubAgentList.getInstance().getSetterSubAgentListArrayList() != null) {
      for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().size(); i++) {
        subAgentEntries.add(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentCode()
          + " "
          + ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(i).getAgentName());
      }
    }
    agentEntries.addAll(subAgentEntries);

    //Subuser Section
    subUserStartingPosition = agentEntries.size();
    agentEntries.add("SubUser");

    List<String> subUserEntries = new ArrayList<String>();
    if (ModelSubAgentList.getInstance().getSetterSubUserListArrayList() != null) {
      for (int i = 0; i < ModelSubAgentList.getInstance().getSetterSubUserListArrayList().size(); i++) {
        subUserEntries.add(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getSubUserCode()
          + " "
          + ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(i).getName());
      }
    }
    agentEntries.addAll(subUserEntries);

    ArrayAdapter<String> agentAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, agentEntries) {
      @Override
      public boolean isEnabled(int position) {
        // The three header rows cannot be selected, so the spinner can only report "All", the own
        // agent, a sub-agent or a sub-user.
        return !(position == 1 || position == 3 || position == subUserStartingPosition);
      }

      @Override
      public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View mView = super.getDropDownView(position, convertView, parent);
        TextView mTextView = (TextView) mView;
        Fonts.getInstance().setTextViewFont(mTextView, 2, false);
        // The same header positions are drawn gray in the open list, and every other row is black.
        if (position == 1 || position == 3 || position == subUserStartingPosition) {
          mTextView.setTextColor(Color.GRAY);
        } else
          mTextView.setTextColor(Color.BLACK);
        return mView;
      }

      @NonNull
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        // Styles the closed spinner's selected-item view, which is separate from the drop-down
        // rows.
        TextView view = (TextView) super.getView(position, convertView, parent);
        Fonts.getInstance().setTextViewFont(view, 2, false);
        return view;
      }
    };
    agentDetailsSpinner.setAdapter(agentAdapter);
    agentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    List<String> serviceList = new ArrayList<>(Arrays.asList(serviceName));
    // A SubUser sees a service only if the white-label home settings enable it and the login
    // grants that right. Other user types need only the white-label flag. Both read element 0 of
    // the home list.
    if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")) {
      if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHolidaysRight()) {
        serviceList.add("Holidays");
      }

      if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasTourRight()) {
        serviceList.add("Activities");
      }

      if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHotelRight()) {
        serviceList.add("Hotel");
      }
    } else {
      // For non-SubUser accounts the order is Activities, Hotel, Holidays, which differs from the
      // SubUser order above.
      if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
        serviceList.add("Activities");
      }
      if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()) {
        serviceList.add("Hotel");
      }
      if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays()) {
        serviceList.add("Holidays");
      }
    }

    ArrayAdapter<String> serviceAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, serviceList) {

      @Override
      public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View mView = super.getDropDownView(position, convertView, parent);
        TextView mTextView = (TextView) mView;
        Fonts.getInstance().setTextViewFont(mTextView, 2, false);
        mTextView.setTextColor(Color.BLACK);
        return mView;
      }

      @NonNull
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        Fonts.getInstance().setTextViewFont(view, 2, false);
        return view;
      }
    };
    serviceTypeSpinner.setAdapter(serviceAdapter);
    serviceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  }

  private void initView() {
    headingTV = view.findViewById(R.id.heading_voucher_tv);

    fromDateTV = view.findViewById(R.id.from_date_tv);
    toDateTV = view.findViewById(R.id.to_date_tv);
    bookingRefNoET = view.findViewById(R.id.booking_ref_no_et);
    viewReportTV = view.findViewById(R.id.view_report_tv);
    serviceTypeSpinner = view.findViewById(R.id.service_type_spinner);
    agentDetailsSpinner = view.findViewById(R.id.agent_details_spinner);
    agentDetailsTV = view.findViewById(R.id.agentDetailsTV);
    serviceTypeTV = view.findViewById(R.id.serviceTypeTV);
    fromDate1TV = view.findViewById(R.id.fromDate1TV);
    toDate1TV = view.findViewById(R.id.toDate1TV);
    headingTV.setText(getResources().getString(R.string.heading_customer_report));

    //If user Type is not Agent
    if (!ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")) {
      agentDetailsSpinner.setVisibility(View.GONE);
      agentDetailsTV.setVisibility(View.GONE);
    }

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.from_date_tv:
        // The From dialog opens at the last picked From date, or today if none was picked; the
        // minimum-date argument is ignored for this field.
        showDateDialog(Calendar.getInstance(), calFromDateSelection, fromDateTV);
        break;
      case R.id.to_date_tv:
        // The To dialog's minimum is the picked From date, so a To date can never be earlier than
        // the From date.
        if (dateSet)
          showDateDialog(calToDateMinLimit, calToDateSelection, toDateTV);
        else
          Toast.makeText(getActivity(), "Please Set From Date", Toast.LENGTH_LONG).show();
        break;
      case R.id.view_report_tv:
        // The toast appears only when the reference and both dates are all empty; either one alone
        // is enough to proceed.
        if (bookingRefNoET.getText().toString().isEmpty() && fromDate.equalsIgnoreCase("") && toDate.equalsIgnoreCase("")) {
          Toast.makeText(getActivity(), "Please Enter Booking Ref. No. or From date/To date.", Toast.LENGTH_SHORT).show();
        } else {
          /**
           * Calling method to set the report payload
           **/
          setterCustomerReportPayload();
          Intent intent = new Intent(getActivity(), ActivityAllReportsDetails.class);
          intent.putExtra("reportName", "customer");
          startActivity(intent);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Method to set the model setter ModelAllReportsPayload
   **/
  private void setterCustomerReportPayload() {
    SetterAllReportsPayLoad reportPayload = new SetterAllReportsPayLoad();
    // Rows 0 ("All") and 2 (own agent) both send the agent's own id with sub-user "0". Header rows
    // can't be selected, so each remaining row is either a sub-user (after the SubUser header) or
    // a sub-agent.
    if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("Agent")) {
      if (agentDetailsSpinner.getSelectedItemPosition() == 2 || agentDetailsSpinner.getSelectedItemPosition() == 0) {
        reportPayload.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        reportPayload.setSubUserId("0");
      } else if (agentDetailsSpinner.getSelectedItemPosition() > subUserStartingPosition) {
        reportPayload.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        reportPayload.setSubUserId(String.valueOf(ModelSubAgentList.getInstance().getSetterSubUserListArrayList().get(agentDetailsSpinner.getSelectedItemPosition() - (subUserStartingPosition + 1)).getSubUserID()));
      } else {
        // Sub-agent rows start at position 4, so row 5 maps to sub-agent index 1 and its id
        // replaces the agent's own.
        reportPayload.setAgentDetail(String.valueOf(ModelSubAgentList.getInstance().getSetterSubAgentListArrayList().get(agentDetailsSpinner.getSelectedItemPosition() - 4).getAgentID()));
        reportPayload.setSubUserId("0");
      }
    } else if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {
      reportPayload.setAgentDetail(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
      reportPayload.setSubUserId("0");
    } else {
      reportPayload.setAgentDetail(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
      reportPayload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
    }

    reportPayload.setBookingRefNo(bookingRefNoET.getText().toString());
    // The displayed label, such as "All" or "Hotel", is sent as the service type.
    reportPayload.setServiceType(serviceTypeSpinner.getSelectedItem().toString());
    reportPayload.setFromDate(fromDate);
    reportPayload.setToDate(toDate);
    ModelAllReportsPayload.getInstance().setSetterAllReportsPayLoad(reportPayload);
  }

  private void showDateDialog(Calendar minLimit, Calendar selectionDate, final TextView selectionDateTV) {
    // Locale.US keeps the month abbreviation in English whatever the device language, so the dates
    // sent in the payload keep one form.
    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // A fresh instance keeps the current time of day and replaces only the year, month and
        // day.
        Calendar calSelectedDate = Calendar.getInstance();
        calSelectedDate.set(year, month, dayOfMonth);
        selectionDateTV.setText(simpleDateFormat.format(calSelectedDate.getTime()));
        switch (selectionDateTV.getId()) {
          case R.id.from_date_tv:
            //Setting the minimum date for To Date TextView
            calToDateMinLimit.set(year, month, dayOfMonth);
            calFromDateSelection.set(year, month, dayOfMonth);
            fromDate = simpleDateFormat.format(calSelectedDate.getTime());
            // Calendar.add rolls over the month and year. For example, picking day 10 of a 31-day
            // month sets the To date to day 9 of the next month.
            calSelectedDate.add(Calendar.DATE, 30);
            toDateTV.setText(simpleDateFormat.format(calSelectedDate.getTime()));
            // Setting toDate here means a report can be requested with only a From date picked.
            toDate = simpleDateFormat.format(calSelectedDate.getTime());
            dateSet = true;
            break;
          case R.id.to_date_tv:
            calToDateSelection.set(year, month, dayOfMonth);
            toDate = simpleDateFormat.format(calSelectedDate.getTime());
            break;
        }
      }
    }, selectionDate.get(Calendar.YEAR), selectionDate.get(Calendar.MONTH), selectionDate.get(Calendar.DAY_OF_MONTH));
    // Only the To dialog gets a lower bound.
    if (selectionDateTV.getId() == R.id.to_date_tv) {
      datePickerDialog.getDatePicker().setMinDate(minLimit.getTimeInMillis());
    }
    datePickerDialog.show();
  }
}

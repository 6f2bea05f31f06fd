/*
 * Lets a user look up a booking by reference number and email address. The email is kept in
 * AppPreference. When a saved email exists, it is shown and its stored reference numbers become
 * suggestions in the reference field. Leaving the email field with a changed, valid address saves
 * it and rebuilds those suggestions. The check button saves the trimmed email and opens
 * ActivityBookingDetail with the reference, email and flags marking the request as coming from My
 * Booking.
 */
package com.obmebex.android.obmebex.myreport.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.booking.ActivityBookingDetail;
import com.obmebex.android.font.Fonts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * FragmentGetBooking.java created to show the views for mybooking_offline.xml and
 * methods are :-
 * 1. initView() - to initialize the layout objects/variables
 * 2. setTypeFace() - to set the font style for the layout objects
 **/

public class FragmentGetBooking extends Fragment implements View.OnClickListener{

  private Button checkStatusButton;
  private AutoCompleteTextView referenceEditText;
  private TextView bookingStatusText, booking_status_type;
  private EditText bookingEmailId;
  private View view;
  /**
   * Toolbar container from the shared layout, hidden in initView.
   */
  private LinearLayout layout;
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.mybooking_offline, container, false);
    if (RaynaController.isHandleException)
      Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
    initView();
    setTypeFace();
    return view;
  }

  /**
   * Method to set the font style for the view objects
   */
  private void setTypeFace() {
    Fonts.getInstance().setEditTextFont(referenceEditText, 2);
    Fonts.getInstance().setEditTextFont(bookingEmailId, 2);
    Fonts.getInstance().setTextViewFont(bookingStatusText, 2);
    Fonts.getInstance().setTextViewFont(booking_status_type, 2);
    Fonts.getInstance().setButtonFont(checkStatusButton, 2);
  }

  /**
   * Method to initialize the views
   */
  private void initView() {
    layout = view.findViewById(R.id.toolbarlay);
    checkStatusButton = view.findViewById(R.id.booking_status_check_button);
    referenceEditText = view.findViewById(R.id.booking_status_editText);
    bookingEmailId=view.findViewById(R.id.booking_email_editText);
    booking_status_type=view.findViewById(R.id.booking_status_type);
    bookingStatusText = view.findViewById(R.id.booking_status_text);
    checkStatusButton.setOnClickListener(this);
    layout.setVisibility(View.GONE);
    // Declared final so the focus listener below can read and update the same stored email.
    final AppPreference preference = new AppPreference(getActivity());
    setEmailBookingsList();
    bookingEmailId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        // Acts only when focus leaves the field and the text differs from the saved email, so
        // simply tabbing through does nothing. An invalid address shows a toast and leaves the
        // saved email unchanged.
        if (!hasFocus && !preference.getEmail().equals(bookingEmailId.getText().toString())){
          if(RaynaUtils.isValidEmail(bookingEmailId.getText().toString())) {
            Log.d("test", "email validate");
            preference.setEmail(bookingEmailId.getText().toString());
            setEmailBookingsList();
          }else{
            Toast.makeText(getContext(), "Enter valid email id", Toast.LENGTH_LONG).show();
          }
        }
      }
    });

  }

  /**
   * Fills the email field from preferences and rebuilds the reference suggestions for that email;
   * it is called at setup and after each valid email change.
   */
  private void setEmailBookingsList(){
    AppPreference preference = new AppPreference(getActivity());
    // Without a saved email, the field stays empty and no suggestions are set.
    if (!preference.getEmail().equals("")){
      bookingEmailId.setText(preference.getEmail());
      referenceEditText.requestFocus();
      String emailBookings = preference.getEmailBookings();
      Log.d("test", "map -> "+emailBookings);
      // Stored bookings are JSON keyed by email, each holding a list of reference numbers. A null
      // result means nothing is stored yet; an email without references gets no suggestions.
      Map<String, List<String>> bookingsByEmail = new Gson().fromJson(emailBookings, Map.class);
      if (bookingsByEmail != null){
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_list_item_1,
                bookingsByEmail.containsKey(preference.getEmail()) ? bookingsByEmail.get(preference.getEmail()) : new ArrayList<String>());
        // Suggestions appear after a single typed character.
        referenceEditText.setThreshold(1);
        referenceEditText.setAdapter(arrayAdapter);
      }
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.booking_status_check_button:

        String reference = referenceEditText.getText().toString().trim();
        // Only the trimmed reference is checked; the email goes into the intent as typed and
        // trimmed, without validation here.
        if (reference != null && !reference.isEmpty()){
          AppPreference preference = new AppPreference(getActivity());
          // The email is saved before starting the activity, so the next visit pre-fills it.
          preference.setEmail(bookingEmailId.getText().toString().trim());
          Intent intent = new Intent(getActivity(), ActivityBookingDetail.class);
          intent.putExtra("REF", reference);
          intent.putExtra("IS_FROM_MY_BOOKING", true);
          intent.putExtra("EMAIL",bookingEmailId.getText().toString().trim());
          Log.d("TAG", "ref=="+reference+bookingEmailId.getText().toString());
          intent.putExtra("MYBOOKING",true);
          getActivity().startActivity(intent);
        }else {
          Toast.makeText(getActivity(), "Please enter your reference number.", Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }
}

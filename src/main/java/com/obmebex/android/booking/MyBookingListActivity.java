/*
 * Posts "getbookinglist" with the saved token, the agent id of the first white-label home entry
 * and the stored email. The progress bar shows until ThreadGetResponsePost hands the reply to the
 * handler. The handler hides the bar, parses the reply with BookingParser into bookingList, shows
 * or hides the no-booking text and binds a two-line row adapter. A tap reads bookingList at the
 * tapped position. Those positions match because the adapter shows that same list.
 */
package com.obmebex.android.booking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.google.gson.Gson;
import com.obmebex.android.ActivityTitleBack;
import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.booking.setters.BookingListObject;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;

import java.util.ArrayList;

/**
 * My Trips of a signed-in user: the bookings made with the user's email. A tap makes the booking
 * MyBookingManager's current item and opens it in ActivityBookingDetail.
 */
public class MyBookingListActivity extends ActivityTitleBack implements AdapterView.OnItemClickListener {

    private ListView bookingListView;
    private ProgressBar progressBar;
    private TextView noBookingTV;
    /**
     * Set only by the reply handler. It is the list the adapter shows, so a row position indexes
     * it directly.
     */
    private ArrayList<BookingListObject> bookingList;

    public MyBookingListActivity() {
        super(R.layout.activity_my_booking_list, R.string.my_trips);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookingListView = findViewById(R.id.my_booking_listview);
        progressBar = findViewById(R.id.my_booking_progressBar);
        noBookingTV = findViewById(R.id.no_booking_tv);
        // The listener is attached before any rows exist, and taps can only come once the handler
        // has set the adapter.
        bookingListView.setOnItemClickListener(this);
        getBookingList();
    }

    private void getBookingList() {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("getbookinglist");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        // get(0) needs the white-label home list to hold at least one entry. The empty-string
        // prefix turns the agent id into a String for the payload.
        payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setEmailId(new AppPreference(this).getEmail());
        commonPayload.setPayload(payload);

        // Stays visible until the handler runs. The handler hides it whatever the reply is.
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerBookingList(), getString(R.string.urlCommonAPIWeb), new Gson().toJson(commonPayload)).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The whole booking object is kept in MyBookingManager, while only its reference number
        // and the email travel as extras.
        MyBookingManager.getInstance().setCurrentBookingItem(bookingList.get(position));
        // the extras of the booking lookup (MyBookingActivity)
        startActivity(new Intent(this, ActivityBookingDetail.class).putExtra("REF", bookingList.get(position).getReferenceNo())
                .putExtra("IS_FROM_MY_BOOKING", true).putExtra("EMAIL", new AppPreference(this).getEmail()).putExtra("MYBOOKING", true));
    }

    private class HandlerBookingList extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden before the null check, so a failed request still clears the spinner.
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            if (response != null) {
                // isEmpty is called on the parsed list straight away, so BookingParser has to
                // return a list, even an empty one, and not null.
                bookingList = BookingParser.getBookingList(response);
                noBookingTV.setVisibility(bookingList.isEmpty() ? View.VISIBLE : View.GONE);
                // Two lines a booking: the reference, then the booking date and the lead passenger.
                bookingListView.setAdapter(new ArrayAdapter<BookingListObject>(MyBookingListActivity.this, android.R.layout.simple_list_item_2, android.R.id.text1, bookingList) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // super.getView inflates or reuses the simple_list_item_2 row and puts the
                        // item's toString into text1. The two lines below then overwrite both text
                        // views.
                        View row = super.getView(position, convertView, parent);
                        BookingListObject booking = getItem(position);
                        ((TextView) row.findViewById(android.R.id.text1)).setText(booking.getReferenceNo());
                        ((TextView) row.findViewById(android.R.id.text2)).setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1,
                                RaynaUtils.DATE_FORMAT.FORMAT4, booking.getBookingDate()) + "  " + booking.getPassengerName());
                        return row;
                    }
                });
            }
        }
    }
}

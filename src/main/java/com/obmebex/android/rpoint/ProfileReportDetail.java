/*
 * Shows reward-point totals and a list of bookings for one booking id and redeem status, and lets
 * the user redeem points for the bookings they choose. onCreate reads the SERVICESTATUS extra and
 * fills the four totals from the RpointsSetter that RpointActivity stored in TourModel. It then
 * calls rpointReport, whose handler fills the list. Booking ids enter idList through
 * onBookingChecked; the submit click joins them into joinedBookingIds and calls submitToRedeem,
 * whose handler shows a success dialog or the server message. Both requests go through
 * WebServicePOST, and each reply comes back as a String in msg.obj to an inner Handler.
 */
package com.obmebex.android.rpoint;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.obmebex.network.payload.Payload;
import com.obmebex.android.obmebex.network.payload.SetterPayload;
import com.obmebex.android.rpoint.adapter.AdapterProfileReportDetail;
import com.obmebex.android.rpoint.setter.RpointDetailSetter;
import com.obmebex.android.rpoint.setter.RpointReportSetter;
import com.obmebex.android.tourmodule.TourModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileReportDetail extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private Dialog redeemedDialog;
    private TextView avail_points_id,earne_point_id,future_pts_id,redem_pts_id,no_rc_id;
    private List<RpointReportSetter> rpointReportSetters;
    private List<String> repoertSetter;
    private ListView listView;
    private Button btn_sbt_rdm_id;
    private AdapterProfileReportDetail adapterProfileReportDetail;
    private RpointDetailSetter rpointDetailSetter;
    private List<RpointReportSetter> reportSetterList;
    /**
     * Selected booking ids in the order they were checked; onBookingChecked is the only
     * method here that changes it.
     */
    private ArrayList<String> idList =new ArrayList<>();
    private  String serviceStatus;
    boolean ischecked = true;
    StringBuilder joinedBookingIds;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_report_detail);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleTextView = toolbar.findViewById(R.id.toolbar_text);
        listView = findViewById(R.id.booking_ptn_id);
        avail_points_id = findViewById(R.id.avail_points_id);
        earne_point_id = findViewById(R.id.earne_point_id);
        future_pts_id = findViewById(R.id.future_pts_id);
        redem_pts_id = findViewById(R.id.redem_pts_id);
        btn_sbt_rdm_id = findViewById(R.id.btn_sbt_rdm_id);
        no_rc_id = findViewById(R.id.no_rc_id);

        actionBarBackButton=toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        // serviceStatus stays null when there are no extras, and rpointReport passes it to
        // Integer.parseInt and reads BOOKING_ID from the extras, so callers must supply
        // SERVICESTATUS as a number and BOOKING_ID as well.
        if(getIntent().getExtras()!=null){
            serviceStatus = getIntent().getStringExtra("SERVICESTATUS");
        }

        // Sends the report request before the listeners and totals are set up; the rows only reach
        // the list later, through HandlerRpointReportDetail.
        rpointReport();
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        titleTextView.setText("Profile Report Detail");
        btn_sbt_rdm_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Join the selected booking ids into a comma separated list
                joinedBookingIds = new StringBuilder();
                if (idList.size()>0) {
                    for (int i =0; i<idList.size(); i++) {
                        // The first id goes in bare and each later id gets a leading comma, so
                        // ["12","15","20"] becomes "12,15,20"; the builder is new on each click,
                        // so the empty check only matters at i == 0.
                        if (i == 0 && joinedBookingIds.toString().isEmpty())
                            joinedBookingIds.append(idList.get(i));
                        else
                            joinedBookingIds.append("," + idList.get(i));
                    }
                }
                Log.d("test","BOOKING LIST++++++++"+joinedBookingIds.toString());

                // An empty idList leaves the builder empty, so no request is sent and the toast is
                // shown instead.
                if (!joinedBookingIds.toString().isEmpty()) {
                    submitToRedeem();
                }else {
                    Toast.makeText(ProfileReportDetail.this, "Please Select Atleast One Tour", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // These totals come from the RpointsSetter that RpointActivity's handler put into
        // TourModel, so this screen depends on that handler having run first.
        avail_points_id.setText(TourModel.getInstance().getRpointsSetter().getAvailablePoints());
        earne_point_id.setText(TourModel.getInstance().getRpointsSetter().getEarnedPoints());
        future_pts_id.setText(TourModel.getInstance().getRpointsSetter().getFuturePoints());
        redem_pts_id.setText(TourModel.getInstance().getRpointsSetter().getRedeemedPoints());
    }

    /**
     * Sends joinedBookingIds, so it must run after the click handler has rebuilt it.
     */
    public void submitToRedeem() {
        // Same envelope as rpointReport (stored token and isB2B "1"), but the payload carries only
        // the comma separated booking ids.
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(ProfileReportDetail.this).getToken());
        setterPayload.setApiName("RedeemRPoints");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setBookingIds(joinedBookingIds.toString());
        setterPayload.setPayload(payload);
        Gson g = new Gson();
        Log.d("test", "payload:" + g.toJson(payload));
        // The reply is handled later by HandlerRpointReportSubmit, not by this method.
        new WebServicePOST(ProfileReportDetail.this, new ProfileReportDetail.HandlerRpointReportSubmit(), "https://api.example/api/Common/GetCommonAPIDetails", g.toJson(setterPayload)).execute();
    }

    private class HandlerRpointReportSubmit extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A null response is dropped without any message to the user.
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    // Parsing with JSONObject first makes a reply that is not a JSON object throw
                    // JSONException, which is only printed, so neither the dialog nor the toast
                    // appears.
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    rpointDetailSetter = gson.fromJson(jsonObject.toString(), RpointDetailSetter.class);
                    // Status 1 counts as success; any other value shows the server's message text
                    // as a long toast.
                    if (rpointDetailSetter.getStatus() == 1) {
                        showRedeemedDialog();
                    }else {
                        Toast.makeText(ProfileReportDetail.this, "" + rpointDetailSetter.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private void showRedeemedDialog() {
        // A dialog with no title bar, sized to its content and given a transparent window
        // background.
        redeemedDialog = new Dialog(ProfileReportDetail.this, R.style.DialogTheme);
        redeemedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        redeemedDialog.setContentView(R.layout.rpoint_succes_dialog);
        redeemedDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        redeemedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        redeemedDialog.show();
        // btn_yes is looked up on the dialog after setContentView, because it belongs to the
        // dialog layout and not to the activity.
        TextView btn_yes=redeemedDialog.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redeemedDialog.dismiss();
                // Opens ActivityHome; this activity does not call finish() here.
                Intent intent = new Intent(ProfileReportDetail.this, ActivityHome.class);
                startActivity(intent);
            }
        });


    }
    public void rpointReport() {
        // Requests the report rows for one agent, with sub user id "0", the BOOKING_ID extra and
        // serviceStatus as the redeem status; a serviceStatus that is not numeric throws
        // NumberFormatException before anything is sent.
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(ProfileReportDetail.this).getToken());
        setterPayload.setApiName("getrpointreport");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        payload.isParent();
        payload.setSubUserId("0");
        payload.setBookingid((String) getIntent().getExtras().get("BOOKING_ID"));
        payload.setRedeemStatus(Integer.parseInt(serviceStatus));
        setterPayload.setPayload(payload);
        Gson g = new Gson();
        Log.d("test", "payload:" + g.toJson(payload));
        new WebServicePOST(ProfileReportDetail.this, new HandlerRpointReportDetail(), "https://api.example/api/Common/GetCommonAPIDetails", g.toJson(setterPayload)).execute();
    }
    private class HandlerRpointReportDetail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;
            if (response != null) {
                try {
                    // The reply must be a JSON array; anything else throws JSONException, which is
                    // only printed, and the list is left without an adapter.
                    JSONArray jsonArray = new JSONArray(response);

                    Gson gson = new Gson();
                    // Arrays.asList returns a fixed size list backed by the array, so these rows
                    // cannot be added to or removed from this list.
                    List<RpointReportSetter> rpointReportSetters = Arrays.asList(gson.fromJson(jsonArray.toString(), RpointReportSetter[].class));
                    adapterProfileReportDetail = new AdapterProfileReportDetail(ProfileReportDetail.this, rpointReportSetters);
                    listView.setAdapter(adapterProfileReportDetail);
                    // Only a reply exactly equal to "[]" followed by a newline counts as empty, in
                    // which case the no-record label shows and the submit button stops taking
                    // clicks. The other branch hides the label but does not make the button
                    // clickable again.
                    if(response.equals("[]\n")){
                        no_rc_id.setVisibility(View.VISIBLE);
                        btn_sbt_rdm_id.setClickable(false);
                    }else {
                        no_rc_id.setVisibility(View.GONE);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Keeps idList in step with the check boxes. A check appends the id even if it is already
     * present. An uncheck removes only the first entry that matches ignoring case, so an id
     * checked twice needs two unchecks.
     */
    public void onBookingChecked(String bookingId, boolean isChecked) {
        if (isChecked) {
            idList.add(bookingId);

        } else if (idList != null) {
            for (int i = 0; i < idList.size(); i++) {
                if (idList.get(i).equalsIgnoreCase(bookingId)) {
                    idList.remove(i);
                    break;
                }
            }
        }

    }
}

/*
 * Fetches the agent's reward-point totals, shows them, and stores them in TourModel so the redeem
 * screens can read them. onCreate sends the request through getRpoint before building the views.
 * HandlerSubAgentListResponse fills the four totals from the String in msg.obj and sets
 * pointsLoaded, which gates the redeem button. The FAQs button opens RpointFaqs without any such
 * gate.
 */
package com.obmebex.android.rpoint;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.obmebex.network.payload.Payload;
import com.obmebex.android.obmebex.network.payload.SetterPayload;
import com.obmebex.android.rpoint.setter.RpointsSetter;
import com.obmebex.android.tourmodule.TourModel;

import org.json.JSONException;
import org.json.JSONObject;

public class RpointActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView titleTextView,redeem_point_id,avail_points_id,earne_point_id,future_pts_id,redem_pts_id,faqs_id;
    private ImageView actionBarBackButton;
    /**
     * Starts false, so the redeem click does nothing until a non-null reply has arrived.
     */
    private boolean pointsLoaded=false;
    private RpointsSetter rpointsSetter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The request is sent before super.onCreate and before the TextViews are found, while the
        // handler writes into those views; this relies on the reply being handled only after
        // onCreate has returned.
        getRpoint();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rpoint);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleTextView = toolbar.findViewById(R.id.toolbar_text);
        redeem_point_id = findViewById(R.id.redeem_btn_id);
        avail_points_id = findViewById(R.id.avail_points_id);
        earne_point_id = findViewById(R.id.earne_point_id);
        future_pts_id = findViewById(R.id.future_pts_id);
        redem_pts_id = findViewById(R.id.redem_pts_id);
        faqs_id = findViewById(R.id.faqs_id);

        actionBarBackButton=toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        titleTextView.setText("RPoints");
        titleTextView.setTextColor(getResources().getColor(R.color.app_white));
        redeem_point_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only open the report once the points data has arrived
                if(pointsLoaded) {
                startActivity(new Intent(RpointActivity.this, RpointsRport.class));
            }
            }
        });


        faqs_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RpointActivity.this, RpointFaqs.class));
            }
        });
    }
    public void getRpoint() {
        // The payload carries only the agent id, sent under API name GetRPointsData with the
        // stored token and isB2B "1".
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(RpointActivity.this).getToken());
        setterPayload.setApiName("GetRPointsData");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
        setterPayload.setPayload(payload);
        Gson g = new Gson();
        Log.d("test", "payload:" + g.toJson(payload));
        new WebServicePOST(RpointActivity.this, new HandlerSubAgentListResponse(), "https://api.example/api/Common/GetCommonAPIDetails", g.toJson(setterPayload)).execute();
    }
    private class HandlerSubAgentListResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;
            if (response != null) {
                // pointsLoaded is set before parsing, so a reply that is not a JSON object still
                // enables the redeem button even though no totals were shown or stored.
                pointsLoaded=true;

                try {
                   JSONObject reply = new JSONObject(response);
                    rpointsSetter = new Gson().fromJson(reply.toString(),RpointsSetter.class);
                    avail_points_id.setText(rpointsSetter.getAvailablePoints());
                    earne_point_id.setText(rpointsSetter.getEarnedPoints());
                    future_pts_id.setText(rpointsSetter.getFuturePoints());
                    redem_pts_id.setText(rpointsSetter.getRedeemedPoints());
                    // ProfileReportDetail reads its totals from this stored setter, so reaching
                    // that screen before this line has run leaves it without data.
                    TourModel.getInstance().setRpointsSetter(rpointsSetter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

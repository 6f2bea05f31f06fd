package com.obmebex.android.hotel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.pref.Pref;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hotel screen, opened from a favourite hotel with the extras hotelID and hotel_city_ID (and
 * isFromOfferHotel): it shows the name and city of that hotel as the server holds it.
 */
public class ActivityHotel extends AppCompatActivity {

    private TextView hotelName;
    private TextView hotelCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_text);
        ImageView back = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        title.setText("Hotel");
        back.setImageResource(R.drawable.ic_action_bar_back_arrow);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(toolbar);

        hotelName = (TextView) findViewById(R.id.hotel_name);
        hotelCity = (TextView) findViewById(R.id.hotel_city);
        getHotelDetails(getIntent().getStringExtra("hotelID"), getIntent().getStringExtra("hotel_city_ID"));
    }

    /** Posts GetHotelDetails with the hotel id as ServiceId and its city id. */
    private void getHotelDetails(String hotelId, String cityId) {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("GetHotelDetails");
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setServiceId(hotelId);
        payload.setCityId(cityId);
        commonPayload.setPayload(payload);
        new WebServicePOST(this, new HandlerHotelDetails(), getString(R.string.urlHotelWebAPI), new Gson().toJson(commonPayload)).execute();
    }

    /** A null or unreadable reply leaves the texts empty. */
    private class HandlerHotelDetails extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONObject hotel = new JSONObject(response);
                    hotelName.setText(hotel.optString("HotelName"));
                    hotelCity.setText(hotel.optString("CityName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

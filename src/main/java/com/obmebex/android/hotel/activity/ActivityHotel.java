package com.obmebex.android.hotel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;


import com.google.gson.Gson;
import com.obmebex.android.ActivityTitleBack;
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
public class ActivityHotel extends ActivityTitleBack {

    private TextView hotelName;
    private TextView hotelCity;

    public ActivityHotel() {
        super(R.layout.activity_hotel, R.string.hotel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hotelName = findViewById(R.id.hotel_name);
        hotelCity = findViewById(R.id.hotel_city);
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

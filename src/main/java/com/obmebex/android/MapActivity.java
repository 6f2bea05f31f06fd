/*
 * Shows one office on a Google map. onCreate reads the office from the shared OfficeModel, parses
 * its latitude and longitude strings into firstAddress and asks the map fragment for its map.
 * onMapReady then adds a marker titled with the office name, with the address as its snippet, and
 * animates the camera to it at zoom 15. The office must be stored in OfficeModel before this
 * screen starts, and both coordinates must parse as numbers.
 */
package com.obmebex.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.contactus.model.OfficeModel;
import com.obmebex.android.contactus.setter.SetterOfficesList;

public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {

    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    LatLng firstAddress;
    SetterOfficesList setterOfficesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity);

        // finish() only schedules closing, so the rest of onCreate still runs after the
        // connection-failed screen is launched.
        if (!Utility.isInternet(MapActivity.this)) {
            finish();
            startActivity(new Intent(this, ActivityConnectionFailed.class));
        }

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map callback arrives later on the main thread, after onCreate returns, so
        // firstAddress is already set when onMapReady uses it.
        mapFragment.getMapAsync(this);
        setterOfficesList = OfficeModel.getInstance().getSetterOfficesList();

        double latitude = Double.parseDouble(setterOfficesList.getLatitude());
        double longitude = Double.parseDouble(setterOfficesList.getLongitude());
        firstAddress = new LatLng(latitude, longitude);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        Marker marker = googleMap.addMarker(new MarkerOptions()
                .position(firstAddress)
                .title(setterOfficesList.getOfficeName())
                .snippet(setterOfficesList.getOfficeAddress()));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15));

    }
}

/*
 * Checks that tapping an office in Contact Us starts MapActivity with that office's data. Once the
 * list has loaded, its second row holds the office name and address on two lines. The map screen
 * built from the started Intent then holds the office's coordinates and its office object.
 */
package com.obmebex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.obmebex.android.contactus.ActivityContactUs;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Contact Us hands the office to MapActivity. Google Maps draws nothing here (onMapReady never
 * comes), so the test follows what the map screen reads for its marker.
 */
public class ActivityContactUsTest extends ServerTest {

    @Test
    public void theChosenOfficeIsShownOnTheMap() {
        ActivityContactUs contactUs = Robolectric.buildActivity(ActivityContactUs.class).setup().get();
        ListView offices = contactUs.findViewById(R.id.contact_office_list);
        // The office list fills asynchronously, so the test waits for the adapter before reading
        // row 1.
        await(() -> offices.getAdapter() != null);
        assertEquals("Sample Travel Marina Desk\nMarina Walk, Dubai Marina, Dubai", offices.getAdapter().getItem(1));

        shadowOf(offices).performItemClick(1);
        Intent intent = shadowOf(contactUs).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        // Building the map activity from the started Intent makes it read the same extras that the
        // tap passed.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        assertEquals(25.0805, map.firstAddress.latitude, 1e-9);
        assertEquals(55.1403, map.firstAddress.longitude, 1e-9);
        assertEquals("Sample Travel Marina Desk", map.setterOfficesList.getOfficeName());
        assertEquals("Marina Walk, Dubai Marina, Dubai", map.setterOfficesList.getOfficeAddress());
    }
}

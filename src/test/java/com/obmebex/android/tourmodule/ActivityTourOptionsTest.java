package com.obmebex.android.tourmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;

import backend.Carts;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityTourOptionsTest extends TourServerTest {

    @Test
    public void travellersTransferDateOptionAndSlotPutTheLineInTheCart() {
        signIn();
        chooseTour(101, "Evening Desert Safari");
        Intent start = new Intent().putExtra("tourName", "Evening Desert Safari");
        ActivitySelectNoOfTraveller travellers = Robolectric.buildActivity(ActivitySelectNoOfTraveller.class, start).setup().get();
        travellers.findViewById(R.id.btnAdultPlus).performClick();
        travellers.findViewById(R.id.btnChildPlus).performClick();
        travellers.findViewById(R.id.btnSelectTravellerNext).performClick();

        ActivityTourTransfers transfers = next(travellers, ActivityTourTransfers.class);
        ListView transferList = transfers.findViewById(R.id.listViewTransfers);
        assertEquals("Sharing Transfers", transferList.getAdapter().getItem(0));
        shadowOf(transferList).performItemClick(0);
        ActivitySelectTravelDate travelDate = next(transfers, ActivitySelectTravelDate.class);
        travelDate.findViewById(R.id.btnSelectTravellerNext).performClick();

        // "Private Camp" has no sharing rate: the list shows Standard Camp and VIP Majlis.
        ActivityTourOptions options = next(travelDate, ActivityTourOptions.class);
        ListView optionList = options.findViewById(R.id.listViewSelectOption);
        assertEquals(2, optionList.getAdapter().getCount());
        shadowOf(optionList).performItemClick(1);
        ActivityTourTimeSlot slots = next(options, ActivityTourTimeSlot.class);
        ListView slotList = slots.findViewById(R.id.listViewTimeSlot);
        await(() -> slotList.getAdapter() != null);
        shadowOf(slotList).performItemClick(1);
        slots.findViewById(R.id.btnTimeSlotNext).performClick();

        assertTrue(started(options, ActivityShoppingCart.class).getBooleanExtra("IS_FROM_TOUR", false));
        JsonArray lines = Carts.lines(new AppPreference(options).getUserId());
        assertEquals(1, lines.size());
        JsonObject line = lines.get(0).getAsJsonObject();
        assertEquals("VIP Majlis", line.get("TourOption").getAsString());
        assertEquals("Sharing Transfers", line.get("ProductType").getAsString());
        assertEquals("EV-1003-32", line.get("XMLHotelId").getAsString());
        assertEquals("16:30", line.get("StartTime").getAsString());
        assertEquals(2 * 230 + 170, line.get("ServiceTotal").getAsDouble(), 0.001);
    }
}

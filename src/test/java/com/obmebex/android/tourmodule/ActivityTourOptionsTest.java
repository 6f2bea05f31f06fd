/*
 * Robolectric tests of the booking flow, which runs from traveller counts through transfer type,
 * travel date, tour option and time slot to the cart. Each screen is left by a click and the next
 * one is taken with next(), while the choices collect in the TourModel singleton. The last step
 * writes a line into the server cart, which Carts.lines reads back for the signed-in user. A combo
 * goes through the transfer and option screens once for each tour. Options refuse, with a toast,
 * the travellers or dates they do not allow, and a single-slot option skips the slot screen.
 */
package com.obmebex.android.tourmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;
import com.obmebex.android.tourmodule.setters.Tour;
import com.obmebex.android.tourmodule.setters.tour.ComboList;

import backend.Carts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A screen tall enough for every option row (a row's prices are worked out as it is drawn). */
@Config(qualifiers = "h2000dp")
public class ActivityTourOptionsTest extends TourServerTest {

    @Test
    public void travellersTransferDateOptionAndSlotPutTheLineInTheCart() {
        signIn();
        chooseTour(101, "Evening Desert Safari");
        Intent start = new Intent().putExtra("tourName", "Evening Desert Safari");
        ActivitySelectNoOfTraveller travellers = Robolectric.buildActivity(ActivitySelectNoOfTraveller.class, start).setup().get();
        // One tap on each gives 2 adults and 1 child, so the adult count starts at 1, as
        // ServiceTotal below confirms.
        travellers.findViewById(R.id.btnAdultPlus).performClick();
        travellers.findViewById(R.id.btnChildPlus).performClick();
        travellers.findViewById(R.id.btnSelectTravellerNext).performClick();

        ActivityTourTransfers transfers = next(travellers, ActivityTourTransfers.class);
        ListView transferList = transfers.findViewById(R.id.listViewTransfers);
        // The first transfer type listed is Sharing Transfers.
        assertEquals("Sharing Transfers", transferList.getAdapter().getItem(0));
        shadowOf(transferList).performItemClick(0);
        ActivitySelectTravelDate travelDate = next(transfers, ActivitySelectTravelDate.class);
        // Keeps the date screen's default date.
        travelDate.findViewById(R.id.btnSelectTravellerNext).performClick();

        // "Private Camp" has no sharing rate: the list shows Standard Camp and VIP Majlis.
        ActivityTourOptions options = next(travelDate, ActivityTourOptions.class);
        ListView optionList = options.findViewById(R.id.listViewSelectOption);
        assertEquals(2, optionList.getAdapter().getCount());
        // Position 1 of the two rows is VIP Majlis.
        shadowOf(optionList).performItemClick(1);
        ActivityTourTimeSlot slots = next(options, ActivityTourTimeSlot.class);
        ListView slotList = slots.findViewById(R.id.listViewTimeSlot);
        // The slots arrive later, so the list's adapter is awaited.
        await(() -> slotList.getAdapter() != null);
        // The second slot is the one at 16:30.
        shadowOf(slotList).performItemClick(1);
        slots.findViewById(R.id.btnTimeSlotNext).performClick();

        // The cart is opened flagged as coming from the tour flow.
        assertTrue(started(options, ActivityShoppingCart.class).getBooleanExtra("IS_FROM_TOUR", false));
        JsonArray lines = Carts.lines(new AppPreference(options).getUserId());
        assertEquals(1, lines.size());
        JsonObject line = lines.get(0).getAsJsonObject();
        assertEquals("VIP Majlis", line.get("TourOption").getAsString());
        assertEquals("Sharing Transfers", line.get("ProductType").getAsString());
        assertEquals("EV-1003-32", line.get("XMLHotelId").getAsString());
        assertEquals("16:30", line.get("StartTime").getAsString());
        // VIP Majlis with sharing transfers costs 230 an adult and 170 a child: 630 for 2 adults
        // and 1 child.
        assertEquals(2 * 230 + 170, line.get("ServiceTotal").getAsDouble(), 0.001);
    }

    @Test
    public void anOptionChosenAgainAfterTheNextComboToursScreensStaysOnItsTour() {
        signIn();
        ComboList combo = new ComboList();
        combo.setComboId(901);
        TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
        TourModel.getInstance().setCurrentComboNormal(combo);
        // Traveller counts are left at their defaults.
        ActivitySelectNoOfTraveller travellers = Robolectric.buildActivity(ActivitySelectNoOfTraveller.class).setup().get();
        travellers.findViewById(R.id.btnSelectTravellerNext).performClick();
        ActivityTourTransfers transfers = next(travellers, ActivityTourTransfers.class);
        shadowOf((ListView) transfers.findViewById(R.id.listViewTransfers)).performItemClick(0);
        ActivitySelectTravelDate travelDate = next(transfers, ActivitySelectTravelDate.class);
        travelDate.findViewById(R.id.btnSelectTravellerNext).performClick();
        ActivityTourOptions options = next(travelDate, ActivityTourOptions.class);
        ListView optionList = options.findViewById(R.id.listViewSelectOption);
        // In a combo, choosing the first tour's option leads to the next tour's transfers screen
        // instead of the slot screen or the cart.
        shadowOf(optionList).performItemClick(0);
        ActivityTourTransfers nextTransfers = next(options, ActivityTourTransfers.class);
        shadowOf((ListView) nextTransfers.findViewById(R.id.listViewTransfers)).performItemClick(0);
        // This is the second tour's options screen.
        next(nextTransfers, ActivityTourOptions.class);

        // Back on the first tour's options, Standard Camp is chosen again.
        shadowOf(optionList).performItemClick(0);
        List<Tour> tours = TourModel.getInstance().getSetterTourDetail().getTours();
        // The repeated click sets the first tour's option only; the second tour, never chosen,
        // still has none.
        assertEquals("Standard Camp", tours.get(0).getCurrentTourRateOption().getTourOptionName());
        assertNull(tours.get(1).getCurrentTourRateOption());
    }

    /** The options screen of the aquarium (all options without transfer) for 1 adult, 1 child and 1 infant. */
    private static ActivityTourOptions aquariumOptions() {
        chooseTour(104, "Aquarium and Underwater Zoo");
        ActivitySelectNoOfTraveller travellers = Robolectric.buildActivity(ActivitySelectNoOfTraveller.class).setup().get();
        // The one adult is the default, plus the one child and one infant tapped here.
        travellers.findViewById(R.id.btnChildPlus).performClick();
        travellers.findViewById(R.id.btnInfantPlus).performClick();
        travellers.findViewById(R.id.btnSelectTravellerNext).performClick();
        ActivityTourTransfers transfers = next(travellers, ActivityTourTransfers.class);
        // The first listed transfer type, with no transfer.
        shadowOf((ListView) transfers.findViewById(R.id.listViewTransfers)).performItemClick(0);
        ActivitySelectTravelDate travelDate = next(transfers, ActivitySelectTravelDate.class);
        travelDate.findViewById(R.id.btnSelectTravellerNext).performClick();
        return next(travelDate, ActivityTourOptions.class);
    }

    @Test
    public void optionsRefusedForChildInfantDateOrMissingSlotAndASingleSlotOptionOfAMultiSlotTour() {
        signIn();
        ActivityTourOptions options = aquariumOptions();
        ListView optionList = options.findViewById(R.id.listViewSelectOption);
        // Options 0 and 1 refuse the child and the infant with a toast and stay on this screen.
        shadowOf(optionList).performItemClick(0);
        assertEquals("Child is not Allowed for this Tour Option", ShadowToast.getTextOfLatestToast());
        shadowOf(optionList).performItemClick(1);
        assertEquals("Infant is not Allowed for this Tour Option", ShadowToast.getTextOfLatestToast());
        // Early Access closes 48 hours before its start.
        shadowOf(optionList).performItemClick(2);
        assertEquals("This tour is not available. Please select another date", ShadowToast.getTextOfLatestToast());
        shadowOf(optionList).performItemClick(3);
        // Option 3 opens its slot screen.
        ActivityTourTimeSlot slots = next(options, ActivityTourTimeSlot.class);
        slots.findViewById(R.id.btnTimeSlotNext).performClick();
        // Next with no slot chosen is refused, and nothing reaches the cart.
        assertEquals("please select tour time", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Carts.lines(new AppPreference(options).getUserId()).size());

        // Back on the options list, option 4 goes straight to the cart without a slot screen.
        shadowOf(optionList).performItemClick(4);
        started(options, ActivityShoppingCart.class);
        JsonObject line = Carts.lines(new AppPreference(options).getUserId()).get(0).getAsJsonObject();
        assertEquals("Standard Entry", line.get("TourOption").getAsString());
        // Stored as "0", unlike the line of the tour with a transfer.
        assertEquals("0", line.get("XMLHotelId").getAsString());
        // 110 for the adult and 85 for the child; the infant adds nothing.
        assertEquals(110 + 85, line.get("ServiceTotal").getAsDouble(), 0.001);
    }
}

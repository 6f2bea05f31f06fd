/*
 * Feeds each deep-link form a push message may carry to PushService.tap, with the link under the
 * extras key "uri", and reads back the screen that the tap started on a plain host activity. The
 * detail and city links also leave the chosen city and tour in the TourModel singleton and the
 * city id in Pref. The tour-type link is followed into TourCategoryActivity, whose first listed
 * tour is read once the server has answered.
 */
package com.obmebex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.moengage.push.PushService;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;
import com.obmebex.android.tourmodule.ActivityNewCategory;
import com.obmebex.android.tourmodule.ActivityTourDetail;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.tourmodule.categories.TourCategoryActivity;
import com.obmebex.android.tourmodule.setters.tour.TourList;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The four deep-link forms that a push message may carry, handed to the app's registered listener. */
public class CustomPushMessageListenerTest extends ServerTest {

    /**
     * Host whose context receives each tap; its shadow queues the intents the taps start, so it
     * must be built before open runs.
     */
    private Activity activity;

    @Test
    public void eachLinkFormOpensItsScreen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent detail = open("qrtrips://com.qrtrips.deeplinks/tour/detail?a=13668&b=101");
        assertEquals(ActivityTourDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(13668, (int) TourModel.getInstance().getCurrentPrefferCity().getCityId());
        assertEquals(101, (int) TourModel.getInstance().getCurrentTourNormal().getCityTourID());
        assertEquals(TourModel.TOUR, TourModel.getInstance().getSelectedTourType());

        Intent city = open("qrtrips://com.qrtrips.deeplinks/city/tourlist?a=13668&b=Dubai");
        assertEquals(ActivityNewCategory.class.getName(), city.getComponent().getClassName());
        assertEquals("Dubai", TourModel.getInstance().getCurrentPrefferCity().getCityName());
        // The city id from the link is stored as text, 13668 becoming the string "13668".
        assertEquals("13668", Pref.getInstance(activity).getLastVisitedCityId());

        // Each tour-type push shows the category it names, combos first as "See all" shows them.
        assertEquals("City Tours: Dubai City Tour", showTourType("a=13668&b=2"));
        assertEquals("City Tours: Abu Dhabi City Tour", showTourType("a=13236&b=2"));
        assertEquals("Super Saver Deals: Safari and City Saver", showTourType("a=13668&b=3"));

        Intent cart = open("qrtrips://com.qrtrips.deeplinks/shoppingCart/");
        assertEquals(ActivityShoppingCart.class.getName(), cart.getComponent().getClassName());
    }

    private String showTourType(String params) {
        Intent tourType = open("qrtrips://com.qrtrips.deeplinks/tour/tourtype?" + params);
        assertEquals(TourCategoryActivity.class.getName(), tourType.getComponent().getClassName());
        TourCategoryActivity category = Robolectric.buildActivity(TourCategoryActivity.class, tourType).setup().get();
        // The category screen puts its ListView as the first child of frame_container1, and the
        // adapter is set only after the server reply, hence the await.
        ListView tours = (ListView) ((ViewGroup) category.findViewById(R.id.frame_container1)).getChildAt(0);
        await(() -> tours.getAdapter() != null);
        return category.titleTxt.getText() + ": " + ((TourList) tours.getAdapter().getItem(0)).getTourName();
    }

    private Intent open(String uri) {
        Bundle extras = new Bundle();
        extras.putString("uri", uri);
        PushService.tap(activity, extras);
        // getNextStartedActivity takes the intent off the queue, so each call returns just the
        // screen the latest tap started.
        return shadowOf(activity).getNextStartedActivity();
    }
}

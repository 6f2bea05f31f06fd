/*
 * Signs in, opens the wish list and checks its two pages of server favourites, tours on page 0 and
 * hotels on page 1. It then checks what Book Now starts for a tour, a combo and a hotel, and that
 * deleting a tour reloads the list without it.
 */
package com.obmebex.android.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obmebex.android.R;
import com.obmebex.android.ServerTest;
import com.obmebex.android.hotel.activity.ActivityHotel;
import com.obmebex.android.obmebex.myreport.adapter.AdapterViewPagerMyReport;
import com.obmebex.android.tourmodule.ActivityComboDetail;
import com.obmebex.android.tourmodule.ActivityTourDetail;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.wishlist.activity.ActivityWishList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ActivityWishListTest extends ServerTest {

    /**
     * Reaches the list inside the page's fragment view, so that fragment must already have a view;
     * the wait in the test polls until both lists have adapters.
     */
    private static ListView list(ActivityWishList activity, int page) {
        ViewPager pager = activity.findViewById(R.id.home_view_pager);
        return ((AdapterViewPagerMyReport) pager.getAdapter()).getItem(page).getView().findViewById(R.id.listViewWishList);
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String name(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tour_name)).getText().toString();
    }

    private static Intent bookNow(ActivityWishList activity, ListView list, int position) {
        row(list, position).findViewById(R.id.btnBookNowWishList).performClick();
        // Returns the Intent of the screen the tap started, or null when none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsDeletesAndBooksTheServersFavourites() {
        signIn();
        ActivityWishList activity = Robolectric.buildActivity(ActivityWishList.class).setup().get();
        await(() -> list(activity, 0).getAdapter() != null && list(activity, 1).getAdapter() != null);
        ListView tours = list(activity, 0);
        ListView hotels = list(activity, 1);
        assertEquals(2, tours.getAdapter().getCount());
        assertEquals("Evening Desert Safari", name(tours, 0));
        assertEquals("Harbour View Hotel", name(hotels, 0));

        assertEquals(ActivityTourDetail.class.getName(), bookNow(activity, tours, 0).getComponent().getClassName());
        // Book Now on a tour also leaves that tour, id 101, in TourModel for the detail screen.
        assertEquals(101, (int) TourModel.getInstance().getCurrentTourNormal().getCityTourID());
        Intent combo = bookNow(activity, tours, 1);
        assertEquals(ActivityComboDetail.class.getName(), combo.getComponent().getClassName());
        assertTrue(combo.getBooleanExtra("fromFavourite", false));
        Intent hotel = bookNow(activity, hotels, 0);
        assertEquals("501", hotel.getStringExtra("hotelID"));
        // Builds the hotel screen from the same Intent that Book Now gave, so it loads hotel 501
        // from the server.
        ActivityHotel hotelScreen = Robolectric.buildActivity(ActivityHotel.class, hotel).setup().get();
        TextView hotelName = hotelScreen.findViewById(R.id.hotel_name);
        await(() -> hotelName.getText().length() > 0);
        assertEquals("Harbour View Hotel", hotelName.getText().toString());
        assertEquals("Dubai", ((TextView) hotelScreen.findViewById(R.id.hotel_city)).getText().toString());

        android.widget.ListAdapter before = tours.getAdapter();
        row(tours, 0).findViewById(R.id.deleteIV).performClick();
        // The delete ends with a new adapter on the list, and this identity check waits for it.
        await(() -> tours.getAdapter() != before);
        assertEquals("Item removed from favourite list", ShadowToast.getTextOfLatestToast());
        assertEquals(1, tours.getAdapter().getCount());
        assertEquals("Safari and City Saver", name(tours, 0));
    }
}

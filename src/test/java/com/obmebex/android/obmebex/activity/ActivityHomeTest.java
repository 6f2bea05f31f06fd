/*
 * Signs in, opens the home activity and checks that its frame holds the home fragment. It then
 * taps each of the drawer's last three rows in turn and checks that they open favourites, R-points
 * and reports in that order.
 */
package com.obmebex.android.obmebex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.obmebex.android.HomeFragmentNew;
import com.obmebex.android.R;
import com.obmebex.android.ServerTest;
import com.obmebex.android.obmebex.myreport.activity.ActivityMyReport;
import com.obmebex.android.rpoint.RpointActivity;
import com.obmebex.android.wishlist.activity.ActivityWishList;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityHomeTest extends ServerTest {

    @Test
    public void opensAsTheHomeAndReachesFavouritesRPointsAndReports() {
        signIn();
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragmentNew);

        ListView drawer = home.findViewById(R.id.left_drawer_list);
        int rows = drawer.getAdapter().getCount();
        // These three screens fill the end of the drawer, so their positions are counted back from
        // the row count.
        Class<?>[] agentScreens = {ActivityWishList.class, RpointActivity.class, ActivityMyReport.class};
        for (int i = 0; i < agentScreens.length; i++) {
            // For a drawer of 10 rows, i from 0 to 2 gives positions 7, 8 and 9.
            int position = rows - agentScreens.length + i;
            drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
            // Reading the next started activity also removes it, so each pass sees only the
            // activity that its own tap opened.
            assertEquals(agentScreens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

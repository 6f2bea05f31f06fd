package com.obmebex.android.obmebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.obmebex.android.DrawerItem;
import com.obmebex.android.R;
import com.obmebex.android.RaynaToursActivity;
import com.obmebex.android.obmebex.myreport.activity.ActivityMyReport;
import com.obmebex.android.rpoint.RpointActivity;
import com.obmebex.android.wishlist.activity.ActivityWishList;

/**
 * The agent (B2B) home: the app's home screen, whose drawer also leads to the agent's favourites,
 * RPoints and reports. The cart, payment, booking, currency and RPoints screens return here.
 */
public class ActivityHome extends RaynaToursActivity {

    private final DrawerItem favouriteItem = new DrawerItem("My Favourite", R.drawable.hart);
    private final DrawerItem rpointItem = new DrawerItem("RPoints", R.drawable.ic_drawer_rpoint);
    private final DrawerItem reportItem = new DrawerItem("My Report", R.drawable.ic_drawer_report);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The agent rows are handled here; every other row goes on to the home's own handling.
        ListView drawerList = findViewById(R.id.left_drawer_list);
        final AdapterView.OnItemClickListener homeRows = drawerList.getOnItemClickListener();
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item == favouriteItem) {
                    openFromDrawer(ActivityWishList.class);
                } else if (item == rpointItem) {
                    openFromDrawer(RpointActivity.class);
                } else if (item == reportItem) {
                    openFromDrawer(ActivityMyReport.class);
                } else {
                    homeRows.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    /** The home's drawer rows (rebuilt on every resume and sign-out), then the agent rows. */
    @Override
    @SuppressWarnings("unchecked")
    public void upDateUIAndText() {
        super.upDateUIAndText();
        ListView drawerList = findViewById(R.id.left_drawer_list);
        ArrayAdapter<DrawerItem> rows = (ArrayAdapter<DrawerItem>) drawerList.getAdapter();
        rows.add(favouriteItem);
        rows.add(rpointItem);
        rows.add(reportItem);
    }

    private void openFromDrawer(Class<?> screen) {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
        startActivity(new Intent(this, screen));
    }
}

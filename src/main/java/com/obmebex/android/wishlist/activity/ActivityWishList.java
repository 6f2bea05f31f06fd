/*
 * Shows the user's favourites in a ViewPager, with one page for favourite activities and one for
 * favourite hotels. Each page appears only if the white-label configuration's first home entry
 * enables it, and for a "SubUser" only if the user also holds the matching tour or hotel right.
 * Building the pages sets the isTour and isHotel flags, and these then decide whether the tab
 * strip is linked to the pager or hidden. The toolbar shows a fixed title and a back arrow that
 * closes the screen.
 */
package com.obmebex.android.wishlist.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obmebex.android.R;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.obmebex.font.Fonts;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.obmebex.myreport.adapter.AdapterViewPagerMyReport;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.wishlist.fragment.FragmentFavouriteActivities;
import com.obmebex.android.wishlist.fragment.FragmentFavouriteHotels;

public class ActivityWishList extends AppCompatActivity {

    private ViewPager homeViewPager;
    private TabLayout tabLayout;

    private boolean isTour;
    private boolean isHotel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);

        // The app-wide uncaught exception handler is replaced with one tied to this activity only
        // when the controller's flag is set. Otherwise the current handler stays in place.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }

        initViews();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_text);
        ImageView backArrowImage = toolbar.findViewById(R.id.sliding_drawer);

        // The toolbar's drawer image is shown as a back arrow, and tapping it just closes the
        // screen.
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        title.setText("My Favourite");
        // Applies font style 3 from the shared Fonts helper to the toolbar title before the
        // toolbar becomes the action bar.
        Fonts.getInstance().setTextViewFont(title, 3, false);
        setSupportActionBar(toolbar);

        homeViewPager = findViewById(R.id.home_view_pager);
        // This must run before the tab check below, because setupViewPager is what sets isTour and
        // isHotel. Both flags would still be false if the check came first, and the tabs would
        // always be hidden.
        setupViewPager(homeViewPager);
        tabLayout = findViewById(R.id.tabs);

        // Tabs are only shown when both tours and hotels are available
        if (isTour && isHotel) {
            tabLayout.setupWithViewPager(homeViewPager);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Pages are added in a fixed order, activities first and then hotels, so with both enabled
        // the hotels page is the second tab.
        AdapterViewPagerMyReport adapter = new AdapterViewPagerMyReport(getSupportFragmentManager());

        // User type is compared without regard to case, so "subuser" also takes this branch.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubUser")) {

            // Reads only the first entry of the configuration's home list, so that list must hold
            // at least one entry or get(0) throws. A sub-user gets the activities page only when
            // both the configuration flag and the user's tour right are true.
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasTourRight()) {
                FragmentFavouriteActivities fragmentFavouriteActivities = new FragmentFavouriteActivities();
                adapter.addFragment(fragmentFavouriteActivities, "activities");
                isTour = true;
            }

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel() && ModelLoginDetails.getInstance().getSetterLoginDetails().isHasHotelRight()) {
                FragmentFavouriteHotels fragmentFavouriteHotels = new FragmentFavouriteHotels();
                adapter.addFragment(fragmentFavouriteHotels, "hotels");
                isHotel = true;
            }
        } else {

            // Users other than sub-users are limited only by the configuration flags, not by
            // per-user rights.
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour()) {
                FragmentFavouriteActivities fragmentFavouriteActivities = new FragmentFavouriteActivities();
                adapter.addFragment(fragmentFavouriteActivities, "activities");
                isTour = true;
            }

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel()) {
                FragmentFavouriteHotels fragmentFavouriteHotels = new FragmentFavouriteHotels();
                adapter.addFragment(fragmentFavouriteHotels, "hotels");
                isHotel = true;
            }
        }

        // If neither flag was true, the adapter is set with no pages, and the tabs are hidden
        // because isTour and isHotel are both false.
        viewPager.setAdapter(adapter);
    }


}

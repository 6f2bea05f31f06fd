/*
 * Hosts a ToursFragment under a custom toolbar whose back-arrow, share and filter icons send
 * clicks either to the fragment or to back navigation. onCreate picks tabletMode for a tablet in
 * portrait and mobileMode otherwise. Both inflate activity_tour, wire the same toolbar views, set
 * the title to Tour Categories and place a new ToursFragment in frame_container1, which the
 * fragment field then refers to. The title setters and upDateFilterView change the toolbar after
 * that setup. onBackPressed clears the tour filter preference and both fragment adapters' filters
 * once navigation has happened.
 */
package com.obmebex.android.tourmodule.categories;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.obmebex.android.R;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.shoppingcart.ClearPreviousActivities;
import com.obmebex.android.tourmodule.fragments.ToursFragment;
import com.obmebex.android.tourmodule.setters.SetterTourFilterPreference;

public class TourCategoryActivity extends AppCompatActivity implements View.OnClickListener, ClearPreviousActivities {

    private Toolbar toolbar;
    /**
     * Public title views that stay null until tabletMode or mobileMode has run; setTitleText and
     * setTitleAndSubTitleText need both to be set.
     */
    public TextView titleTxt;
    public TextView titleSubTxt;
    private ImageView filterImage;
    /**
     * The fragment placed by the mode methods; onClick and onBackPressed call into it, so they
     * rely on onCreate having assigned it.
     */
    private ToursFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tablets held in portrait use tabletMode. Phones and tablets in any other orientation use
        // mobileMode.
        if (Utility.isTablet(this)) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                tabletMode();
            } else {
                mobileMode();
            }
        } else {
            mobileMode();
        }
    }

    private void tabletMode() {
        setContentView(R.layout.activity_tour);
        toolbar = findViewById(R.id.toolbar);

        ImageView searchImage = toolbar.findViewById(R.id.search_image);
        ImageView slidingDrawer = toolbar.findViewById(R.id.sliding_drawer);
        filterImage = toolbar.findViewById(R.id.filter_image);
        TextView tooltextRight = toolbar.findViewById(R.id.tooltextRight);
        titleTxt = toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Tour Categories");
        titleSubTxt = toolbar.findViewById(R.id.toolbar_subtext);
        // titleSubTxt has to be found on the line above before this call, because setTitleText
        // hides it.
        setTitleText("Tour Categories");

        slidingDrawer.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        searchImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_share));
        filterImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_filter));

        slidingDrawer.setVisibility(View.VISIBLE);
        searchImage.setVisibility(View.VISIBLE);
        filterImage.setVisibility(View.VISIBLE);

        slidingDrawer.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        filterImage.setOnClickListener(this);

        // Makes this toolbar the activity's action bar, so options menus are shown on it.
        setSupportActionBar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = new ToursFragment();
        // replace removes whatever fragment the container holds, including one the FragmentManager
        // restored after recreation, so the visible fragment is the one the field refers to.
        fragmentManager.beginTransaction().replace(R.id.frame_container1, fragment).commit();
    }

    private void mobileMode() {
        setContentView(R.layout.activity_tour);
        toolbar = findViewById(R.id.toolbar);

        ImageView searchImage = toolbar.findViewById(R.id.search_image);
        ImageView slidingDrawer = toolbar.findViewById(R.id.sliding_drawer);
        filterImage = toolbar.findViewById(R.id.filter_image);
        TextView tooltextRight = toolbar.findViewById(R.id.tooltextRight);
        titleTxt = toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Tour Categories");
        titleSubTxt = toolbar.findViewById(R.id.toolbar_subtext);
        setTitleText("Tour Categories");

        slidingDrawer.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        searchImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_share));
        filterImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_filter));

        slidingDrawer.setVisibility(View.VISIBLE);
        searchImage.setVisibility(View.VISIBLE);
        filterImage.setVisibility(View.VISIBLE);

        slidingDrawer.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        filterImage.setOnClickListener(this);

        setSupportActionBar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = new ToursFragment();
        fragmentManager.beginTransaction().replace(R.id.frame_container1, fragment).commit();
    }

    /**
     * A show value of true hides the filter icon; false makes it visible and sets this activity as
     * its click listener again.
     */
    public void upDateFilterView(boolean show) {
        if (show)
            filterImage.setVisibility(View.GONE);
        else {
            filterImage.setVisibility(View.VISIBLE);
            filterImage.setOnClickListener(this);
        }
    }

    public void setTitleText(String title) {
        titleTxt.setText(title);
        titleSubTxt.setVisibility(View.GONE);
    }

    /**
     * Unlike setTitleText, this makes the subtitle visible; call it only after a mode method has
     * found both views.
     */
    public void setTitleAndSubTitleText(String title, String subTitle) {
        titleTxt.setText(title);
        titleSubTxt.setText(subTitle);
        titleSubTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Icons are matched by view id. The filter icon opens the fragment's filter dialog. The
        // icon with the share drawable, found under the search_image id, asks the fragment for its
        // share list. The back arrow runs onBackPressed.
        switch (v.getId()) {
            case R.id.filter_image: {
                fragment.showFilterDialog();
                break;
            }
            case R.id.search_image: {
                fragment.getShareList();
                break;
            }
            case R.id.sliding_drawer: {
                onBackPressed();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.d("back", "back pressed");
        // super runs first, so navigation happens even if resetting fails. Any exception in the
        // reset steps is printed and ignored, and the steps after the one that threw are skipped.
        super.onBackPressed();
        try {
            SetterTourFilterPreference.resetPreference();
            fragment.adapterTourList.resetFilter();
            fragment.adapterCombolist.resetFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClearListener() {
        // Ends this activity whenever the ClearPreviousActivities callback is invoked.
        finish();
    }
}

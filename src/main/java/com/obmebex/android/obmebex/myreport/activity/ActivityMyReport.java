package com.obmebex.android.obmebex.myreport.activity;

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
import com.obmebex.android.obmebex.font.Fonts;
import com.obmebex.android.obmebex.myreport.adapter.AdapterViewPagerMyReport;
import com.obmebex.android.obmebex.myreport.fragment.FragmentCustomerReport;
import com.obmebex.android.obmebex.myreport.fragment.FragmentGetBooking;

/**
 * The agent's reports, paged the way the favourites screen pages its lists: the customer report
 * filter and the booking look-up by reference.
 */
public class ActivityMyReport extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_text);
        ImageView backBtn = toolbar.findViewById(R.id.sliding_drawer);
        backBtn.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText(R.string.my_report);
        Fonts.getInstance().setTextViewFont(title, 3, false);
        setSupportActionBar(toolbar);

        ViewPager viewPager = findViewById(R.id.home_view_pager);
        AdapterViewPagerMyReport adapter = new AdapterViewPagerMyReport(getSupportFragmentManager());
        adapter.addFragment(new FragmentCustomerReport(), getString(R.string.heading_customer_report));
        adapter.addFragment(new FragmentGetBooking(), getString(R.string.get_booking));
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}

/*
 * Shows the schedule of the tour stored in TourModel's CityTourTime: duration, departure point and
 * time, reporting time, language and meals. From here the user moves on to choosing the number of
 * travellers. The back arrow and the Next button share one onClick, which tells them apart by view
 * id.
 */
package com.obmebex.android.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obmebex.android.R;
import com.obmebex.android.tourmodule.setters.CityTourTime;

public class ActivityTourSchedule extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;private TextView titleTxt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyaout_activity_schedule);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView imgBack = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Schedule");
        imgBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        imgBack.setVisibility(View.VISIBLE);
        // The activity itself is the listener, so onClick must check for R.id.sliding_drawer to
        // close the screen.
        imgBack.setOnClickListener(this);
        setSupportActionBar(toolbar);
        initViews();

        findViewById(R.id.btnScheduleNext).setOnClickListener(this);
    }
    private TextView txtScheduleDuration,txtScheduleDeparturePoint,txtScheduleDepartureTime,txtScheduleReportingTime,txtScheduleTourLang,txtScheduleMeal;
    private void initViews(){
        txtScheduleDuration = (TextView)findViewById(R.id.txtScheduleDuration);
        txtScheduleDeparturePoint = (TextView)findViewById(R.id.txtScheduleDeparturePoint);
        txtScheduleDepartureTime = (TextView)findViewById(R.id.txtScheduleDepartureTime);
        txtScheduleReportingTime = (TextView)findViewById(R.id.txtScheduleReportingTime);
        txtScheduleTourLang = (TextView)findViewById(R.id.txtScheduleTourLang);
        txtScheduleMeal = (TextView)findViewById(R.id.txtScheduleMeal);
        CityTourTime cityTourTime = TourModel.getInstance().getCityTourTime();
        // When no CityTourTime is set, every field keeps the text from the layout.
        if(cityTourTime!=null){
            txtScheduleDuration.setText(cityTourTime.getDuration());
            txtScheduleDeparturePoint.setText(cityTourTime.getDeparturePoint());
            txtScheduleDepartureTime.setText(cityTourTime.getDepartureTime());
            txtScheduleReportingTime.setText(cityTourTime.getReportingTime());
            txtScheduleTourLang.setText(cityTourTime.getTourLanguage());
            // getMeals() must be non-null here. An empty or whitespace-only value hides the meal
            // text, its title and view_06 instead of showing a blank row.
            if(cityTourTime.getMeals().toString().trim().equalsIgnoreCase("")){
                txtScheduleMeal.setVisibility(View.GONE);
                findViewById(R.id.txtScheduleMealTitle).setVisibility(View.GONE);
                findViewById(R.id.view_06).setVisibility(View.GONE);
            }else {
                txtScheduleMeal.setText(cityTourTime.getMeals());
            }
        }
    }


    @Override
    public void onClick(View view) {
        // The two checks are independent ifs, but the ids differ, so each click triggers at most
        // one of them.
        if(view.getId()==R.id.sliding_drawer){
            finish();
        }
        if(view.getId()==R.id.btnScheduleNext){
            startActivity(new Intent(this,ActivitySelectNoOfTraveller.class));
        }
    }
}

/*
 * Screen where a user enters a booking reference and email to look up a booking. onCreate
 * optionally installs a crash handler, then builds the layout, toolbar and fonts; pressing the
 * check button with a non-empty reference stores the trimmed email in AppPreference and opens
 * ActivityBookingDetail with the reference, the email and two flags. The toolbar's back image and
 * the home menu item both leave this screen.
 */
package com.obmebex.android.booking;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.font.Fonts;

public class MyBookingActivity extends AppCompatActivity implements View.OnClickListener{
	
	private ImageView backArrowImage;
	
	
	private final String TAG = MyBookingActivity.class.getSimpleName();

	private ImageView backButton;
	private Toolbar toolbar;	
	
	private Button				checkStatusButton;
	private EditText			referenceEditText;
	private TextView 			bookingStatusText;


	private EditText			bookingEmailId;
	private TextView 			booking_status_type;
	private ProgressBar 		mProgressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// The default uncaught-exception handler is set before any layout work, so when the flag
		// is on it also covers failures while inflating views.
		if(RaynaController.isHandleException){
			Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
		}


		mobileMode();
	}

	private void mobileMode(){

		Log.d(TAG, "Mobile Mode : ");

		setContentView(R.layout.mybooking_offline);
		toolbar = findViewById(R.id.toolbar);

		TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_text);
		toolbarTitle.setText("My Trips");

		// The toolbar's sliding_drawer image is reused as a back arrow; tapping it finishes the
		// activity rather than opening anything.
		backButton = toolbar.findViewById(R.id.sliding_drawer);
		backButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		setSupportActionBar(toolbar);



		
		checkStatusButton	= findViewById(R.id.booking_status_check_button);
		referenceEditText	= findViewById(R.id.booking_status_editText);
		bookingEmailId		= findViewById(R.id.booking_email_editText);
		booking_status_type	= findViewById(R.id.booking_status_type);
		mProgressBar 		= findViewById(R.id.check_my_bookingstatus_progressBar);
		bookingStatusText	= findViewById(R.id.booking_status_text);

		checkStatusButton.setOnClickListener(this);

		Fonts.getInstance().setTextViewFont(toolbarTitle, 3);
		Fonts.getInstance().setEditTextFont(referenceEditText, 2);
		Fonts.getInstance().setEditTextFont(bookingEmailId, 2);
		Fonts.getInstance().setTextViewFont(bookingStatusText, 2);
		Fonts.getInstance().setTextViewFont(booking_status_type, 2);
		Fonts.getInstance().setButtonFont(checkStatusButton, 2);

	}

	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.booking_status_check_button)
		{
			String reference = referenceEditText.getText().toString();
			// Only emptiness is checked: the text is not trimmed, so a reference of only spaces
			// still opens the detail screen, and the email field is sent even when empty.
			if(reference != null && !reference.isEmpty()) 
			{	
				Intent intent = new Intent(MyBookingActivity.this, ActivityBookingDetail.class);
				intent.putExtra("REF", reference);
				intent.putExtra("IS_FROM_MY_BOOKING", true);
				// The EMAIL extra carries the raw field text while the preference gets the trimmed
				// text, so leading or trailing spaces reach the two places differently.
				intent.putExtra("EMAIL", bookingEmailId.getText().toString());
				// The detail screen checks the booking's email against the stored one.
				new AppPreference(this).setEmail(bookingEmailId.getText().toString().trim());
				Log.d("TAG", "ref=="+reference+bookingEmailId.getText().toString());
				intent.putExtra("MYBOOKING", true);
				startActivity(intent);
			}else {
				Toast.makeText(this, "Please enter your reference number.", Toast.LENGTH_SHORT).show();
			}









		}
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The home item gets the same handling as the system back key.
			case android.R.id.home:
				onBackPressed();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
}

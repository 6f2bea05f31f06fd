package com.obmebex.android.passengerdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obmebex.android.R;
import com.obmebex.android.passengerdetail.model.ModelPassengerDetail;
import com.obmebex.android.passengerdetail.setters.SetterItem;
import com.obmebex.android.passengerdetail.setters.SetterMainDetail;

import java.util.Arrays;

/**
 * The lead traveller of the checkout item that ModelPassengerDetail holds as current (set by the
 * checkout list just before it opens this screen): title, first and last name. Save writes them
 * into the item, which the booking then sends, and closes the screen. The visa and hotel screens
 * are this screen with their own lead traveller.
 */
public class ActivityTourPassengerDetail extends AppCompatActivity implements View.OnClickListener {

    private SetterItem leadTraveller;
    private Spinner prefixSpinner;
    private EditText firstNameEditText;
    private EditText lastNameEditText;
    protected EditText passportEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_detail);

        SetterMainDetail item = ModelPassengerDetail.getInstance().getCurrentMainDetail();
        leadTraveller = getLeadTraveller(item);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_text)).setText(item.getItemTitle());
        toolbar.findViewById(R.id.sliding_drawer).setOnClickListener(this);

        prefixSpinner = findViewById(R.id.passenger_prefix);
        firstNameEditText = findViewById(R.id.passenger_first_name);
        lastNameEditText = findViewById(R.id.passenger_last_name);
        passportEditText = findViewById(R.id.passenger_passport);
        int prefixIndex = Arrays.asList(getResources().getStringArray(R.array.passenger_prefixes)).indexOf(leadTraveller.getPrefix());
        prefixSpinner.setSelection(Math.max(prefixIndex, 0));
        firstNameEditText.setText(leadTraveller.getFirstName());
        lastNameEditText.setText(leadTraveller.getLastname());
        passportEditText.setText(leadTraveller.getPassportNumber());
        findViewById(R.id.passenger_save).setOnClickListener(this);
    }

    /** A tour's (or combo's) only traveller. */
    protected SetterItem getLeadTraveller(SetterMainDetail item) {
        return item.getListSetterItems().get(0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.passenger_save) {
            leadTraveller.setPrefix(prefixSpinner.getSelectedItem().toString());
            leadTraveller.setFirstName(firstNameEditText.getText().toString().trim());
            leadTraveller.setLastname(lastNameEditText.getText().toString().trim());
            leadTraveller.setPassportNumber(passportEditText.getText().toString().trim());
        }
        finish();
    }
}

/*
 * Fetches the office list and opens the map for a chosen office. onCreate posts a CommonPayload,
 * holding only the stored token and the API name, as JSON through ThreadGetResponsePost. The reply
 * reaches HandlerOfficesResponse, which fills officeList and the ListView rows in the same order.
 * onItemClick then uses the row position to pick the office, stores it in the OfficeModel
 * singleton and starts MapActivity. A tap can only come after the reply, because the list has no
 * adapter and so no rows until then.
 */
package com.obmebex.android.contactus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.obmebex.android.ActivityTitleBack;
import com.obmebex.android.MapActivity;
import com.obmebex.android.R;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.contactus.model.OfficeModel;
import com.obmebex.android.contactus.setter.SetterOfficesList;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Contact Us (drawer): the agency's offices, asked from the server ("getcontactus"). A tap on an
 * office keeps it in OfficeModel and shows it on the map (MapActivity).
 */
public class ActivityContactUs extends ActivityTitleBack implements AdapterView.OnItemClickListener {

    private ListView officeListView;
    private ProgressBar progressBar;
    private List<SetterOfficesList> officeList = new ArrayList<>();

    public ActivityContactUs() {
        // This no-argument constructor is the one Android uses to create the activity, and it
        // fixes the Contact Us title.
        this(R.string.contact_us);
    }

    /** The same offices and map under another title (Outlets near me). */
    protected ActivityContactUs(int titleId) {
        // Every subclass shares this layout; only the title changes.
        super(R.layout.activity_contact_us, titleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = findViewById(R.id.contact_progress);
        officeListView = findViewById(R.id.contact_office_list);
        officeListView.setOnItemClickListener(this);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("getcontactus");
        String json = new Gson().toJson(commonPayload);
        // The handler is made here on the main thread, so its handleMessage runs there and may
        // update views.
        new ThreadGetResponsePost(this, new HandlerOfficesResponse(), getString(R.string.commonApiDetail), json).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position equals the index in officeList because the rows are built by walking
        // officeList in order.
        OfficeModel.getInstance().setSetterOfficesList(officeList.get(position));
        startActivity(new Intent(this, MapActivity.class));
    }

    /** The reply is a JSON array of offices; no reply leaves the list empty. */
    private class HandlerOfficesResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The spinner is hidden before the null check, so a failed call also stops it and
            // leaves the list empty.
            progressBar.setVisibility(View.GONE);
            String result = (String) msg.obj;
            if (result != null) {
                // Replaces the field with a fixed-size list from Arrays.asList. A reply that is
                // not a JSON array makes Gson throw, and this handler does not catch it.
                officeList = Arrays.asList(new Gson().fromJson(result, SetterOfficesList[].class));
                List<String> rows = new ArrayList<>();
                for (SetterOfficesList office : officeList) {
                    // A missing value shows as the text "null" through string concatenation; for
                    // example, name "Main" with a null address gives "Main\nnull".
                    rows.add(office.getOfficeName() + "\n" + office.getOfficeAddress());
                }
                officeListView.setAdapter(new ArrayAdapter<>(ActivityContactUs.this, android.R.layout.simple_list_item_1, rows));
            }
        }
    }
}

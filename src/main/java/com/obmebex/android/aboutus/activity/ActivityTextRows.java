package com.obmebex.android.aboutus.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.obmebex.android.ActivityTitleBack;
import com.obmebex.android.R;
import com.obmebex.android.aboutus.adapter.AdapterAboutUs;
import com.obmebex.android.aboutus.parser.ParserAboutUs;

/**
 * A title-and-back page (FAQ'S, Privacy Policy) in the About Us layout: it asks the common API for
 * its operation with the stored token, as About Us does, and lists the title and text rows of the
 * reply (a JSON array).
 */
public abstract class ActivityTextRows extends ActivityTitleBack {

    private final String apiName;

    protected ActivityTextRows(int titleId, String apiName) {
        super(R.layout.activity_about_us, titleId);
        this.apiName = apiName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        post(apiName, null);
    }

    @Override
    protected void onReply(String result) {
        ListView rowsListView = findViewById(R.id.aboutus_listview);
        rowsListView.setAdapter(new AdapterAboutUs(this, ParserAboutUs.getListAboutUs(result)));
    }
}

/*
 * Shows the terms and conditions in a list loaded from the common web API. onCreate builds the
 * toolbar and views through initView, which starts the request at once. The request posts a
 * Gson-encoded payload through ThreadGetResponsePost, and HandlerTACResponse parses the reply and
 * sets the list adapter. Without internet access, the activity shows a message, closes and opens
 * ActivityConnectionFailed.
 */
package com.obmebex.android.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obmebex.android.ActivityConnectionFailed;
import com.obmebex.android.R;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.checkout.adapters.TermsAdapter;
import com.obmebex.android.checkout.parser.ParserTermsAndCondition;
import com.obmebex.android.checkout.setters.SetterTermsAndConditions;
import com.obmebex.android.checkout.setters.SetterTermsAndConditionsPayload;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CheckoutTermsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView backArrowImage;
    private ProgressBar progressBar;
    private ListView termListView;
    private ArrayList<SetterTermsAndConditions> setterTermsAndConditionsArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_terms);
        initView();


        // This check runs after initView has already started the request.
        if (!Utility.isInternet(CheckoutTermsActivity.this)) {
            Utility.showMessage(this,"No Internet Access");
            finish();
            startActivity(new Intent(this, ActivityConnectionFailed.class));
        }
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        TextView titleText = toolbar.findViewById(R.id.toolbar_text);
        titleText.setText("Terms & Conditions");
        Fonts.getInstance().setTextViewFont(titleText, 3);

        backArrowImage = toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);

        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        termListView = findViewById(R.id.terms_listview);
        progressBar = findViewById(R.id.privacyPolicy_progress);

        getTermsAndConditions();


    }

    /**
     * Created on the main thread during onCreate, so handleMessage runs there and can update the
     * views. It expects the reply body as a String in msg.obj and hides the progress bar whatever
     * the outcome. The list is left as it was when the body is null or not a JSON array.
     */
    public class HandlerTACResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            try {
                String responseObj = (String) msg.obj;
                if (responseObj != null) {
                    // new JSONArray rejects a body that is not an array before the parser sees it;
                    // the array is turned back into text because the parser takes a String.
                    ArrayList<SetterTermsAndConditions> setterTermsAndConditionsList = ParserTermsAndCondition.getListTermsAndConditions(new JSONArray(responseObj).toString());
                    termListView.setAdapter(new TermsAdapter(CheckoutTermsActivity.this, setterTermsAndConditionsList));
                    setterTermsAndConditionsArrayList = setterTermsAndConditionsList;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the progress bar until the handler runs. The payload carries the saved token, the API
     * name and the B2B flag "1".
     */
    private void getTermsAndConditions() {
        progressBar.setVisibility(View.VISIBLE);
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        SetterTermsAndConditionsPayload payload = new SetterTermsAndConditionsPayload();
        payload.setToken(Pref.getInstance(CheckoutTermsActivity.this).getToken());
        payload.setApiname("gettermsandcondition");
        payload.setIsB2B("1");

        new ThreadGetResponsePost(CheckoutTermsActivity.this, new HandlerTACResponse(), url, new Gson().toJson(payload)).execute();
    }
}

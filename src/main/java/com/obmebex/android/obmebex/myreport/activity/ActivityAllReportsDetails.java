/*
 * Sends one report request and lists what comes back. onCreate builds the body from the operation
 * name, the stored token, the B2B flag and the shared filter, then hands it to WebServicePOST.
 * HandlerReportResponse receives the reply body, hides the spinner and either fills the list or
 * shows the empty notice. The filter must already be in ModelAllReportsPayload when this screen
 * starts, because it is read only once, in onCreate.
 */
package com.obmebex.android.obmebex.myreport.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.obmebex.android.ActivityTitleBack;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.obmebex.myreport.model.ModelAllReportsPayload;
import com.obmebex.android.obmebex.myreport.setter.SetterCustomerReport;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.pref.Pref;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the rows of the report named by the extra "reportName" (e.g. "customer" asks the server
 * for "getcustomerreport") for the filter held in ModelAllReportsPayload.
 */
public class ActivityAllReportsDetails extends ActivityTitleBack {

    /**
     * Gets an adapter only when the reply parses into at least one row.
     */
    private ListView reportList;
    /**
     * Made visible only when the reply yields no usable rows.
     */
    private TextView noRecordTV;
    /**
     * Hidden as soon as any reply arrives, whatever its content.
     */
    private View progress;

    public ActivityAllReportsDetails() {
        // The title is the customer report heading for whatever report name this screen is opened
        // with.
        super(R.layout.activity_all_reports_details, R.string.heading_customer_report);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportList = findViewById(R.id.report_list);
        noRecordTV = findViewById(R.id.no_record_tv);
        progress = findViewById(R.id.report_progress);

        Gson gson = new Gson();
        JsonObject request = new JsonObject();
        // The extra is inserted as given, with no case change or check, between "get" and
        // "report".
        request.addProperty("APIName", "get" + getIntent().getStringExtra("reportName") + "report");
        request.addProperty("token", Pref.getInstance(this).getToken());
        // Sent as the string "1", not as a JSON boolean.
        request.addProperty("IsB2B", "1");
        // toJsonTree nests the filter as a JSON object under "payload" rather than as an escaped
        // string; plain Gson leaves out null fields, so unset filter values are not sent.
        request.add("payload", gson.toJsonTree(ModelAllReportsPayload.getInstance().getSetterAllReportsPayLoad()));
        // The handler is created here on the main thread, so its handleMessage runs there and may
        // touch the views.
        new WebServicePOST(this, new HandlerReportResponse(), getString(R.string.urlCommonAPIWeb), gson.toJson(request)).execute();
    }

    /** Lists the rows of the reply; no reply, an unreadable one or no rows shows "No record found". */
    private class HandlerReportResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Done before any parsing, so the spinner goes away on every path, the empty one
            // included.
            progress.setVisibility(View.GONE);
            List<SetterCustomerReport> rows = null;
            try {
                // A null body makes Gson return null, and a body that is not a JSON array of rows
                // throws JsonSyntaxException, a kind of JsonParseException; in both cases rows
                // stays null.
                rows = new Gson().fromJson((String) msg.obj, new TypeToken<ArrayList<SetterCustomerReport>>() {
                }.getType());
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            // A missing body, an unparsable one and a valid empty array all end here.
            if (rows == null || rows.isEmpty()) {
                noRecordTV.setVisibility(View.VISIBLE);
                return;
            }
            reportList.setAdapter(new ArrayAdapter<SetterCustomerReport>(ActivityAllReportsDetails.this, R.layout.item_customer_report, rows) {
                @NonNull
                @Override
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    // A recycled row view is reused, and a new one is inflated only when the list
                    // has none to give.
                    View row = convertView != null ? convertView
                            : getLayoutInflater().inflate(R.layout.item_customer_report, parent, false);
                    // Every field is written on each bind, so a recycled row never keeps an
                    // earlier row's text; the amount gets the fixed "AED " prefix before
                    // RaynaUtils.displayCurrency's text.
                    SetterCustomerReport report = getItem(position);
                    ((TextView) row.findViewById(R.id.reference_no_tv)).setText(report.getReferenceNo());
                    ((TextView) row.findViewById(R.id.passenger_name_tv)).setText(report.getPassengerName());
                    ((TextView) row.findViewById(R.id.product_name_tv)).setText(report.getProductName());
                    ((TextView) row.findViewById(R.id.travel_date_tv)).setText(RaynaUtils.displayDate(report.getTravelDate()));
                    ((TextView) row.findViewById(R.id.booking_status_tv)).setText(report.getBookingStatus());
                    ((TextView) row.findViewById(R.id.total_amount_tv)).setText("AED " + RaynaUtils.displayCurrency(report.getTotalAmount()));
                    return row;
                }
            });
        }
    }
}

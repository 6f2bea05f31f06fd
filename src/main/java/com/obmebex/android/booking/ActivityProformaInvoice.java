/*
 * Shows a proforma invoice screen for one or more booking vouchers held in the
 * ModelProformaInvoice singleton. onCreate can post a request for a reference passed in the
 * launching intent; the handler parses the reply into that singleton and calls setData. Otherwise
 * onCreate calls setData directly on a list already stored there. setData fills the header from
 * the first voucher and the helpline numbers from the white-label contacts. It then inflates one
 * row per voucher, sums booking amounts that are neither cancelled nor rejected into a grand
 * total, and adds a cancellation card through showCancellationPolicy where a voucher qualifies.
 * Every amount shown passes through getConvertedAmount, which reads the currency field that
 * setData sets first.
 */
package com.obmebex.android.booking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.booking.model.ModelProformaInvoice;
import com.obmebex.android.booking.setters.SetterVoucher;
import com.obmebex.android.booking.setters.TourBookingList;
import com.obmebex.android.cancelationpolicy.setters.CancellationPolicy;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.obmebex.utils.Utils;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.splashsetter.Contact;
import com.obmebex.android.tourmodule.TourParser;

import java.util.ArrayList;

/**
 * Implements the click listener so that the toolbar back arrow, registered in initToolbar, is
 * handled by this activity's onClick.
 */
public class ActivityProformaInvoice extends AppCompatActivity implements View.OnClickListener {

    private ImageView backArrowImage;
    private Toolbar toolbar;
    private TextView txtEmergencyVoucherDetailNumberLabel;
    private TextView txtHelpLineNumber1;
    private TextView txtHelplineNumber2;
    private LinearLayout ticketsAndExcursionsLayout;
    private LinearLayout cancellationChargesLayout;
    private LinearLayout txtHelplineNumber1Layout;
    private LinearLayout txtHelplineNumber2Layout;
    private LinearLayout cancellationLayout;
    /**
     * Local currency of the first voucher, set at the top of setData. getConvertedAmount and every
     * amount label read it, so nothing that formats money may run before setData assigns it.
     */
    private String currency;
    /**
     * Reset at the start of each voucher pass. Combo vouchers set it when any booking is neither
     * cancelled nor rejected. Other vouchers take it from the voucher's own status near the end of
     * the pass.
     */
    private boolean isCancellationPolicyAvailable;
    /**
     * Set when a booking has a nonzero barcode type, with one product-name exception. When true,
     * the voucher gets no cancellation card, whatever the other flag says.
     */
    private boolean isPridefineOrXml;
    /**
     * Root content view. setData makes it visible, so a fetch that returns nothing leaves it with
     * the layout's own visibility.
     */
    private ScrollView main_layout;

    //UI Reference
    private TextView proforma_invoice_tv, booking_ref_tv, reference_number_tv,
            pay_id_tv, pax_name_tv, text1, text2, booking_ref_heading_tv,
            pay_id_heading_tv, pax_name_heading_tv, supplier_name_heading_tv,
            supplier_name_tv, tickets_heading_tv, cancellation_heading_tv, total_amount1_heading_tv;
    private TextView emailIdHeadingTV, emailIdTV, mobileHeadingTV, mobileTV;

    /**
     * Heading of the most recent cancellation card; showCancellationPolicy overwrites it for each
     * voucher it handles.
     */
    String tourName = null;

    /**
     * Running grand total of booking amounts across all vouchers, before currency conversion. Only
     * setData adds to it, and it is shown once after the voucher loop.
     */
    private double totalAmount = 0d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView looks up views by id.
        setContentView(R.layout.activity_proforma_invoice);

        // Installs the app-wide uncaught exception handler only when the controller flag is on.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));

        // initView must run first because setTypeFace and setData dereference the view fields it
        // fills.
        initView();
        initToolbar();
        setTypeFace();
        // Any extras bundle selects the network path, using the REF string extra as the booking
        // reference. Without extras, a voucher list already in the singleton is shown. With
        // neither, a short toast is the only output.
        if(getIntent().getExtras()!=null){
            getVoucherDetail(getIntent().getStringExtra("REF"));
        }else if(ModelProformaInvoice.getInstance().getSetterVoucherArrayList()!=null){
            setData();
        }else{
            Toast.makeText(this, "no data found", Toast.LENGTH_SHORT).show();
        }


    }

    private void setData() {
        main_layout.setVisibility(View.VISIBLE);

        // The first voucher alone supplies the currency, and getConvertedAmount also uses its
        // conversion factor, so all vouchers are shown as if priced in that one currency.
        currency = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0)
                .getLocalCurrency();

        String currentUrl = ModelWhiteLableAPIDetails.geInstance().getCurrentUrl();
        currentUrl.equalsIgnoreCase("www.agentportal.example");
        // Helpline rows are filled only for contacts that exist. An empty contact list leaves both
        // rows untouched and without click listeners; a single contact fills just the first row.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 0) {
            txtHelpLineNumber1.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber());
            txtHelplineNumber1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call. The number is read again from the singleton at click time.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    String uri = "tel:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber();
                    intent.setData(Uri.parse(uri));
                    startActivity(intent);
                }
            });
        }

        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1) {
            txtHelplineNumber2.setText(" " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber());
            txtHelplineNumber2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    String uri = "tel:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber();
                    intent.setData(Uri.parse(uri));
                    startActivity(intent);
                }
            });
        }


        // Header fields come from the first voucher only. The passenger name set here is replaced
        // after the loop by the joined names of every voucher.
        reference_number_tv.setText("Reference Number "
                + ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getReferenceNo());
        booking_ref_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getReferenceNo());
        emailIdTV.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getEmail());
        mobileTV.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getMobile());
        emailIdTV.setSelected(true);
        pax_name_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getPassengerName());
        // The supplier heading and value are reused to show the first voucher's payment method.
        supplier_name_heading_tv.setText("Payment Type:");
        supplier_name_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getPaymentMethod());

        // passengerNames collects each voucher's passenger followed by a comma, so vouchers for A
        // and B give "A,B,". paymentRefNos collects transaction numbers for the pay-id field
        // filled after the loop.
        final StringBuffer passengerNames = new StringBuffer();
        final StringBuffer paymentRefNos = new StringBuffer();

        for (int i = 0; i < ModelProformaInvoice.getInstance().getSetterVoucherArrayList().size(); i++) {

            // Each voucher decides its own cancellation policy section.
            isCancellationPolicyAvailable = false;
            isPridefineOrXml = false;

            passengerNames.append(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getPassengerName());
            passengerNames.append(",");

            // voucherAmount totals this voucher's bookings for its own row, while the same amounts
            // are also added to the grand total.
            double voucherAmount = 0;
            String travelDate = null;

            for (int j = 0; j < ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().size(); j++) {
                double bookingAmount = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(j).getTotalAmount();
                // Cancelled is matched in any case, but Reject is a case-sensitive substring test.
                // Bookings of 100 Confirmed and 50 Rejected give voucherAmount 100.
                if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(j).getBookingStatus().equalsIgnoreCase("Cancelled")
                        || ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(j).getBookingStatus().contains("Reject")) {
                    bookingAmount = 0.0;
                }
                totalAmount += bookingAmount;
                voucherAmount += bookingAmount;
                // travelDate ends as the last booking's date; only the single-tour branch below
                // displays it.
                travelDate = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getTourBookingList().get(j).getTravelDate();
            }

            // Each voucher gets a fresh row inflated without a parent. It is attached to
            // ticketsAndExcursionsLayout only at the end of the pass, after all its labels and
            // child rows are set.
            final View view = View.inflate(this, R.layout.layout_list_item_tickets_and_excursions, null);

            final TextView tourHeading = view.findViewById(R.id.tour_heading_tv);
            final TextView statusTV = view.findViewById(R.id.voucher_status_tv);
            final TextView valueTV = view.findViewById(R.id.value_tv);
            final TextView ticketTV = view.findViewById(R.id.ticket_tv);
            final TextView totalAMountTV = view.findViewById(R.id.total_amount_tv);
            final TextView tourDateTV = view.findViewById(R.id.tour_date_tv);
            final TextView ticketTourDateTV_heading = view.findViewById(R.id.tour_date_heading_tv);
            final TextView ticketTV_heading = view.findViewById(R.id.ticket_heading_tv);
            final TextView ticketValueTV_heading = view.findViewById(R.id.value_heading_tv);
            final TextView ticketTotalAmountTV_heading = view.findViewById(R.id.total_amount_heading_tv);
            final LinearLayout layoutProcessingTime = view.findViewById(R.id.linLayProcessingTime);
            LinearLayout detailsLayout = view.findViewById(R.id.detailsLayout);
            LinearLayout tourDetailsLayout = view.findViewById(R.id.tourDetailsLayout);
            LinearLayout statusLayout = view.findViewById(R.id.statusLayout);
            LinearLayout totalAmountLayout = view.findViewById(R.id.totalAmountLayout);
            LinearLayout additionalHotelLayout = view.findViewById(R.id.linLay_additionalHotel);

            final TextView txtVisaHeadingTV_processingType = view.findViewById(R.id.txtVisaHeadingTvProcessingType);
            final TextView txtVisaHeadingTV_processingTypeHeading = view.findViewById(R.id.txtVisaHeadingTvProcessingTypeHeading);

            // Fonts are overridden on the whole row first; the Fonts calls further down then set
            // specific styles on selected labels.
            Utils.overrideFonts(ActivityProformaInvoice.this, view);
            TextView checkInTxt = view.findViewById(R.id.txt_chechIn);
            TextView checkInValueTxt = view.findViewById(R.id.txt_chechIn_value);
            TextView checkOutTxt = view.findViewById(R.id.txt_chechOut);
            TextView checkOutTxtValue = view.findViewById(R.id.txt_chechOut_value);

            SetterVoucher voucher = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i);

            // A transaction number longer than one character is appended with a trailing comma,
            // unless the buffer already contains it as a substring. Numbers T1, T1, T2 give
            // "T1,T2,". A voucher without a number appends a dash instead.
            if (voucher.getShoppingTransactionNumber() != null && voucher.getShoppingTransactionNumber().length() > 1) {
                if (!paymentRefNos.toString().contains(voucher.getShoppingTransactionNumber()))
                    paymentRefNos.append(voucher.getShoppingTransactionNumber() + ",");
            } else {
                paymentRefNos.append("-");
            }


            // First status pass: sets the text and a text colour per status. The In Process/In
            // Progress case reads the first booking's service name, so such a voucher needs at
            // least one booking or get(0) throws.
            statusTV.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus());
            if (voucher.getBookingStatus().equalsIgnoreCase("Confirmed"))
                statusTV.setTextColor(ContextCompat.getColor(this, R.color.statusConfirmed));
            else if (voucher.getBookingStatus().equalsIgnoreCase("Cancelled"))
                statusTV.setTextColor(ContextCompat.getColor(this, R.color.statusCancelled));
            else if (voucher.getBookingStatus().equalsIgnoreCase("Vouchered"))
                statusTV.setTextColor(ContextCompat.getColor(this, R.color.statusVouchered));
            else if (voucher.getBookingStatus().equalsIgnoreCase("In Process") || voucher.getBookingStatus().equalsIgnoreCase("In Progress")) {

                String serviceName = voucher.getTourBookingList().get(0).getServiceName().toLowerCase().trim();
                switch (serviceName) {
                    case "city tour":
                        statusTV.setTextColor(ContextCompat.getColor(this, R.color.statusCompleted));
                        statusTV.setTextColor(ContextCompat.getColor(this, R.color.redbutton));
                        break;
                    case "visa":
                        statusTV.setText(getResources().getString(R.string.application_in_process));
                        statusTV.setTextColor(ContextCompat.getColor(this, R.color.statusApplicationInProcess));
                        break;

                    default:
                        statusTV.setTextColor(ContextCompat.getColor(this, R.color.statusApplicationInProcess));

                }
            }
            else if (voucher.getBookingStatus().equalsIgnoreCase("Completed"))
                statusTV.setTextColor(ContextCompat.getColor(this, R.color.statusCompleted));
            else if (voucher.getBookingStatus().equalsIgnoreCase("Payment Declined"))
                statusTV.setTextColor(ContextCompat.getColor(this, R.color.statusPaymentDecline));
            else if (voucher.getBookingStatus().equalsIgnoreCase(" In Queue"))
                statusTV.setTextColor(ContextCompat.getColor(this, R.color.statusInQueue));
            else if (voucher.getBookingStatus().contains("Reject"))
                statusTV.setTextColor(ContextCompat.getColor(this, R.color.statusReject));
            else
                statusTV.setTextColor(ContextCompat.getColor(this, R.color.statusOnRequest));


            // The row layout is picked from the first booking's service name; a voucher with no
            // bookings keeps the row's inflated defaults.
            if (voucher.getTourBookingList().size() > 0) {


                // Visa rows relabel the ticket and date columns as number of applications and
                // processing type, and show the processing-time line. A processing time of 3 gives
                // "3 Days".
                if (voucher.getTourBookingList().get(0).getServiceName().equalsIgnoreCase("Visa")) {

                    layoutProcessingTime.setVisibility(View.VISIBLE);
                    tourHeading.setText(voucher.getTourBookingList().get(0).getProductName());
                    ticketTV_heading.setText(getResources().getString(R.string.noOfApplication));
                    ticketTourDateTV_heading.setText(getResources().getString(R.string.processing_type));
                    ticketTV.setText(voucher.getNoOfVisa());
                    tourDateTV.setText(voucher.getProcessingType());
                    txtVisaHeadingTV_processingType.setText(voucher.getProcessingTime() + " Days");
                    statusTV.setText(voucher.getBookingStatus());

                } else if (voucher.getTourBookingList().get(0).getServiceName().equalsIgnoreCase("Hotel")) {

                    // Hotel rows show the first booking's room type, check-in and check-out.
                    // Occupancy comes from the voucher counts, so 2 adults and 1 child give "2
                    // Adult 1 Child ".
                    layoutProcessingTime.setVisibility(View.GONE);
                    additionalHotelLayout.setVisibility(View.VISIBLE);
                    tourHeading.setText(voucher.getTourBookingList().get(0).getProductName());
                    ticketTourDateTV_heading.setText(getResources().getString(R.string.room_type));
                    tourDateTV.setText(voucher.getTourBookingList().get(0).getRoomType());
                    checkInValueTxt.setText(voucher.getTourBookingList().get(0).getTravelDate());
                    checkOutTxtValue.setText(voucher.getTourBookingList().get(0).getCheckOutDate());

                    ticketTV_heading.setText(getResources().getString(R.string.occupancy));
                    ticketTV.setText(voucher.getAdult() + " Adult " + voucher.getChildren() + " Child ");
                    statusTV.setText(voucher.getBookingStatus());
                } else {

                    // Any other service is treated as a tour. A non-empty combo name adds one
                    // child row per booking under this row; otherwise the first booking fills this
                    // row directly.
                    String comboName;
                    int count = 0;
                    layoutProcessingTime.setVisibility(View.GONE);
                    if (voucher.getComboName() != null && !voucher.getComboName().equalsIgnoreCase("")) {
                        comboName = voucher.getComboName();
                        // For combos, the parent row keeps only its heading and total; status and
                        // details move into the child rows.
                        statusLayout.setVisibility(View.GONE);
                        detailsLayout.setVisibility(View.GONE);

                        for (int k = 0; k < voucher.getTourBookingList().size(); k++) {

                            // Child rows reuse the same item layout with the processing-time and
                            // total lines hidden, so each shows heading, date, tickets, value and
                            // status.
                            View comboRow = View.inflate(ActivityProformaInvoice.this, R.layout.layout_list_item_tickets_and_excursions, null);
                            Utils.overrideFonts(ActivityProformaInvoice.this, comboRow);
                            TextView comboTourHeading = comboRow.findViewById(R.id.tour_heading_tv);
                            LinearLayout comboProcessingTime = comboRow.findViewById(R.id.linLayProcessingTime);
                            comboProcessingTime.setVisibility(View.GONE);
                            TextView comboTourDateTV = comboRow.findViewById(R.id.tour_date_tv);
                            TextView comboTicketTV = comboRow.findViewById(R.id.ticket_tv);
                            TextView comboStatusTV = comboRow.findViewById(R.id.voucher_status_tv);
                            TextView comboValueTV = comboRow.findViewById(R.id.value_tv);
                            LinearLayout comboTotalAmountLayout = comboRow.findViewById(R.id.totalAmountLayout);
                            comboTotalAmountLayout.setVisibility(View.GONE);

                            comboTourHeading.setText(voucher.getTourBookingList().get(k).getProductName());
                            comboTicketTV.setText(voucher.getAdult() + " Adult " + voucher.getChildren() + " Child " + voucher.getInfant() + " Infant");
                            // Dates are converted by RaynaUtils from FORMAT1 to FORMAT4, the same
                            // pair the single-tour branch uses.
                            comboTourDateTV.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, voucher.getTourBookingList().get(k).getTravelDate()));
                            if (!voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Cancelled") && !voucher.getTourBookingList().get(k).getBookingStatus().contains("Reject")) {
                                // count makes the flag assignment happen once per combo voucher.
                                // A combo in which every booking is cancelled leaves it false.
                                if (count == 0) {
                                    isCancellationPolicyAvailable = true;
                                    count++;
                                }
                                // The per-booking value goes through the same conversion as the
                                // voucher total. Cancelled or rejected bookings show 0, matching
                                // their exclusion from voucherAmount.
                                comboValueTV.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(voucher.getTourBookingList().get(k).getTotalAmount())));
                            } else {
                                comboValueTV.setText(currency + " " + "0");
                            }
                            comboStatusTV.setText(voucher.getTourBookingList().get(k).getBookingStatus());
                            // Child status colours follow a mapping like the voucher-level chain;
                            // any status not listed falls back to the on-request colour.
                            if (voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Confirmed"))
                                comboStatusTV.setTextColor(getResources().getColor(R.color.statusConfirmed));
                            else if (voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Cancelled"))
                                comboStatusTV.setTextColor(getResources().getColor(R.color.statusCancelled));
                            else if (voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Vouchered"))
                                comboStatusTV.setTextColor(getResources().getColor(R.color.statusVouchered));
                            else if (voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("In Process") || voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("In Progress")) {
                                statusTV.setTextColor(ContextCompat.getColor(this, R.color.redbutton));
                                comboStatusTV.setTextColor(getResources().getColor(R.color.statusCompleted));
                            } else if (voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Completed"))
                                comboStatusTV.setTextColor(getResources().getColor(R.color.statusCompleted));
                            else if (voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Payment Declined"))
                                comboStatusTV.setTextColor(ContextCompat.getColor(this, R.color.statusPaymentDecline));
                            else
                                comboStatusTV.setTextColor(getResources().getColor(R.color.statusOnRequest));

                            comboStatusTV.setText(voucher.getTourBookingList().get(k).getBookingStatus());
                            // Child rows are appended to the parent row's tourDetailsLayout in
                            // booking order.
                            tourDetailsLayout.addView(comboRow);


                            // A booking with a nonzero barcode type marks the voucher as
                            // barcode-based and suppresses its cancellation card, unless its
                            // product name contains the literal in this test.
                            if (voucher.getTourBookingList().get(k).getBarcodeType() != 0 && !voucher.getTourBookingList().get(k).getProductName().contains("Burj Khalifa")) {
                                isPridefineOrXml = true;
                            }

                        }
                    } else {
                        // Single tour: the heading is the first booking's product, while the date
                        // shown is travelDate from the amount loop, which is the last booking's
                        // date.
                        comboName = voucher.getTourBookingList().get(0).getProductName();
                        statusTV.setText(voucher.getTourBookingList().get(0).getBookingStatus());
                        ticketTourDateTV_heading.setText(getResources().getString(R.string.tour_date));
                        tourDateTV.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT1, RaynaUtils.DATE_FORMAT.FORMAT4, travelDate));
                        ticketTV_heading.setText(getResources().getString(R.string.ticket));
                        ticketTV.setText(voucher.getAdult() + " Adult " + voucher.getChildren() + " Child " + voucher.getInfant() + " Infant");
                        if (voucher.getTourBookingList().get(0).getBarcodeType() != 0 && !voucher.getTourBookingList().get(0).getProductName().contains("Burj Khalifa"))
                            isPridefineOrXml = true;
                    }

                    // comboName holds either the combo name or the single product name, so both
                    // tour paths set the heading here.
                    tourHeading.setText(comboName);

                }

            }

            // Headings and the status label get style 3 and values get style 2, the same split
            // setTypeFace uses for the page header.
            Fonts.getInstance().setTextViewFont(tourHeading, 3);
            Fonts.getInstance().setTextViewFont(ticketTourDateTV_heading, 3);
            Fonts.getInstance().setTextViewFont(ticketTV_heading, 3);
            Fonts.getInstance().setTextViewFont(ticketValueTV_heading, 3);
            Fonts.getInstance().setTextViewFont(ticketTotalAmountTV_heading, 3);
            Fonts.getInstance().setTextViewFont(statusTV, 3);

            Fonts.getInstance().setTextViewFont(valueTV, 2);
            Fonts.getInstance().setTextViewFont(ticketTV, 2);
            Fonts.getInstance().setTextViewFont(totalAMountTV, 2);
            Fonts.getInstance().setTextViewFont(tourDateTV, 2);


            // Second status pass sets the background colour. Only the five listed statuses have
            // their own colour; all others, such as Payment Declined or In Queue, get the
            // on-request colour.
            if (voucher.getBookingStatus().equalsIgnoreCase("Confirmed"))
                statusTV.setBackgroundColor(getResources().getColor(R.color.statusConfirmed));
            else if (voucher.getBookingStatus().equalsIgnoreCase("Cancelled"))
                statusTV.setBackgroundColor(getResources().getColor(R.color.statusCancelled));
            else if (voucher.getBookingStatus().equalsIgnoreCase("Vouchered"))
                statusTV.setBackgroundColor(getResources().getColor(R.color.statusVouchered));
            else if (voucher.getBookingStatus().equalsIgnoreCase("In Process"))
                statusTV.setBackgroundColor(getResources().getColor(R.color.statusApplicationInProcess));
            else if (voucher.getBookingStatus().equalsIgnoreCase("Completed"))
                statusTV.setBackgroundColor(getResources().getColor(R.color.statusCompleted));
            else
                statusTV.setBackgroundColor(getResources().getColor(R.color.statusOnRequest));

            // Runs after every branch above, so the row's status label always ends with the
            // voucher's own status in white text, on the background just chosen.
            statusTV.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus());
            statusTV.setTextColor(ContextCompat.getColor(this, R.color.white));

            // Both labels show the same converted voucher amount. With a non-AED currency and
            // factor 3.67, an amount of 367 becomes 100 before displayCurrency formats it.
            valueTV.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(voucherAmount)));
            totalAMountTV.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(voucherAmount)));

            // Non-combo vouchers, including visa and hotel, qualify for a cancellation card unless
            // their status contains "cancelled" (after lowercasing) or contains "Reject". Combo
            // vouchers keep the flag set in the child-row loop.
            if (voucher.getComboName() == null || voucher.getComboName().equalsIgnoreCase("")) {
                isCancellationPolicyAvailable = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().toLowerCase().contains("cancelled") || ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(i).getBookingStatus().contains("Reject") ? false : true;
            }

            // A voucher with a barcode booking (isPridefineOrXml) skips the cancellation section.
            if (!isPridefineOrXml && isCancellationPolicyAvailable) {
                showCancellationPolicy(voucher);
                // cancellationLayout is made visible only here, so the section appears as soon as
                // any voucher qualifies.
                cancellationLayout.setVisibility(View.VISIBLE);
            }

            ticketsAndExcursionsLayout.addView(view);


        }

        // Replaces the first voucher's passenger with the names of every voucher, trailing comma
        // included.
        pax_name_tv.setText(passengerNames);

        // The pay-id field depends on the first voucher's payment method. Credit Limit and
        // Confirm/Hold show the collected refs as Agent Ref No., or a dash when the first voucher
        // is Confirmed. Other methods show them as Payment Ref No.
        if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getPaymentMethod().equalsIgnoreCase("Credit Limit") || ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getPaymentMethod().equalsIgnoreCase("Confirm/Hold")) {

            pay_id_heading_tv.setText("Agent Ref No.");

            if (!ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getBookingStatus().equalsIgnoreCase("Confirmed")) {
                // The last character is removed only when the buffer is longer than one character
                // and contains a comma. A lone dash stays as it is, and "T1,T2," becomes "T1,T2".
                if (paymentRefNos.length() > 1 && paymentRefNos.toString().contains(",")) {
                    paymentRefNos.deleteCharAt(paymentRefNos.length() - 1);
                }

                pay_id_tv.setText(paymentRefNos.toString());
            } else {
                pay_id_tv.setText("-");
            }

        } else {
            pay_id_heading_tv.setText("Payment Ref No.");
            // The buffer holds at least one character here, because each voucher appends a dash or
            // a number with its comma. The last character is dropped, so "T1," shows as "T1".
            paymentRefNos.deleteCharAt(paymentRefNos.length() - 1);
            pay_id_tv.setText(paymentRefNos.toString());

        }

        // The grand total is converted once, at the end, with the first voucher's factor.
        total_amount1_heading_tv.setText("Total Amount " + currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(totalAmount)));

    }

    /**
     * Builds one cancellation card for a voucher, headed by its first booking's product and
     * holding one row per policy entry, then appends it to cancellationChargesLayout. It relies on
     * currency already set by setData.
     */
    public void showCancellationPolicy(SetterVoucher voucher) {

        View view = View.inflate(this, R.layout.layout_list_item_cancellation_charges, null);
        TextView tourHeadingTxt = view.findViewById(R.id.tour_heading_tv);

        Fonts.getInstance().setTextViewFont(tourHeadingTxt, 3);

        LinearLayout cancellation_layout = view.findViewById(R.id.cancellationLayout);
        tourName = voucher.getTourBookingList().get(0).getProductName();
        tourHeadingTxt.setText(tourName);

        for (int j = 0; j < voucher.getCancellationPolicy().size(); j++) {

            // Each policy entry gets its own row view. The row starts in the plain layout and is
            // switched to the per-tour layout where a branch needs it; a row that no branch adds
            // is discarded.
            View policyRow = View.inflate(this, R.layout.layout_item_cancellation_charges, null);
            LinearLayout layoutPolicy = policyRow.findViewById(R.id.lay_policy);
            LinearLayout layoutPolicyForTour = policyRow.findViewById(R.id.lay_policy_forTour);
            View separator = policyRow.findViewById(R.id.dotted_seperater);

            layoutPolicy.setVisibility(View.VISIBLE);
            layoutPolicyForTour.setVisibility(View.GONE);

            TextView cancellationDateTV = policyRow.findViewById(R.id.cancellation_date_tv);
            TextView cancellationAmountTV = policyRow.findViewById(R.id.cancellation_amount_tv);
            TextView cancellationDateTV_tour = policyRow.findViewById(R.id.cancellation_date_tv_fromTour);
            TextView cancellationDateTV_tour_to = policyRow.findViewById(R.id.cancellation_date_tv_toTour);
            TextView cancellationDate_tour_comnboName = policyRow.findViewById(R.id.cancellation_date_tv_Tour);
            TextView cancellationAmountTV_tour = policyRow.findViewById(R.id.cancellation_amount_tv_forTour);
            TextView tourNameTV = policyRow.findViewById(R.id.tourNameTV);

            Fonts.getInstance().setTextViewFont(cancellationDateTV, 2);
            Fonts.getInstance().setTextViewFont(cancellationAmountTV, 2);
            Fonts.getInstance().setTextViewFont(cancellationDateTV_tour, 2);
            Fonts.getInstance().setTextViewFont(cancellationDateTV_tour_to, 2);
            Fonts.getInstance().setTextViewFont(cancellationDate_tour_comnboName, 2);
            Fonts.getInstance().setTextViewFont(cancellationAmountTV_tour, 2);

            // The dotted separator shows between rows: with three policies, the first two have it
            // and the last does not.
            if (j < voucher.getCancellationPolicy().size() - 1)
                separator.setVisibility(View.VISIBLE);
            else
                separator.setVisibility(View.GONE);


            // Combo vouchers match each policy to its booking by id. Booking ids are strings
            // parsed with Integer.parseInt, so a non-numeric id throws NumberFormatException. A
            // policy whose booking is Cancelled, or matches no booking, produces no row.
            if (voucher.getComboName() != null && !voucher.getComboName().equalsIgnoreCase("")) {

                for (int k = 0; k < voucher.getTourBookingList().size(); k++) {

                    if (Integer.parseInt(voucher.getTourBookingList().get(k).getBookingId()) == voucher.getCancellationPolicy().get(j).getBookingId()) {
                        if (!voucher.getTourBookingList().get(k).getBookingStatus().equalsIgnoreCase("Cancelled")) {

                            tourNameTV.setText(voucher.getTourBookingList().get(k).getProductName());
                            layoutPolicy.setVisibility(View.GONE);
                            layoutPolicyForTour.setVisibility(View.VISIBLE);
                            // Per-tour rows show the from and to dates separately, each trimmed
                            // and converted from FORMAT15 to FORMAT16.
                            cancellationDateTV_tour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, voucher.getCancellationPolicy().get(j).getFromDate().trim()));
                            cancellationDateTV_tour_to.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, voucher.getCancellationPolicy().get(j).getToDate().trim()));
                            cancellationAmountTV_tour.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(voucher.getCancellationPolicy().get(j).getCancellationAmount().doubleValue())));
                            cancellation_layout.addView(policyRow);

                        }
                    }

                }
            } else if (!voucher.getBookingStatus().equalsIgnoreCase("Cancelled")) {


                // Reached only for non-combo vouchers whose status is not Cancelled (compared
                // case-insensitively); a Cancelled non-combo voucher gets no policy rows.
                for (int k = 0; k < voucher.getTourBookingList().size(); k++) {
                    // City tours use the per-tour layout without the tour name. Other services use
                    // the plain layout with one "from TO to" string converted from FORMAT13 to
                    // FORMAT4.
                    if (voucher.getTourBookingList().get(k).getServiceName().equalsIgnoreCase("city tour")) {
                        layoutPolicy.setVisibility(View.GONE);
                        layoutPolicyForTour.setVisibility(View.VISIBLE);
                        tourNameTV.setVisibility(View.GONE);
                        cancellationDateTV_tour.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, voucher.getCancellationPolicy().get(j).getFromDate().trim()));
                        cancellationDateTV_tour_to.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT15, RaynaUtils.DATE_FORMAT.FORMAT16, voucher.getCancellationPolicy().get(j).getToDate().trim()));
                        cancellationAmountTV_tour.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(voucher.getCancellationPolicy().get(j).getCancellationAmount().doubleValue())));
                        cancellation_layout.addView(policyRow);
                    } else {
                        layoutPolicy.setVisibility(View.VISIBLE);
                        layoutPolicyForTour.setVisibility(View.GONE);
                        tourNameTV.setVisibility(View.GONE);
                        cancellationDateTV.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT13, RaynaUtils.DATE_FORMAT.FORMAT4, voucher.getCancellationPolicy().get(j).getFromDate()) + " TO " + RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT13, RaynaUtils.DATE_FORMAT.FORMAT4, voucher.getCancellationPolicy().get(j).getToDate()));
                        cancellationAmountTV.setText(currency + " " + RaynaUtils.displayCurrency(getConvertedAmount(voucher.getCancellationPolicy().get(j).getCancellationAmount().doubleValue())));
                        cancellation_layout.addView(policyRow);

                    }

                    // One row for each policy: the first booking's service picks its layout.
                    break;
                }


            }

        }


        // With no policy entries, the card gets one row with the plain layout hidden and the
        // no-policy text shown, so the card is never empty.
        if (voucher.getCancellationPolicy().size() == 0) {
            View policy_view = View.inflate(ActivityProformaInvoice.this, R.layout.layout_item_cancellation_charges, null);
            LinearLayout layoutPolicy = policy_view.findViewById(R.id.lay_policy);
            layoutPolicy.setVisibility(View.GONE);
            TextView txtCancellationPolicy = policy_view.findViewById(R.id.txt_noPolicy);
            Fonts.getInstance().setTextViewFont(txtCancellationPolicy, 2);
            txtCancellationPolicy.setVisibility(View.VISIBLE);
            cancellation_layout.addView(policy_view);
        }

        // Cards accumulate in call order, one per qualifying voucher.
        cancellationChargesLayout.addView(view);

    }

    /**
     * Sends the booking-details request for one reference. The JSON body is a CommonPayload
     * carrying the api name, the stored token, the B2B flag and a Payload with the reference
     * number.
     */
    public void getVoucherDetail(String ref) {

        String url = getResources().getString(R.string.urlCommonAPIWeb);

        CommonPayload voucherPayload = new CommonPayload();
        voucherPayload.setApiname("getbookingdetailscommon");
        voucherPayload.setToken(Pref.getInstance(this).getToken());

        Payload payload = new Payload();
        payload.setRefNo(ref);
        voucherPayload.setIsB2B("1");
        voucherPayload.setPayload(payload);

        Gson gson = new Gson();
        String payloadJson = gson.toJson(voucherPayload);

        // The reply is delivered to a new HandleVoucherResponse, which fills the singleton and
        // calls setData.
        new WebServicePOST(this, new HandleVoucherResponse(), url, payloadJson).execute();
    }

    /**
     * Built with the no-argument Handler constructor on the thread that calls getVoucherDetail,
     * the UI thread when called from onCreate, so handleMessage can update views. It expects the
     * response body as a String in msg.obj.
     */
    private class HandleVoucherResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);

            // A null response, or a parse that yields no vouchers, leaves the screen as it is with
            // no message. Only a non-empty list replaces the singleton's data before setData runs.
            if (response != null) {
                ArrayList<SetterVoucher> voucherList = TourParser.getVoucherList(response);
                if (voucherList.size() > 0) {
                    ModelProformaInvoice.getInstance().setSetterVoucherArrayList(voucherList);
                    setData();
                }
            }
        }
    }

    /**
     * Applies style 3 to headings and labels and style 2 to value fields on the page header; it
     * must run after initView.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txtEmergencyVoucherDetailNumberLabel, 3);
        Fonts.getInstance().setTextViewFont(proforma_invoice_tv, 3);
        Fonts.getInstance().setTextViewFont(booking_ref_heading_tv, 3);
        Fonts.getInstance().setTextViewFont(pay_id_heading_tv, 3);
        Fonts.getInstance().setTextViewFont(pax_name_heading_tv, 3);
        Fonts.getInstance().setTextViewFont(supplier_name_heading_tv, 3);
        Fonts.getInstance().setTextViewFont(tickets_heading_tv, 3);
        Fonts.getInstance().setTextViewFont(total_amount1_heading_tv, 3);
        Fonts.getInstance().setTextViewFont(cancellation_heading_tv, 3);
        Fonts.getInstance().setTextViewFont(text1, 3);
        Fonts.getInstance().setTextViewFont(text2, 3);
        Fonts.getInstance().setTextViewFont(reference_number_tv, 3);
        Fonts.getInstance().setTextViewFont(txtHelpLineNumber1, 2);
        Fonts.getInstance().setTextViewFont(txtHelplineNumber2, 2);
        Fonts.getInstance().setTextViewFont(pay_id_tv, 2);
        Fonts.getInstance().setTextViewFont(pax_name_tv, 2);
        Fonts.getInstance().setTextViewFont(supplier_name_tv, 2);
        Fonts.getInstance().setTextViewFont(booking_ref_tv, 2);
        Fonts.getInstance().setTextViewFont(emailIdHeadingTV, 3);
        Fonts.getInstance().setTextViewFont(emailIdTV, 2);
        Fonts.getInstance().setTextViewFont(mobileHeadingTV, 3);
        Fonts.getInstance().setTextViewFont(mobileTV, 2);
    }

    /**
     * The toolbar's drawer image view doubles as the back arrow: it is shown, given the back icon
     * and routed to this activity's onClick.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        TextView toolTxt = toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);

        toolTxt.setText("Proforma Invoice");
        toolTxt.setTextSize(18);
    }

    /**
     * Looks up every header view by id; later methods dereference these fields without null
     * checks.
     */
    private void initView() {
        main_layout=findViewById(R.id.main_layout);
        txtEmergencyVoucherDetailNumberLabel = findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);
        txtHelpLineNumber1 = findViewById(R.id.txtHelplineNumber1);
        txtHelplineNumber2 = findViewById(R.id.txtHelplineNumber2);

        //UI Intialization
        proforma_invoice_tv = findViewById(R.id.proforma_invoice_tv);
        booking_ref_tv = findViewById(R.id.booking_ref_tv);
        reference_number_tv = findViewById(R.id.reference_number_tv);
        pay_id_tv = findViewById(R.id.pay_id_tv);
        pax_name_tv = findViewById(R.id.pax_name_tv);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        booking_ref_heading_tv = findViewById(R.id.booking_ref_heading_tv);
        pay_id_heading_tv = findViewById(R.id.pay_id_heading_tv);
        pax_name_heading_tv = findViewById(R.id.pax_name_heading_tv);
        supplier_name_heading_tv = findViewById(R.id.supplier_name_heading_tv);
        supplier_name_tv = findViewById(R.id.supplier_name_tv);
        tickets_heading_tv = findViewById(R.id.tickets_heading_tv);
        cancellation_heading_tv = findViewById(R.id.cancellation_heading_tv);
        total_amount1_heading_tv = findViewById(R.id.total_amount1_heading_tv);
        ticketsAndExcursionsLayout = findViewById(R.id.ticketsAndExcursionsLayout);
        cancellationChargesLayout = findViewById(R.id.cancellationChargesLayout);
        txtHelplineNumber1Layout = findViewById(R.id.txtHelplineNumber1Layout);
        txtHelplineNumber2Layout = findViewById(R.id.txtHelplineNumber2Layout);
        cancellationLayout = findViewById(R.id.cancellationLayout);

        emailIdHeadingTV = findViewById(R.id.emailIdHeadingTV);
        emailIdTV = findViewById(R.id.emailIdTV);
        mobileHeadingTV = findViewById(R.id.mobileHeadingTV);
        mobileTV = findViewById(R.id.mobileTV);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow's id is handled, returning through onBackPressed; clicks from any
        // other view do nothing.
        switch (v.getId()) {
            case R.id.sliding_drawer:
                super.onBackPressed();
                break;
        }
    }


    /**
     * AED amounts pass through unchanged; any other currency is divided by the first voucher's
     * local currency factor, so 367 with factor 3.67 gives 100. currency must be set before this
     * call, or equals throws NullPointerException.
     */
    private double getConvertedAmount(double amount) {
        return !currency.equals("AED") ? amount / ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getLocalCurrencyFactor() : amount;
    }
}

/*
 * Shows one booking reference's vouchers and totals, and drives the follow-up actions on it: PDF,
 * zip and itinerary downloads, the proforma email, tour and hotel cancellation, and issuing
 * vouchers by credit limit or card payment. Each action posts a Gson-serialized CommonPayload
 * carrying the saved token through ThreadGetResponsePost or WebServicePOST. An inner Handler then
 * receives the response string in msg.obj and picks the next step. Multi-step flows pass state
 * through fields instead of arguments, so a flow started before an earlier one finishes overwrites
 * what that one reads. Most successful changes end by calling getVoucherDetail to rebuild the
 * screen.
 */
package com.obmebex.android.booking;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.obmebex.android.ActivityConnectionFailed;
import com.obmebex.android.R;
import com.obmebex.android.RaynaToursActivity;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.Utils.ShowDialogInterface;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.booking.adapters.AdapterBookingDetailsNew;
import com.obmebex.android.booking.model.ModelProformaInvoice;
import com.obmebex.android.booking.setters.BookingListObject;
import com.obmebex.android.booking.setters.SetterVoucher;
import com.obmebex.android.booking.setters.TicketCountList;
import com.obmebex.android.booking.setters.TourBookingList;
import com.obmebex.android.checkout.CheckoutPaymentInfo;
import com.obmebex.android.checkout.ModelCheckout;
import com.obmebex.android.checkout.RaynaPaymentActivity;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.commonpayload.Service;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.passengerdetail.model.ModelPassengerDetail;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.obmebex.myprofile.setter.CreditLimit;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.shoppingcart.manager.ShoppingCartManger;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.TourParser;

import es.dmoral.toasty.Toasty;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every click target registered in initView routes to the one onClick switch keyed by view id. A
 * new click target needs both a listener registration there and a case in that switch.
 */
public class ActivityBookingDetail extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = ActivityBookingDetail.class.getSimpleName();
    private ImageView backArrowImage;
    private ListView mVoucherListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AdapterBookingDetailsNew adapterBookingDetails;
    private Toolbar toolbar;
    private LinearLayout linearLytItinerary, linLayVoucherAll;
    private String currency;
    /**
     * initView replaces this with the REF extra, and onCreate then assigns it again from either
     * the MyBookingManager item or REF. The starting literal is therefore never what gets sent.
     * Every later fetch, refresh, cancellation reload and proforma delete reads this field.
     */
    private String bookingReferenceNo = "RTT-20150404012143";
    /**
     * True when the launching intent merely carries an IS_FROM_MY_BOOKING extra, whatever its
     * value. It chooses between REF and MyBookingManager in onCreate, and it suppresses the
     * voucher-sent toast after each load.
     */
    boolean isfromMyBookin;
    /**
     * Set only when the intent has an isfromPayment extra. Back, toolbar home and the back arrow
     * then go through finishPaymentActivity instead of returning to the previous screen, and the
     * flag is also handed to the adapter.
     */
    boolean isfromPayment;
    /**
     * Starts true together with isfromPayment. It is cleared after the first successful detail
     * load sends purchase events, so a refresh or later reload never sends them again.
     */
    boolean trackPurchaseEvent;
    /**
     * Sum of the tour rows in the last detail response whose status is neither cancelled nor
     * contains Reject. It is reset to 0 at the start of every response, and passed as text to the
     * voucher-all dialog as the amount the credit limit must cover.
     */
    private double totalAmount = 0;
    private double creditCharges = 0;
    /**
     * Both are recounted on every detail response. confirmBookingCount counts tour rows with
     * status Confirmed and decides whether the voucher-all row is shown. isHideVoucherCount counts
     * those confirmed rows that are flagged hide-voucher.
     */
    private int confirmBookingCount = 0, isHideVoucherCount = 0;
    /**
     * Filled from the first and second white-label contacts when present, and left null otherwise.
     * Both are also sent as the emergency numbers in voucher PDF requests.
     */
    private String helplineNumber1, helplineNumber2;
    private TextView txtHelpLineNumber1, txtHelplineNumber2, proforma_invoice_tv, booking_reference_no_tv, view_proforma_tv, send_by_mail_tv, grand_total_heading_tv, booking_reference_no_heading, grand_total_value_tv, credit_card_heading_tv, credit_card_value_tv, txtEmergencyVoucherDetailNumberLabel;
    private LinearLayout proformaLayout, layoutOption, linLayVoucherDownloadProforma;
    private ProgressBar progressBar;
    private ProgressDialog pDialog;
    String rtNumber;
    /**
     * Chooses what DownloadFileFromURL does with a finished PDF: true shares it through a send
     * intent, false opens it and then runs the follow-up request. The share paths set it;
     * checkStoragePermissionPdf, each detail load and the share branch itself clear it.
     */
    private boolean issShareTicket = false;
    /**
     * URI of the last finished download, set in DownloadFileFromURL.onPostExecute. gotoPDFApp
     * takes no URI argument and reads it from here.
     */
    private Uri uri;
    /**
     * Context of the current download, written by the permission-check methods before any request
     * goes out. It is read later for the file name and by the delete and mark-downloaded calls.
     * BookingId is text, so a null Integer id becomes the string null.
     */
    private String TicketType, BookingId, ReferenceNo;
    /**
     * Set only by the refresh gesture and never set back. After the first swipe, every later
     * detail load keeps the centre progress bar hidden.
     */
    private boolean isSwipped = false;
    /**
     * Voucher entries from the last non-empty detail response. The voucher-all and card-amount
     * requests take from here every tour row of the entries whose status is Confirmed.
     */
    private List<SetterVoucher> bookingList;
    /**
     * Kept in a field so the Yes and No listeners of openDownloadConformationDialog, which are
     * created before the dialog is shown, can dismiss it.
     */
    private AlertDialog pdfDialog;
    private ScrollView scrollView;
    private boolean isItineraryAvailable = false;
    private String ShareLink = "";
    private String DateTime;
    /**
     * Server flag for a ticket already downloaded. It is compared with 1 by unboxing, so it must
     * be non-null whenever a ticket-type branch reads it.
     */
    private Integer TicketDownloaded;
    private Integer ComboId;
    /**
     * Card-payment context saved by voucherByCreditCard and getVoucherAmountForCC before the
     * payment screen opens. HandlerPaymentResponse reads it afterwards, and a null mBookingId
     * there means the payment covers every confirmed booking rather than one.
     */
    private String mBookingId, mServiceName, mRefNo, mRefDetails;
    boolean mIsCombo;
    private double total_price;
    private boolean isMail;
    int userDetailBookingId;
    String userBookingId;
    Integer sharebookingId;
    private ArrayList<Integer> bookingIds;
    private String bookingEmailId;
    /**
     * A size of 0 with UNSPECIFIED lets each row measure to its natural height in
     * fitListViewHeight.
     */
    private static final int UNBOUNDED = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    /**
     * Views are set up first, because setTypeFace, showBookingCompleted and the detail request all
     * use fields that initView assigns. The reference is then taken from MyBookingManager or the
     * REF extra and the detail request is posted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs the uncaught exception handler only when the RaynaController flag is on.
        // Thread.setDefaultUncaughtExceptionHandler applies to every thread in the process, not
        // only this activity.
        if (RaynaController.isHandleException){
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivityBookingDetail.this));
        }
        initView();
        setTypeFace();
        isfromMyBookin = getIntent().hasExtra("IS_FROM_MY_BOOKING");
        // Arriving from payment shows the completion dialog at once and arms purchase tracking.
        // total_price defaults to 0 when the extra is absent.
        if (getIntent().hasExtra("isfromPayment")) {
            isfromPayment = true;
            trackPurchaseEvent = true;
            total_price = getIntent().getDoubleExtra("total_price", 0);
            showBookingCompleted();

        } else {
            isfromPayment = false;
        }

        // Outside the my-bookings flow, the reference, booking id and id list come from the
        // MyBookingManager current item, which must be non-null here. Its reference replaces the
        // REF value read in initView.
        if (!isfromMyBookin) {
            bookingListObject = MyBookingManager.getInstance().getCurrentBookingItem();
            String refNo = bookingListObject.getReferenceNo();
            Log.d("test", "Refrence number:" + refNo);
            userDetailBookingId = bookingListObject.getBookingId();
            userBookingId = String.valueOf(userDetailBookingId);
            bookingIds = bookingListObject.getBookingIds();
            bookingReferenceNo = refNo;
            getVoucherDetail(refNo);
        } else {
            Log.d("test", "listActivity6");
            bookingReferenceNo = getIntent().getStringExtra("REF");
            getVoucherDetail(bookingReferenceNo);
        }

        Log.d("test", "Refrance number booking detail:" + bookingReferenceNo);
        // Runs before the detail response arrives, because getVoucherDetail only starts a
        // background post. Code that reads the current reference from ModelPassengerDetail sees it
        // immediately.
        ModelPassengerDetail.getInstance().setCurrentReffrenceNumber(bookingReferenceNo);
    }

    /**
     * Shows a non-cancelable confirmation dialog on a transparent window, so only the inflated
     * layout is drawn. The close text in that layout is the only way to dismiss it.
     */
    private void showBookingCompleted() {
        try {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme);
            LayoutInflater inflater = LayoutInflater.from(this);
            final View dialogLayout = inflater.inflate(R.layout.custom_view, null);
            com.obmebex.android.obmebex.utils.Utils.overrideFonts(this, dialogLayout);

            alertDialog.setView(dialogLayout);
            alertDialog.setCancelable(false);
            final AlertDialog alert = alertDialog.create();
            alert.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialogLayout.findViewById(R.id.txt_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alert != null && alert.isShowing())
                        alert.dismiss();

                }
            });
            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while inflating or showing the dialog ends the whole process here, not
            // only this screen.
            System.exit(0);
        }
    }

    /**
     * Applies Fonts styles to the header, reference and total views. It must run after initView,
     * since it reads the view fields initView fills.
     */
    private void setTypeFace() {

        Fonts.getInstance().setTextViewFont(txtEmergencyVoucherDetailNumberLabel, 3);
        Fonts.getInstance().setTextViewFont(txtHelpLineNumber1, 2);
        Fonts.getInstance().setTextViewFont(txtHelplineNumber2, 2);
        Fonts.getInstance().setTextViewFont(proforma_invoice_tv, 3);
        Fonts.getInstance().setTextViewFont(booking_reference_no_tv, 3);
        Fonts.getInstance().setTextViewFont(view_proforma_tv, 3);
        Fonts.getInstance().setTextViewFont(send_by_mail_tv, 3);
        Fonts.getInstance().setTextViewFont(grand_total_heading_tv, 3);
        Fonts.getInstance().setTextViewFont(booking_reference_no_heading, 3);
        Fonts.getInstance().setTextViewFont(grand_total_value_tv, 3);
        Fonts.getInstance().setTextViewFont(credit_card_value_tv, 3);
        Fonts.getInstance().setTextViewFont(credit_card_heading_tv, 3);

    }

    /**
     * Finds every view, wires the click and refresh listeners, fills the helpline numbers from the
     * white-label contacts and derives the currency prefix. setContentView must come first because
     * every findViewById below depends on it.
     */
    private void initView() {
        setContentView(R.layout.voucher_activity);
        scrollView = findViewById(R.id.scrollView);
        // May store null when the intent has no REF extra, as on entry from payment. onCreate
        // assigns the reference again before any request.
        bookingReferenceNo = getIntent().getStringExtra("REF");
        progressBar = findViewById(R.id.progressBarVoucherAct);
        toolbar = findViewById(R.id.toolbar);
        TextView toolBarChildTitle = toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = toolbar.findViewById(R.id.sliding_drawer);
        mVoucherListView = findViewById(R.id.voucher_listview);
        txtHelpLineNumber1 = findViewById(R.id.txtHelplineNumber1);
        txtHelplineNumber2 = findViewById(R.id.txtHelplineNumber2);
        proforma_invoice_tv = findViewById(R.id.proforma_invoice_tv);
        booking_reference_no_tv = findViewById(R.id.booking_reference_no_tv);
        view_proforma_tv = findViewById(R.id.view_proforma_tv);
        mSwipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
        send_by_mail_tv = findViewById(R.id.send_by_mail_tv);
        grand_total_heading_tv = findViewById(R.id.grand_total_heading_tv);
        grand_total_value_tv = findViewById(R.id.grand_total_value_tv);
        proformaLayout = findViewById(R.id.proformaLayout);
        layoutOption = findViewById(R.id.layoutOption);
        txtEmergencyVoucherDetailNumberLabel = findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);
        booking_reference_no_heading = findViewById(R.id.booking_reference_no_heading);
        grand_total_value_tv = findViewById(R.id.grand_total_value_tv);
        credit_card_heading_tv = findViewById(R.id.credit_card_heading_tv);
        credit_card_value_tv = findViewById(R.id.credit_card_value);
        linearLytItinerary = findViewById(R.id.linearLytItinerary);
        linLayVoucherDownloadProforma = findViewById(R.id.linLayVoucherDownloadProforma);
        linLayVoucherAll = findViewById(R.id.linLayVoucherAll);


        txtEmergencyVoucherDetailNumberLabel = findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);
        LinearLayout txtHelplineNumber1Layout = findViewById(R.id.txtHelplineNumber1Layout);
        LinearLayout txtHelplineNumber2Layout = findViewById(R.id.txtHelplineNumber2Layout);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        toolBarChildTitle.setText("Voucher");
        toolBarChildTitle.setTextSize(18);
        findViewById(R.id.linLayVoucherViewProforma).setOnClickListener(this);
        findViewById(R.id.linLayVoucherSendEmail).setOnClickListener(this);
        backArrowImage.setOnClickListener(this);
        linearLytItinerary.setOnClickListener(ActivityBookingDetail.this);
        linLayVoucherDownloadProforma.setOnClickListener(this);
        linLayVoucherAll.setOnClickListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        // Marks the screen as swiped, which hides the progress bar for this and every later detail
        // load. The spinner stops at once, and the reload result arrives later through
        // HandleVoucherRespone.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSwipped = true;
                getVoucherDetail(bookingReferenceNo);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.tradeportal.example");
        // Each helpline row becomes clickable only when its contact exists. With one contact only
        // the first row dials and helplineNumber2 stays null; with none, neither row reacts.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 0) {
            helplineNumber1 = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber();
            txtHelpLineNumber1.setText(" " + helplineNumber1);
            txtHelplineNumber1Layout.setOnClickListener(this);
        }
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1) {
            helplineNumber2 = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber();
            txtHelplineNumber2.setText(" " + helplineNumber2);
            txtHelplineNumber2Layout.setOnClickListener(this);
        }
        view_proforma_tv.setOnClickListener(this);
        send_by_mail_tv.setOnClickListener(this);
        // Every currency, AED and SAR included, ends up as its code followed by a space; for
        // example INR gives "INR ". The branches differ only in whether a literal or the current
        // code is used.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            currency = RaynaCurrencyManager.currentCurrency + " ";
        } else if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
            currency = "AED ";
        } else {
            currency = "SAR ";
        }


    }


    /**
     * From payment, back leaves through finishPaymentActivity, which starts a cleared task, so the
     * payment screens underneath are not returned to.
     */
    @Override
    public void onBackPressed() {
        if (isfromPayment) {
            finishPaymentActivity();
        } else {
            super.onBackPressed();
        }

    }


    /**
     * Toolbar home follows the same rule as the back key. Other menu items fall through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (isfromPayment) {
                    finishPaymentActivity();
                } else {

                    super.onBackPressed();
                }


                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The back arrow, the two proforma views and the two email views each repeat an action found
     * in another case, so a change to one should be mirrored in its twin.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linLayVoucherViewProforma:
                startActivity(new Intent(ActivityBookingDetail.this, ActivityProformaInvoice.class));
                break;

            case R.id.sliding_drawer:
                if (isfromPayment) {
                    finishPaymentActivity();
                } else {
                    super.onBackPressed();
                }
                break;
            case R.id.view_proforma_tv:
                startActivity(new Intent(ActivityBookingDetail.this, ActivityProformaInvoice.class));
                break;
            case R.id.linLayVoucherDownloadProforma:
                // Proforma downloads pass an empty booking id and ticket type. BookingId becomes
                // empty, so the saved file is named Proforma.pdf.
                checkStoragePermissionPdf(bookingReferenceNo, "", "", "proforma");
                break;
            case R.id.send_by_mail_tv:
            case R.id.linLayVoucherSendEmail:
                // The sender address comes from ModelPassengerDetail, which HandleVoucherRespone
                // sets from the first voucher entry's email.
                sendByMailDialog(bookingReferenceNo, ModelPassengerDetail.getInstance().getPrimaryEmailID());
                break;
            case R.id.txtHelplineNumber1Layout:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. This listener exists only when helplineNumber1 was set.
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse("tel:" + helplineNumber1));
                startActivity(call);
                break;
            case R.id.txtHelplineNumber2Layout:
                Intent call1 = new Intent(Intent.ACTION_DIAL);
                call1.setData(Uri.parse("tel:" + helplineNumber2));
                startActivity(call1);
                break;

            case R.id.linearLytItinerary:
                // The key itinary must match the literal in checkStoragePermissionPdf exactly,
                // since that comparison uses equals rather than equalsIgnoreCase.
                checkStoragePermissionPdf(bookingReferenceNo, "", "", "itinary");
                break;
            case R.id.linLayVoucherAll:
                // Null booking id, service and reference mark the voucher-all case. The dialog
                // then checks the credit limit with isVoucherAll true, using totalAmount from the
                // last response as the amount to cover.
                voucherBookingDialog(null, null, String.valueOf(totalAmount), null, false,false);
                break;

        }
    }

    /**
     * Posts getpdfitinerary for the reference. HandleDownloadItinerary decodes the returned link
     * and downloads it as Itinerary; once the file is opened, deleteItineraryDownloaded posts the
     * matching delete.
     */
    private void sendDownloadItinerary(String bookingRefNo) {

        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("getpdfitinerary");
        commonPayload.setIsB2B("1");
        commonPayload.setToken(Pref.getInstance(this).getToken());

        Payload payload = new Payload();
        payload.setReferenceNo(bookingRefNo);
        commonPayload.setPayload(payload);

        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandleDownloadItinerary(), url, jsonPayload).execute();

    }

    /**
     * Called 200 ms after an itinerary file is opened. Its handler only hides the progress bar, so
     * the outcome of the delete is not shown to the user.
     */
    private void deleteItineraryDownloaded(String refNo) {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("deletedownloadeditinerary");
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();
        payload.setReferenceNo(refNo);
        commonPayload.setPayload(payload);

        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerDeleteDownloadedItinerary(), url, jsonPayload).execute();

    }

    /**
     * setCancelable(false) blocks both back and outside taps. Sender and subject are prefilled and
     * made non-focusable, so only the recipient field is editable.
     */
    public void sendByMailDialog(final String refNo, String email) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.layout_dialog_send_by_mail);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        final EditText recipient_email_et = dialog.findViewById(R.id.recipient_email_et);
        final TextView recipient_email_tv = dialog.findViewById(R.id.recipient_email_tv);

        final TextView sender_email_tv = dialog.findViewById(R.id.sender_email_tv);
        final EditText sender_email_et = dialog.findViewById(R.id.sender_email_et);

        final TextView subject_tv = dialog.findViewById(R.id.subject_tv);
        final EditText subject_et = dialog.findViewById(R.id.subject_et);

        sender_email_tv.setVisibility(View.VISIBLE);
        sender_email_et.setVisibility(View.VISIBLE);

        subject_tv.setVisibility(View.VISIBLE);
        subject_et.setVisibility(View.VISIBLE);

        sender_email_et.setText(email);
        sender_email_et.setFocusable(false);
        sender_email_et.setFocusableInTouchMode(false);

        subject_et.setText(getResources().getString(R.string.proforma_email_subject, refNo));
        subject_et.setFocusable(false);
        subject_et.setFocusableInTouchMode(false);
        subject_et.setMaxLines(3);

        Fonts.getInstance().setEditTextFont(recipient_email_et, 2);
        Fonts.getInstance().setEditTextFont(sender_email_et, 2);
        Fonts.getInstance().setEditTextFont(subject_et, 2);
        Fonts.getInstance().setTextViewFont(recipient_email_tv, 3);
        Fonts.getInstance().setTextViewFont(sender_email_tv, 3);
        Fonts.getInstance().setTextViewFont(subject_tv, 3);


        ImageView imgClose = dialog.findViewById(R.id.img_close_cancelPolicy);
        dialog.findViewById(R.id.btnDialogForgotCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.findViewById(R.id.btnDialogForgotOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK dismisses the dialog whether or not the address was valid. An invalid entry
                // shows the error toast, and the user must reopen the dialog to try again.
                String email = recipient_email_et.getText().toString();
                if (RaynaUtils.isValidEmail(email)) {

                    downlaodOrEmailProforma(refNo, email);
                } else {
                    Toasty.error(ActivityBookingDetail.this, "please (valid) enter email id", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * Shared by download and email: an empty toMailId sends IsDownloadVoucher 0 and any address
     * sends 1. This is the reverse of downloadVoucherPdfOrMail, where 0 means mail.
     * HandlerSendEmail downloads when PdfLink is non-empty and otherwise shows the server Message.
     */
    private void downlaodOrEmailProforma(String bookingReferenceNo, String toMailId) {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("getproformapdflink");
        commonPayload.setIsB2B("1");
        commonPayload.setToken(Pref.getInstance(this).getToken());

        progressBar.setVisibility(View.VISIBLE);

        Payload payload = new Payload();
        payload.setReferenceNo(bookingReferenceNo);
        payload.setB2B(true);
        if (toMailId.isEmpty()) {
            payload.setIsDownloadVoucher("0");
        } else {
            payload.setIsDownloadVoucher("1");
        }

        payload.setToMailId(toMailId);
        commonPayload.setPayload(payload);

        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);

        new ThreadGetResponsePost(this, new HandlerSendEmail(), url, jsonPayload).execute();
    }


    /**
     * Starts the home screen as a new cleared task, so the payment and booking screens are
     * dropped. The first two host names compared lead to ActivityHome, where both isTabStand
     * branches do the same; any other host leads to RaynaToursActivity.
     */
    private void finishPaymentActivity() {
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.tradeportal.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("stagingconcierge.travelsite.example")) {
            if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent intent = new Intent(ActivityBookingDetail.this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(ActivityBookingDetail.this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(ActivityBookingDetail.this, RaynaToursActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }


    }

    /**
     * For Voucher Detail API call And handling response.
     */
    public void getVoucherDetail(String refNo) {
        // After a pull-to-refresh the swipe layout shows its own indicator, so the centre progress
        // bar stays hidden. This request sets RefNo on the payload, whereas the download requests
        // set ReferenceNo.
        if (!isSwipped)
            progressBar.setVisibility(View.VISIBLE);
        else progressBar.setVisibility(View.GONE);
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("getbookingdetailscommon");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setRefNo(refNo);

        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);


        // HandleVoucherRespone rebuilds the totals, counters, adapter and proforma data from the
        // response.
        new ThreadGetResponsePost(this, new HandleVoucherRespone(), url, jsonPayload).execute();
    }
    /**
     * getPdf API integrate
     *
     */
    public void sendDownloadPdfRequest(String RTNumber, Integer BookingId, Integer ComboId) {
        // The reference is kept in rtNumber because showShareOption later puts it in the share
        // text. A null BookingId or ComboId is sent as the text null, since each is joined to an
        // empty string. The service type is always Tour here.
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload commonPayload = new CommonPayload();
        rtNumber = RTNumber;
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("GetPdfLink_v1");
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setReferenceNo(RTNumber);
        payload.setBookingId(BookingId + "");
        payload.setServiceType("Tour");
        payload.setComboId(ComboId + "");
        commonPayload.setPayload(payload);

        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerDownloadTicketResponse(), url, jsonPayload).execute();


    }

    /**
     * To handle the state of Download Pdf
     *
     *
     */

    public void checkSharePdfDownloaded(String refNo, Integer bookingId, Integer ticketDownloaded, Integer comboId, String ticketType, List<TicketCountList> ticketCountLists, String senderName, boolean share) {
        // Stores the share context in fields before the permission check, because shareTicket and
        // the later download steps read TicketType and TicketDownloaded from fields, not from the
        // arguments. Unlike checkStoragePermission, ComboId is not updated here.
        ReferenceNo = refNo;
        TicketDownloaded = ticketDownloaded;
        issShareTicket = true;
        TicketType = ticketType;
        BookingId = String.valueOf(bookingId);
        // Below API 23 storage permission is granted at install. On 23 and above, a missing grant
        // only triggers the request, and the share itself is not started in this call.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.d("test", "Permission is granted");
                shareTicket(refNo, bookingId, ticketDownloaded, comboId, ticketType, ticketCountLists, senderName, share);
            } else {

                Log.d("test", "Permission is revoked");
                // All three permission-check methods use request code 1.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.d("test", "Permission is granted");
            shareTicket(refNo, bookingId, ticketDownloaded, comboId, ticketType, ticketCountLists, senderName, share);
        }

    }

    /**
     * Decides from the TicketType and TicketDownloaded fields the caller just stored. A type 1
     * ticket that is already downloaded or is not being shared downloads directly; a type 1 ticket
     * shared for the first time asks for confirmation first; every other type downloads directly.
     * For example, type 1 with downloaded 0 and share true leads to ShareTicketPdf.
     */
    void shareTicket(String refNo, Integer bookingId, Integer ticketDownloaded, Integer comboId, String ticketType, List<TicketCountList> ticketCountLists, String senderName, boolean share) {
        if (TicketType.equals("1")) {
            if (TicketDownloaded == 1) {
                sendDownloadPdfRequest(refNo, bookingId, comboId);
            } else if (!share) {
                sendDownloadPdfRequest(refNo, bookingId, comboId);
            } else {
                ShareTicketPdf(refNo,bookingId,comboId);
            }
        }
        else {
            sendDownloadPdfRequest(refNo, bookingId, comboId);
        }
    }

    /**
     * Warns that sharing blocks cancellation. On Proceed, the download starts only if TicketType
     * is still 1, and issShareTicket is set again so DownloadFileFromURL shares the file instead
     * of opening it.
     */
    void ShareTicketPdf(String refNo,Integer bookingId,Integer comboId)
    {
        RaynaUtils.showDialog(this, "Share Ticket", "After share or download the ticket system will not allow you to cancel ticket. Would you like to proceed?",
                "Proceed", "Cancel", false, true, true, true, true, true, R.style.AppCompatAlertDialogStyle, new ShowDialogInterface() {
                    @Override
                    public void OnClickListner(String which, Dialog dialog) {
                        if (which.equalsIgnoreCase("positive")) {
                            dialog.dismiss();
                            if(TicketType!=null){
                                if(TicketType.equals("1")) {
                                    issShareTicket=true;
                                    sendDownloadPdfRequest(refNo,bookingId,comboId);

                                }
                            }
                        } else {
                            dialog.dismiss();
                        }
                    }
                });

    }

    /**
     * Stores the download context and picks the path. downloadType 4 asks for the zip without any
     * storage check. With storage granted, ticket types 2 and 3 and tickets already downloaded go
     * straight to the PDF request; anything else first shows the confirmation dialog. For example,
     * type 1 with downloaded 0 opens the dialog.
     */
    public void checkStoragePermission(String refNo, Integer bookingId, Integer ticketDownloaded, Integer comboId, String ticketType, List<TicketCountList> ticketCountLists, String downloadType) {
        ReferenceNo = refNo;
        BookingId = String.valueOf(bookingId);
        TicketDownloaded = ticketDownloaded;
        ComboId = comboId;
        TicketType = ticketType;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(downloadType.equalsIgnoreCase("4")) {
                // Zip downloads skip the storage check on every API level, here and in the pre-23
                // branch.
                sendDownloadZipRequest(refNo, bookingId, comboId);
            }
            else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.d("test", "Permission is granted");
                if (TicketType.equals("3") || TicketType.equals("2")) {
                    sendDownloadPdfRequest(refNo, bookingId, comboId);
                } else if (TicketDownloaded == 1) {
                    sendDownloadPdfRequest(refNo, bookingId, comboId);
                } else {
                    openDownloadConformationDialog(refNo, bookingId, comboId, ticketCountLists);
                }
            } else {

                Log.d("test", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.d("test", "Permission is granted");
            if(downloadType.equalsIgnoreCase("4")) {
                sendDownloadZipRequest(refNo, bookingId, comboId);
            }

            else if (TicketType.equals("3") || TicketType.equals("2")) {
                sendDownloadPdfRequest(refNo, bookingId, comboId);
            } else if (TicketDownloaded == 1) {
                sendDownloadPdfRequest(refNo, bookingId, comboId);
            } else {
                openDownloadConformationDialog(refNo, bookingId, comboId, ticketCountLists);
            }
        }

    }


    /**
     * downloadType selects the request: itinary (exact case) downloads the itinerary, proforma
     * (any case) downloads the proforma, and any other value downloads the voucher with
     * IsDownloadVoucher 1. issShareTicket is cleared so the finished file is opened, not shared.
     */
    public void checkStoragePermissionPdf(String refNo, String bookingId, String ticketType, String downloadType) {
        // this will request for permission when user has not granted permission and request permission dialog will go
        TicketType = ticketType;
        BookingId = bookingId;
        issShareTicket = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.d("test", "Permission is granted");
                if (downloadType.equals("itinary")) {
                    sendDownloadItinerary(refNo);
                } else {
                    if (downloadType.equalsIgnoreCase("proforma"))
                        downlaodOrEmailProforma(refNo, "");
                    else downloadVoucherPdfOrMail(refNo, bookingId, "1", "", TicketType);
                }
            } else {

                Log.d("test", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.d("test", "Permission is granted");
            if (downloadType.equals("itinary")) {
                sendDownloadItinerary(refNo);
            } else {
                if (downloadType.equalsIgnoreCase("proforma"))
                    downlaodOrEmailProforma(refNo, "");
                else downloadVoucherPdfOrMail(refNo, bookingId, "1", "", TicketType);
            }
        }

    }

    /**
     * IsDownloadVoucher 0 means mail: isMail is set and the recipient is sent, and
     * HandlerDownloadVoucherPdfOrMail then shows the server message instead of downloading. isMail
     * is a single field, so a second request sent before the first response changes how the first
     * is handled.
     */
    public void downloadVoucherPdfOrMail(String refNo, String bookingId, String isDownloadVoucher, String toMailId, String ticketType) {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("GetVoucherPdfLink");
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setReferenceNo(refNo);
        payload.setBookingId(bookingId);
        payload.setTicketType(ticketType);
        payload.setIsDownloadVoucher(isDownloadVoucher);
        payload.setUserEmergency1(helplineNumber1);
        payload.setUserEmergency2(helplineNumber2);
        // The voucher logo is the logo path of the first white-label home entry, appended to a
        // fixed host. The home list must have at least one entry or get(0) throws.
        String logOUrl = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo();
        payload.setVoucherLogoUrl("http://staging.travelsite.example/"+logOUrl);
        isMail = false;
        if (isDownloadVoucher.equalsIgnoreCase("0")) {
            isMail = true;
            payload.setToMailId(toMailId);
        }
        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerDownloadVoucherPdfOrMail(), url, jsonPayload).execute();
    }

    /**
     * Shows an informational dialog that outside taps cannot close; only the OK button dismisses
     * it. The transparent window background leaves only the inflated layout visible.
     */
    public void showTicketNotAvailableDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ticket_not_available_dialog, null);
        TextView txtTicketInfo = view.findViewById(R.id.txtTicketInfo);
        Button btnOk = view.findViewById(R.id.btnOk);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);


        alertDialog.setView(view);


        final AlertDialog dialog = alertDialog.show();
        alertDialog.create();
        Fonts.getInstance().setTextViewFont(txtTicketInfo, 3);
        Fonts.getInstance().setButtonFont(btnOk, 3);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));


    }


    /**
     * Inflates one validity row per TicketCountList entry, showing its ticket count and expiry
     * date; an empty list shows the dialog with no rows. The dialog is stored in pdfDialog before
     * either button can be tapped, which lets the listeners dismiss it.
     */
    public void openDownloadConformationDialog(final String refNo, final Integer bookingId, final Integer ComboId, List<TicketCountList> ticketCountaLists) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.download_pdf_dialog, null);
        // "No" only closes the dialog; "Yes" starts the download.
        Button btnNo = view.findViewById(R.id.textPdfDialogNo);
        Button btnYes = view.findViewById(R.id.textPdfDialogYes);
        TextView txtPdfDesc = view.findViewById(R.id.txtPdfDesc);
        LinearLayout lytValidity = view.findViewById(R.id.lytValidity);

        TextView textImpNotification = view.findViewById(R.id.textImpNotification);
        for (int i = 0; i < ticketCountaLists.size(); i++) {

            View child = View.inflate(this, R.layout.dynamic_layout, null);
            TextView dynamic_textView = child.findViewById(R.id.dynamic_textView);
            dynamic_textView.setVisibility(View.VISIBLE);
            dynamic_textView.setText("No of Tickets: " + ticketCountaLists.get(i).getNoOfTicket() + "\n" +
                    "Valid Till: " + ticketCountaLists.get(i).getExpiryDate());
            Fonts.getInstance().setTextViewFont(dynamic_textView, 3);
            lytValidity.addView(child);
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        btnNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                pdfDialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes dismisses the dialog and starts the PDF request with the ids given to this
                // dialog, not the fields. The file then downloads as Ticket.
                pdfDialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                sendDownloadPdfRequest(refNo, bookingId, ComboId);
            }
        });
        alertDialog.setView(view);


        pdfDialog = alertDialog.show();
        alertDialog.create();
        Fonts.getInstance().setTextViewFont(textImpNotification, 4);
        Fonts.getInstance().setButtonFont(btnNo, 3);
        Fonts.getInstance().setTextViewFont(txtPdfDesc, 3);
        Fonts.getInstance().setButtonFont(btnYes, 3);
        pdfDialog.setCanceledOnTouchOutside(false);
        pdfDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));


    }

    /**
     * updatePdf download flag using getpdf API
     *
     *
     */
    private void sendUpdatePdfDownloadFlagRequest() {
        // Posts UpdateDownloadTicket after a type 1 ticket file is first opened or shared.
        // HandlerUpdateTicketResponse dismisses the download dialog and, on Status 0, reloads the
        // details.
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("UpdateDownloadTicket");
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        // Uses BookingId and ReferenceNo as last stored by checkStoragePermission or
        // checkSharePdfDownloaded.
        payload.setBookingId("" + BookingId);
        payload.setReferenceNo(ReferenceNo);
        commonPayload.setPayload(payload);

        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerUpdateTicketResponse(), url, jsonPayload).execute();


    }


    /**
     * For Voucher Booking API call And handling response.
     */
    private void voucherAllBooking(String voucherNo, String payId, String paymentType) {
        // Sends one voucher request covering every tour row of every Confirmed entry in
        // bookingList; nothing is posted when bookingList is null or empty. A row counts as combo
        // when its entry has a non-empty combo name, and combo rows send CancellAll 1. For
        // example, a combo entry with two tour rows adds two combo services with the same
        // reference.
        String url = getResources().getString(R.string.commonApiDetail);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("voucherallbooking");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setIsB2B("1");
        if (bookingList != null && bookingList.size() > 0) {
            List<Service> listservices = new ArrayList<>();

            for (SetterVoucher setterVoucher : bookingList) {
                if (setterVoucher.getBookingStatus().equalsIgnoreCase("Confirmed")) {
                    for (TourBookingList tourBookingList : setterVoucher.getTourBookingList()) {
                        Service service = new Service();
                        service.setBookingId(tourBookingList.getBookingId());
                        service.setServiceName(tourBookingList.getServiceName());
                        boolean isCombo = false;
                        if (setterVoucher.getComboName() != null && !setterVoucher.getComboName().equalsIgnoreCase("")) {
                            isCombo = true;
                        }
                        service.setCombo(isCombo);
                        service.setRefereceNo(setterVoucher.getReferenceNo());
                        if (isCombo)
                            service.setCancellAll("1");
                        else
                            service.setCancellAll("0");

                        listservices.add(service);
                    }


                }
            }

            Payload payload = new Payload();
            payload.setEmployeeId("");

            payload.setIsB2b("1");
            payload.setPayId(payId);
            payload.setPaymentType(paymentType);

            // Both branches send ModelCheckout's final total; only card payments add its card
            // charge amount, and other types send 0. The credit-limit path reaches here with an
            // empty payId.
            if(paymentType.equalsIgnoreCase("Credit Card")) {
                payload.setTotalAmount(ModelCheckout.getInstance().getFinalTotal());
                payload.setCreditCardCharges(ModelCheckout.getInstance().getCcAmount());
            }
           else{
                payload.setTotalAmount(ModelCheckout.getInstance().getFinalTotal());
                payload.setCreditCardCharges(0);
            }

            payload.setServiceList(listservices);
            payload.setVoucherNo(voucherNo);
            payload.setAgentCode(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
            commonPayload.setPayload(payload);

            Gson gson = new Gson();
            String jsonPayload = gson.toJson(commonPayload);

            progressBar.setVisibility(View.VISIBLE);
            new ThreadGetResponsePost(this, new HandlerVoucherBooking(), url, jsonPayload).execute();
        }
    }

    /**
     * Fetches the agent's available credit before any credit-limit voucher. Sub-agent logins use
     * their parent id, and every other user type uses the first white-label home entry's agent id.
     * HandlerCreditLimit carries all the booking details and issues the voucher call only if the
     * limit covers totalAmount.
     */
    public void checkCreditLimit(String formBookingId, String serviceName, String refNo, String voucherNo, boolean isCombo, String payId, String paymentType, String totalAmount, boolean isVoucherAll) {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setIsB2B("1");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {

            payload.setAgentId("" + ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId());
        } else {
            payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        }
        commonPayload.setApiname("GetCreditLimit");
        commonPayload.setPayload(payload);


        // Posted to a fixed endpoint rather than the urlCommonAPIWeb resource the other requests
        // use.
        String url = "https://webapi.bookingapi.example/api/Common/GetCommonAPIDetails";
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);
        new WebServicePOST(this, new HandlerCreditLimit(formBookingId, serviceName, refNo, voucherNo, isCombo, payId, paymentType, totalAmount, isVoucherAll),
                url, jsonPayload).execute();
    }

    private BookingListObject bookingListObject;

    /**
     * Both buttons require a non-empty reference before doing anything. Unless hideVoucher is set,
     * the card button stores the context and asks for the card amount. The other button checks the
     * credit limit: for one booking when bookingId is given, for all confirmed bookings when it is
     * null.
     */
    public void voucherBookingDialog(String bookingId, String serviceName, String totalAmount, String refNo, boolean isCombo,boolean hideVoucher) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_dialog_voucher_booking, null);
        EditText referenceNoET = view.findViewById(R.id.referenceNoET);
        TextView cancelTV = view.findViewById(R.id.cancelTV);
        TextView issueVoucherTV = view.findViewById(R.id.issueVoucherTV);
        TextView issueVoucherByCCTV = view.findViewById(R.id.issueVoucherByCCTV);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);


        alertDialog.setView(view);


        final AlertDialog dialog = alertDialog.show();
        alertDialog.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        cancelTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        issueVoucherByCCTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideVoucher){
                    Toasty.info(ActivityBookingDetail.this,"This feature is temporary disable for this version",Toast.LENGTH_LONG).show();
                }else {
                    if (referenceNoET.getText().toString().length() == 0)
                        referenceNoET.setError("please enter reference no.");
                    else {
                        referenceNoET.setError(null);
                        dialog.dismiss();
                        // Order matters: voucherByCreditCard sets the payment method and service
                        // name that getCreditCardCharges, gotoPaymentDetails and
                        // HandlerPaymentResponse read once the amount request returns.
                        voucherByCreditCard(bookingId, serviceName, refNo, referenceNoET.getText().toString(), isCombo);
                        getVoucherAmountForCC(bookingId, serviceName, refNo, isCombo);
                    }
                }
            }
        });
        issueVoucherTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed reference becomes the voucher number, passed as voucherNo to
                // checkCreditLimit and from there to voucherBooking or voucherAllBooking.
                if (referenceNoET.getText().toString().length() == 0)
                    referenceNoET.setError("please enter reference no.");
                else {
                    if (bookingId != null) {
                        referenceNoET.setError(null);
                        dialog.dismiss();
                        checkCreditLimit(bookingId, serviceName, refNo, referenceNoET.getText().toString(), isCombo, "", "Credit Limit", totalAmount, false);

                    } else {
                        dialog.dismiss();
                        checkCreditLimit("", "", "", referenceNoET.getText().toString(), isCombo, "", "Credit Limit", totalAmount, true);
                    }
                }
            }
        });

    }

    /**
     * Fetches the credit card charges for the given amount and then opens the payment screen.
     *
     * @param paymentAmount amount to be paid by card
     */
    private void getCreditCardCharges(String paymentAmount) {
        // Asks for the card charge percentage on the amount returned by getvoucheramount. A method
        // name containing Credit picks the card gateway and type ids; any other name picks the
        // redirect ones. paymentAmount must be numeric, since it is parsed here and again in
        // HandlerCreditCardCharges.
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("getcreditcardcharges");
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setHostUrl("www.tradeportal.example");
        if (ModelCheckout.getInstance().getPaymentMethod().contains("Credit")) {
            payload.setPaymentGatewayId("payfort");
            payload.setPaymentTypeId("card");
        } else {
            payload.setPaymentGatewayId("payu");
            payload.setPaymentTypeId("redirect");

        }


        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);

        ShoppingCartManger.getShoppingCartManager().setTotalAgetBuyingPrice(Double.parseDouble(paymentAmount));
        new WebServicePOST(this, new HandlerCreditCardCharges(paymentAmount), getString(R.string.commonApiDetail), jsonPayload, true).execute();
    }

    /**
     * Registers HandlerPaymentResponse in ModelCheckout before the payment screen starts, so that
     * screen can hand its result back to this activity. A method name containing Credit opens
     * CheckoutPaymentInfo; any other opens RaynaPaymentActivity.
     */
    private void gotoPaymentDetails() {
        ModelCheckout.getInstance().setPaymentResponseHandler(new HandlerPaymentResponse());
        Intent intent;
        if (ModelCheckout.getInstance().getPaymentMethod().contains("Credit")) {
            intent = new Intent(ActivityBookingDetail.this, CheckoutPaymentInfo.class);
        } else {
            intent = new Intent(ActivityBookingDetail.this, RaynaPaymentActivity.class);
        }
        startActivity(intent);
    }

    /**
     * INR selects a method name without Credit in it, which later routes to the redirect gateway
     * and RaynaPaymentActivity; every other currency selects the card method. mServiceName and
     * mRefDetails are set only here, while getVoucherAmountForCC sets the other fields again.
     */
    private void voucherByCreditCard(String bookingId, String serviceName, String refNo, String voucherNo, boolean isCombo) {
        if (RaynaCurrencyManager.currentCurrency.equals("INR"))
            ModelCheckout.getInstance().setPaymentMethod("PayU Payment");
        else ModelCheckout.getInstance().setPaymentMethod("Credit/Debit Card");

        mBookingId = bookingId;
        mServiceName = serviceName;
        mRefNo = refNo;
        mRefDetails = voucherNo;
        mIsCombo = isCombo;

    }

    /**
     * A null mBookingId asks for the amount of every tour row of every Confirmed entry, built the
     * same way as in voucherAllBooking; otherwise one service is sent for the given booking.
     * HandlerVoucheByCreditCard expects status 0 with the amount in the Message text.
     */
    public void getVoucherAmountForCC(String bookingId, String serviceName, String refNo, boolean isCombo) {

        mBookingId = bookingId;
        mRefNo = refNo;
        mIsCombo = isCombo;
        String url = getResources().getString(R.string.commonApiDetail);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setIsB2B("1");
        commonPayload.setApiname("getvoucheramount");
        Payload payload = new Payload();
        payload.setPaymentType("Credit Card");
        List<Service> listservices = new ArrayList<>();
        if (mBookingId == null) {

            if (bookingList != null && bookingList.size() > 0) {

                for (SetterVoucher setterVoucher : bookingList) {

                    if (setterVoucher.getBookingStatus().equalsIgnoreCase("Confirmed")) {
                        for (TourBookingList tourBookingList : setterVoucher.getTourBookingList()) {

                            Service service = new Service();
                            service.setBookingId(tourBookingList.getBookingId());
                            service.setServiceName(tourBookingList.getServiceName());
                            boolean voucherIsCombo = false;
                            if (setterVoucher.getComboName() != null && !setterVoucher.getComboName().equalsIgnoreCase("")) {
                                voucherIsCombo = true;
                            }
                            service.setCombo(voucherIsCombo);
                            service.setRefereceNo(setterVoucher.getReferenceNo());
                            if (voucherIsCombo)
                                service.setCancellAll("1");
                            else
                                service.setCancellAll("0");
                            listservices.add(service);
                        }


                    }
                }
            }
        } else {
            Service service = new Service();
            service.setBookingId(mBookingId);
            service.setCombo(this.mIsCombo);
            service.setServiceName(serviceName);
            service.setRefereceNo(mRefNo);
            if (mIsCombo)
                service.setCancellAll("1");
            else
                service.setCancellAll("0");
            listservices.add(service);
        }
        payload.setServiceList(listservices);


        commonPayload.setPayload(payload);
        commonPayload.setToken(Pref.getInstance(this).getToken());
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);
        new ThreadGetResponsePost(this, new HandlerVoucheByCreditCard(), url, jsonPayload).execute();

    }

    /**
     * Vouchers a single booking. The service name City Tour (any case) is sent as tour and any
     * other name as given, so serviceName must be non-null. The total sent is ModelCheckout's
     * final total for both payment types; only card payments add the card charge amount.
     */
    public void voucherBooking(String bookingId, String serviceName, String refNo, String voucherNo, boolean isCombo, String payId, String paymentType) {
        String url = getResources().getString(R.string.commonApiDetail);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("voucherbooking");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setBookingId(bookingId);
        if (serviceName.equalsIgnoreCase("City Tour"))
            payload.setServiceType("tour");
        else
            payload.setServiceType(serviceName);
        payload.setVoucherNo(voucherNo);
        payload.setIsCombo(isCombo);
        payload.setCartId("0");
        payload.setAgentCode(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
        payload.setRefereceNo(refNo);
        payload.setEmployeeId("");
        payload.setCancellAll("0");
        payload.setIsB2b("1");
        if(paymentType.equalsIgnoreCase("Credit Card"))  {
            payload.setCreditCardCharges(ModelCheckout.getInstance().getCcAmount());
            payload.setTotalAmount(ModelCheckout.getInstance().getFinalTotal());
        }
        else{
            payload.setCreditCardCharges(0);
            payload.setTotalAmount(ModelCheckout.getInstance().getFinalTotal());
        }
        payload.setPayId(payId);
        payload.setPaymentType(paymentType);
        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerVoucherBooking(), url, jsonPayload).execute();

    }

    /**
     * Cancels one tour row. The product id must be non-null because toString is called on it. The
     * current time is sent in a year/month/day/hour/minute pattern with an English locale, and the
     * host compared decides whether the request is marked B2C.
     */
    public void cancelBooking(SetterVoucher setterVoucher, TourBookingList tourBookingList, String cancellationReason) {
        String url = getResources().getString(R.string.urlTourDetailMB);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("TourCancelConfirmv1");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();
        payload.setReferenceNo(setterVoucher.getReferenceNo());
        payload.setBookingId(tourBookingList.getBookingId());
        payload.setTourId(tourBookingList.getProductId().toString());
        payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setCancellationReason(cancellationReason);
        payload.setProvider(tourBookingList.getProvider());
        payload.setBookingStatus(tourBookingList.getBookingStatus());
        payload.setAgentCode(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
        payload.setEmailId(setterVoucher.getEmail());
        payload.setAgentVoucherNo(tourBookingList.getAgentVoucherNo());
        payload.setCancelAll("0");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);
        Date date = new Date();
        String currentDate = dateFormat.format(date);
        payload.setCurrentDate(currentDate);
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.tradeportal.example")) {
            payload.setIsB2C(false);
            payload.setUrl("tradeportal.example");

        } else {
            payload.setIsB2C(true);
            payload.setIsBothB2BB2C("2");
            payload.setUrl("staging.travelsite.example");
        }
        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandleCancelBookingResponseRecived(), url, jsonPayload).execute();

    }

    /**
     * Hotel cancellations send refNo as the booking id and the entry's reference as the reference.
     * IsBothB2BB2C is 1 for the first two host names, 2 for the third, and unset for any other
     * host.
     */
    public void cancelBookingHotel(SetterVoucher setterVoucher, String refNo, String cancelReson) {
        String url = getResources().getString(R.string.urlHotelWebAPI);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("SaveHotelCancellationxml");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setIsB2B("1");
        Payload payload = new Payload();
        payload.setBookingId(refNo);
        payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setAgentCode(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
        payload.setCancelReson(cancelReson);
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.tradeportal.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("stagingconcierge.travelsite.example")) {
            payload.setIsBothB2BB2C("1");
        } else if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("staging.travelsite.example")) {
            payload.setIsBothB2BB2C("2");
        }
        payload.setReferenceNo(setterVoucher.getReferenceNo());
        commonPayload.setPayload(payload);

        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandleCancelBookingHotel(), url, jsonPayload).execute();
    }


    /**
     * Redraws the existing rows when the screen comes back to the front. Before the first detail
     * response there is no adapter, so nothing happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapterBookingDetails != null) {
            adapterBookingDetails.notifyDataSetChanged();
            Log.d("test", "on resume");
        }
    }

    /**
     * To convert amount into local currency amount.
     *
     * @param amount            amount to convert into local currency.
     * @param CurrencyFactor    local currency factor
     * @param localCurrencyType local currency code
     * @return converted amount.
     */
    private double getConvertedAmount(double amount, Double CurrencyFactor, String localCurrencyType) {
        // Other currencies are divided by their factor; for example, 100 with factor 4 gives 25.
        // AED in any case returns the amount unchanged. For other currencies the factor must be
        // non-null because it is unboxed, and a factor of 0 gives Infinity.
        if (!localCurrencyType.equalsIgnoreCase("AED")) {
            return (amount / CurrencyFactor);
        } else {
            return amount;
        }

    }

    /**
     * Sets the list's height to fit every row. Each row is built and measured at its natural
     * height, 150 pixels are added per row, and one divider is added between each pair. Three rows
     * of 200 pixels with a 2-pixel divider give 3 × 350 + 2 × 2 = 1054.
     */
    private void fitListViewHeight(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();

        int totalHeight = 0;

        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);

            mView.measure(
                    UNBOUNDED, UNBOUNDED);


            totalHeight = totalHeight + mView.getMeasuredHeight();
            totalHeight = totalHeight + 150;

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (mAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }


    /**
     * Creates a fresh horizontal dialog with maximum 100 in pDialog for each download. While the
     * activity is finishing it is skipped, and pDialog keeps its previous value. Both download
     * tasks and HandlerUpdateTicketResponse use this shared field.
     */
    private void startDialog() {
        if (!isFinishing()) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pDialog = new ProgressDialog(this, R.style.AppCompatProgressDialogStyle);
            } else {
                pDialog = new ProgressDialog(this);
            }
            pDialog.setMessage("Downloading file. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * Background Async Task to download file
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        File downloadFolder = null;
        File outputFile = null;
        /**
         * pdfType is both the file-name prefix and the switch in onPostExecute; Ticket, Voucher,
         * Proforma and Itinerary each lead to a different follow-up request.
         */
        private String pdfType;

        DownloadFileFromURL(String pdfType) {
            this.pdfType = pdfType;
        }

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            // The dialog is shown on the main thread before doInBackground starts, so
            // onProgressUpdate has a dialog to update.
            super.onPreExecute();
            startDialog();
        }


        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            // Downloads the link into the external storage root as pdfType plus BookingId plus
            // .pdf, overwriting any earlier file of that name. Exceptions are only logged, and
            // onPostExecute judges the outcome by whether progress reached 100.
            int count;
            String nameWithExtention = f_url[0].substring(f_url[0].lastIndexOf('/'), f_url[0].length());
            try {
                Log.d(TAG, "" + f_url[0]);
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream to write file
                DateTime = Utility.Datetime();
                // For example, type Voucher with BookingId 4567 writes Voucher4567.pdf. Proforma
                // and itinerary downloads, whose BookingId is empty, write Proforma.pdf and
                // Itinerary.pdf.
                OutputStream output = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/" + pdfType + BookingId + ".pdf"));
                byte data[] = new byte[1024];
                long total = 0;

                // Each chunk publishes total × 100 / content length; for example, 512 of 2048
                // bytes gives 25. When the length is unknown, these values carry no meaning until
                // the final 100.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }
                // Without a content length (a chunked reply) the loop cannot reach 100, so the end
                // of the stream does.
                publishProgress("100");

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }


        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progressValue) {
            // Progress values arrive as strings and are parsed back to int for the dialog.
            if (pDialog != null) {
                // setting progress percentage
                pDialog.setProgress(Integer.parseInt(progressValue[0]));
            }


        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            if (pDialog != null && pDialog.getProgress() == 100) {
                // A download counts as successful only when the dialog reached exactly 100;
                // anything else shows the error instead. The file is rebuilt from the same name
                // pattern doInBackground used, so BookingId and pdfType must not change between
                // the two.
                pDialog.dismiss();
                File file = new File(Environment.getExternalStorageDirectory() + "/" + pdfType + BookingId + ".pdf");
                // Share branch: a first-time type 1 Ticket is flagged downloaded before the send
                // intent opens. Up to API 23 a file URI is shared; above that, a FileProvider URI
                // under the fixed authority is used.
                if (issShareTicket) {
                    issShareTicket = false;
                    if (TicketType.equals("1")) {
                        if (TicketDownloaded != 1) {
                            if (pdfType.equalsIgnoreCase("Ticket")) {
                                issShareTicket = false;
                                sendUpdatePdfDownloadFlagRequest();
                            }
                        }
                    }
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {// checking build version of mobile

                        uri = Uri.fromFile(file);
                    } else {
                        uri = FileProvider.getUriForFile(ActivityBookingDetail.this, "com.obmebex.android.affiliate.provider", file);

                    }
                    showShareOption(uri);
                } else {
                    // Open branch: the reader package is looked up first. Below API 23 a file URI
                    // is used. From 23 on, a FileProvider URI under this package's .provider
                    // authority is used, with read and write grants to every activity that answers
                    // a plain view intent.
                    boolean packageExisted = isPackageExisted("com.adobe.reader");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        uri = Uri.fromFile(file);
                        gotoPDFApp(packageExisted);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        uri = FileProvider.getUriForFile(ActivityBookingDetail.this, getPackageName() + ".provider", new File(Environment.getExternalStorageDirectory().toString() + "/" + pdfType + BookingId + ".pdf"));
                        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;

                            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        gotoPDFApp(packageExisted);
                    }

                    // 200 ms after the viewer starts, the follow-up depends on the type. Itinerary
                    // (exact case) deletes the itinerary; proforma (any case) deletes the
                    // proforma; a type 1 Ticket is flagged downloaded; other type 1 files and
                    // other ticket types delete the voucher. With TicketType null, nothing is
                    // sent.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (pdfType.equals("Itinerary")) {
                                deleteItineraryDownloaded(bookingReferenceNo);
                            } else if (pdfType.equalsIgnoreCase("proforma")) deleteProformaPdf();
                            else {

                                if (TicketType != null) {
                                    if (TicketType.equals("1")) {

                                        if (pdfType.equalsIgnoreCase("Ticket")) {
                                            issShareTicket = false;
                                            sendUpdatePdfDownloadFlagRequest();
                                        } else {
                                            deleteDownloadedPdf();
                                        }
                                    } else {
                                        deleteDownloadedPdf();
                                    }
                                }
                            }
                        }
                    }, 200);

                }

            } else if (pDialog != null) {

                Toasty.error(ActivityBookingDetail.this, "Error while downloading...", Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
            }

        }

    }

    /**
     * Asks for deletion by BookingId alone. HandlerDeleteDownloadedPdf sends this again whenever
     * the answer's Status is 1, so it stops only on another status, a missing status, or a null or
     * unparsable response.
     */
    private void deleteDownloadedPdf() {
        String url = getResources().getString(R.string.urlCommonAPIWeb);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("DeleteDownloadedVoucher");
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();
        payload.setBookingId(BookingId);

        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerDeleteDownloadedPdf(), url, jsonPayload).execute();

    }

    /**
     * Requests the zip link by booking id only; unlike the PDF requests, no IsB2B flag or
     * reference is set. HandlerDownloadZipResponse decodes the link and starts
     * DownloadZipFileFromURL.
     */
    public void sendDownloadZipRequest(String RTNumber, Integer BookingId, Integer ComboId) {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("GetZipLink");
        Payload payload = new Payload();
        payload.setBookingId(BookingId + "");
        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerDownloadZipResponse(), url, jsonPayload).execute();

    }


    /**
     * Follows the same repeat rule as deleteDownloadedPdf: HandlerDeleteDownloadedZip sends this
     * again whenever Status is 1.
     */
    private void deleteDownloadedZip() {
        String url = getResources().getString(R.string.urlCommonAPIWeb);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("DeleteZipLink");

        Payload payload = new Payload();
        payload.setBookingId(BookingId);

        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerDeleteDownloadedZip(), url, jsonPayload).execute();

    }


    /**
     * Reuses the voucher delete API, identifying the file by reference with the proforma flag
     * instead of a booking id. HandlerDeleteDownloadedProforma repeats it while Status is 1.
     */
    private void deleteProformaPdf() {
        String url = getResources().getString(R.string.urlCommonAPIWeb);

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(this).getToken());
        commonPayload.setApiname("DeleteDownloadedVoucher");
        commonPayload.setIsB2B("1");

        Payload payload = new Payload();
        payload.setReferenceNo(bookingReferenceNo);
        payload.setProforma(true);
        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        String jsonPayload = gson.toJson(commonPayload);

        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(this, new HandlerDeleteDownloadedProforma(), url, jsonPayload).execute();

    }
    // function to check if confirm tickets are 2 or more so that we can show 'view all voucher' button


    private void isViewConfirmAll() {
        // The logged-in user must also be allowed to voucher. For example, three confirmed rows
        // for a user without that right still hide the row.
        Log.d("test", "confirm count " + confirmBookingCount);
        if (confirmBookingCount > 1 && ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()) {
            linLayVoucherAll.setVisibility(View.VISIBLE);
        }
        else linLayVoucherAll.setVisibility(View.GONE);
    } // end of isViewConfirmAll function

    /**
     * optInt returns 0 when Status is missing, so such a response is treated as success. PdfLink
     * is decoded with Utility.base64Decode, kept in ShareLink and downloaded as Ticket. A null
     * response only hides the progress bar.
     */
    public class HandlerDownloadTicketResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            Log.d("test", "Response:" + response);

            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("Status") == 0) {
                        String downloadPdf = Utility.base64Decode(jsonObject.optString("PdfLink"));
                        ShareLink = downloadPdf;
                        new DownloadFileFromURL("Ticket").execute(downloadPdf);
                    } else {
                        Toasty.error(ActivityBookingDetail.this, "Error while downloading the ticket please try again.", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For Voucher Detail API call And handling response.
     */

    public class HandleVoucherRespone extends Handler {
        /**
         * Rebuilds the screen from a detail response. An empty list closes the screen with an
         * error, and so does an email different from the stored one. Otherwise the reference is
         * remembered per email, totals and counters are recomputed, the adapter is replaced, and
         * purchase events are sent once after payment.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            String responseString = (String) msg.obj;
            Log.d("test", "Response:" + responseString);
            // Reset before parsing, so a reload recomputes the total instead of adding to the
            // previous one; a null response leaves it at 0.
            totalAmount = 0;
            if (responseString != null) {
                List<SetterVoucher> list = TourParser.getVoucherList(responseString);
                // setting data to UI
                if (list.size() > 0) {

                    AppPreference appPreference=new AppPreference(ActivityBookingDetail.this);
                    // The stored login email must equal the first entry's email exactly, including
                    // case. A mismatch closes the screen before any state here is updated.
                    if(!appPreference.getEmail().equals(list.get(0).getEmail()))
                    {
                        Toast.makeText(ActivityBookingDetail.this,"Please enter valid email id",Toast.LENGTH_LONG).show();
                        gotoBack();
                        return;
                    }
                    String refNo =list.get(0).getReferenceNo();
                    AppPreference preference = new AppPreference(ActivityBookingDetail.this);
                    Gson gson = new Gson();
                    // Keeps a JSON map in AppPreference from email to the references seen. An
                    // empty stored value starts a new map; otherwise the reference is appended
                    // only if that email's list lacks it. For example, key E holding R1 plus
                    // reference R2 becomes E holding R1 and R2. A parse failure is logged and
                    // leaves the stored value unchanged.
                    if (!preference.getEmailBookings().equals("")) {
                        try {
                            Map<String, List<String>> bookings = gson.fromJson(preference.getEmailBookings(), Map.class);
                            if (bookings.containsKey(preference.getEmail())) {
                                List<String> bookingList = bookings.get(preference.getEmail());
                                if (!bookingList.contains(refNo)) bookingList.add(refNo);
                            } else {
                                List<String> bookingList = new ArrayList<>();
                                bookingList.add(refNo);
                                bookings.put(preference.getEmail(), bookingList);
                            }
                            preference.setEmailBookings(gson.toJson(bookings));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Map<String, List<String>> bookings = new HashMap<>();
                        List<String> bookingList = new ArrayList<>();
                        bookingList.add(refNo);
                        bookings.put(preference.getEmail(), bookingList);
                        preference.setEmailBookings(gson.toJson(bookings));
                    }

                    scrollView.setVisibility(View.VISIBLE);
                    confirmBookingCount = 0;
                    isHideVoucherCount = 0;
                    // bookingList now holds the whole list; voucherAllBooking and
                    // getVoucherAmountForCC filter it by status later.
                    bookingList = list;
                    ModelPassengerDetail.getInstance().setPrimaryEmailID(list.get(0).getEmail());
                    proformaLayout.setVisibility(View.VISIBLE);
                    ModelProformaInvoice.getInstance().setSetterVoucherArrayList(list);
                    proformaLayout.setVisibility(View.VISIBLE);
                    Log.d("test", "list of size:" + list.size());
                    booking_reference_no_tv.setText(list.get(0).getReferenceNo());
                    boolean isItineraryShow = false;
                    // Rows that are Cancelled (any case) or contain Reject (case-sensitive) add
                    // nothing; every other row adds its amount and enables the itinerary.
                    // Confirmed rows also raise both counters. For example, Confirmed 100,
                    // Cancelled 50 and Pending 30 give a total of 130 and one confirmed row, so
                    // voucher-all is hidden and the itinerary shown.
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getTourBookingList().size(); j++) {
                            if (list.get(i).getTourBookingList().get(j).getBookingStatus().equalsIgnoreCase("Cancelled") || list.get(i).getTourBookingList().get(j).getBookingStatus().contains("Reject")) {
                                totalAmount = totalAmount + 0;
                            } else {
                                totalAmount = totalAmount + list.get(i).getTourBookingList().get(j).getTotalAmount();
                                isItineraryShow = true;
                            }
                            if (list.get(i).getTourBookingList().get(j).getBookingStatus().equalsIgnoreCase("Confirmed")) {
                               if (list.get(i).getTourBookingList().get(j).isHideVoucher())isHideVoucherCount++;
                                confirmBookingCount++;
                            }
                        }
                    }
                    isViewConfirmAll();
                    // Tab stand mode hides the itinerary row whatever the statuses.
                    if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                        // Tab Stand (Ui changes).
                        linearLytItinerary.setVisibility(View.GONE);
                    } else {
                        if (isItineraryShow) {
                            linearLytItinerary.setVisibility(View.VISIBLE);

                        } else {
                            linearLytItinerary.setVisibility(View.GONE);
                        }
                    }
                    // The whole sum is converted and labelled with the first entry's currency and
                    // factor.
                    grand_total_value_tv.setText(list.get(0).getLocalCurrency() + " " + RaynaUtils.displayCurrency(getConvertedAmount(totalAmount, list.get(0).getLocalCurrencyFactor(), list.get(0).getLocalCurrency())));
                    creditCharges = list.get(0).getCreditCardCharges();

                    // The card charges row is only ever made visible here. After a load with
                    // charges, it stays visible on a later load that has none.
                    if (creditCharges != 0) {
                        credit_card_value_tv.setVisibility(View.VISIBLE);
                        credit_card_value_tv.setText("CC Charges " + list.get(0).getLocalCurrency() + " " + RaynaUtils.displayCurrency(getConvertedAmount(creditCharges, list.get(0).getLocalCurrencyFactor(), list.get(0).getLocalCurrency())));
                    }

                    // A new adapter is created on each load. The list is resized after setAdapter
                    // because fitListViewHeight measures the rows through the adapter.
                    adapterBookingDetails = new AdapterBookingDetailsNew(ActivityBookingDetail.this, list, isfromPayment);
                    mVoucherListView.setAdapter(adapterBookingDetails);
                    fitListViewHeight(mVoucherListView);
                    // Appears on every load outside the my-bookings flow, including refreshes and
                    // reloads after cancellations.
                    if (!isfromMyBookin) {
                        Toasty.success(ActivityBookingDetail.this, "Booking Voucher is sent on your Email Id", Toast.LENGTH_SHORT).show();
                    }
                    if (isfromPayment) {
                        // Sent once per payment. GrandTotal and ItemCount cover every tour row,
                        // cancelled ones included, unlike totalAmount. One PayloadBuilder per
                        // entry is filled for each of its rows, and an event is tracked after each
                        // row when the stored flag is 1. Rows of 100 and 50 give GrandTotal 150,
                        // ItemCount 2 and two events.
                        if(trackPurchaseEvent) {
                            SetterVoucher setterVoucher = list.get(0);
                            JSONArray itemsArray = new JSONArray();
                            Double grandTotal = 0.0;
                            int itemCount = 0;
                            for (int i = 0; i < list.size(); i++) {
                                for (int j = 0; j < list.get(i).getTourBookingList().size(); j++) {
                                    TourBookingList tourBookingList = list.get(i).getTourBookingList().get(j);
                                    grandTotal += tourBookingList.getTotalAmount();
                                    itemCount += 1;
                                }
                            }
                            for (int i = 0; i < list.size(); i++) {
                                PayloadBuilder payloadBuilder = new PayloadBuilder();
                                for (int j = 0; j < list.get(i).getTourBookingList().size(); j++) {
                                    TourBookingList tourBookingList = list.get(i).getTourBookingList().get(j);
                                    payloadBuilder
                                            .putAttrString("PhoneNumber", setterVoucher.getMobile())
                                            .putAttrString("ReferenceNo", setterVoucher.getReferenceNo())
                                            .putAttrString("EmailID", setterVoucher.getEmail())
                                            .putAttrDouble("GrandTotal", grandTotal)
                                            .putAttrString("BookingDate", setterVoucher.getBookingDate())
                                            .putAttrString("PaymentMode", setterVoucher.getPaymentMethod())
                                            .putAttrString("Nationality", setterVoucher.getNationality())
                                            .putAttrString("JourneyDate", tourBookingList.getTravelDate())
                                            .putAttrString("TransferOptionName", tourBookingList.getTransferType())
                                            .putAttrDouble("PriceInAed", tourBookingList.getTotalAmount())
                                            .putAttrString("Price", RaynaUtils.displayCurrency(getConvertedAmount(tourBookingList.getTotalAmount(), setterVoucher.getLocalCurrencyFactor(), setterVoucher.getLocalCurrency())))
                                            .putAttrInt("ItemCount", itemCount)
                                            .putAttrString("Currency", setterVoucher.getLocalCurrency())
                                            .putAttrString("ProductName", tourBookingList.getProductName())
                                            .putAttrString("OptionName", tourBookingList.getRoomType())
                                            .putAttrString("ProductId", "" + tourBookingList.getProductId())
                                            .putAttrInt("AdultCount", setterVoucher.getAdult())
                                            .putAttrInt("ChildCount", setterVoucher.getChildren())
                                            .putAttrString("BookingStatus", tourBookingList.getBookingStatus())
                                    ;
                                    if (Pref.getInstance(ActivityBookingDetail.this).getIsMoengage() == 1) {
                                        MoEHelper.getInstance(ActivityBookingDetail.this).trackEvent("Product Purchased", payloadBuilder);
                                        Log.d("test", "Track Event: Product Purchased item count " + itemCount);
                                    }
                                }

                            }
                            trackPurchaseEvent = false;
                        }

                    }
                    // Cleared after every successful load, so the next finished download is opened
                    // unless a share path sets the flag again.
                    issShareTicket = false;

                } else {
                    finish();
                    Toasty.error(ActivityBookingDetail.this, "Your Reference number is not valid", Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    /**
     * Handles the proforma request. The progress bar is hidden only for a non-null response. An
     * empty PdfLink, as when mailing, shows the server Message as information; a non-empty one is
     * decoded and downloaded as Proforma. A missing PdfLink key throws JSONException, which is
     * only logged.
     */
    private class HandlerSendEmail extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);

            if (response != null) {
                try {
                    progressBar.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("PdfLink").isEmpty()) {

                        Toasty.info(ActivityBookingDetail.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();

                    } else if (!jsonObject.getString("PdfLink").isEmpty()) {
                        String downloadPdf = Utility.base64Decode(jsonObject.optString("PdfLink"));
                        new DownloadFileFromURL("Proforma").execute(downloadPdf);
                    } else
                        Toasty.error(ActivityBookingDetail.this, "Error while processing please try again later.", Toast.LENGTH_LONG).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }




    /**
     * Status 0 reloads the details and shows the server message as success; any other status shows
     * it as an error. A missing Status or Message key ends in the logged JSONException, with
     * nothing shown.
     */
    private class HandleCancelBookingHotel extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);


                    if (jsonObject.getInt("Status") == 0) {
                        getVoucherDetail(bookingReferenceNo);
                        Toasty.success(ActivityBookingDetail.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toasty.error(ActivityBookingDetail.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike the other handlers here, Status 0 shows the message as an error toast, and any other
     * status reloads the details without a message.
     */
    public class HandleCancelBookingResponseRecived extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            Log.d("test", "Response:" + response);

            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("Status") == 0) {

                        Toasty.error(ActivityBookingDetail.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();

                    } else {
                        getVoucherDetail(bookingReferenceNo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Dismisses the shared pDialog first, so startDialog must have created a download dialog
     * before this request is sent. Status 0, or a missing Status, reloads the details.
     */
    public class HandlerUpdateTicketResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            pDialog.dismiss();
            Log.d("test", "Response:" + response);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("Status") == 0) {
                        getVoucherDetail(bookingReferenceNo);
                    } else {
                        Toasty.error(ActivityBookingDetail.this, "Error while downloading the ticket please try again.", Toast.LENGTH_LONG).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes PdfLink with Android Base64 rather than Utility.base64Decode, turns backslashes into
     * slashes, and uses the text after the last slash as the file name. For example, a decoded
     * a\b\c.zip becomes a/b/c.zip and is saved as c.zip.
     */
    public class HandlerDownloadZipResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);

            Log.d("test", "Response:" + response);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.optInt("Status") == 0) {
                        byte[] data = Base64.decode(jsonObject.optString("PdfLink"), Base64.DEFAULT);
                        String text = new String(data).replace("\\", "/");
                        String fileName = text.substring(text.lastIndexOf('/') + 1);

                        new DownloadZipFileFromURL(fileName).execute(text);
                    } else
                        Toasty.error(ActivityBookingDetail.this, "Error while downloading the ticket please try again.", Toast.LENGTH_LONG).show();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Status 1 sends deleteDownloadedZip again, so the delete repeats until another status comes
     * back. The progress bar is hidden only for a non-null response.
     */
    private class HandlerDeleteDownloadedZip extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                try {
                    progressBar.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("Status") == 1)
                        deleteDownloadedZip();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the zip in a fixed folder under the external storage root, creating the folder if
     * needed and replacing any existing file of the same name. The outcome is reported through
     * resultdownload rather than the return value, and a success is followed by
     * deleteDownloadedZip.
     */
    private class DownloadZipFileFromURL extends AsyncTask<String, String, String> {
        private static final String TAG = "Download Task";
        File downloadFolder = null;
        File outputFile = null;
        private String downloadUrl = "", downloadFileName = "";
        String resultdownload = "";

        DownloadZipFileFromURL(String fileName) {
            this.downloadFileName = fileName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            startDialog();

        }

        /**
         * Any error, including a missing SD card that leaves downloadFolder null, ends in the
         * outer catch. That catch clears outputFile and sets resultdownload to false.
         */
        @Override
        protected String doInBackground(String... urls) {

            try {

                CheckForSDCard checkForSDCard = new CheckForSDCard();

                //If there is no SD Card, create new directory objects to make directory on device
                if (checkForSDCard.isSDCardPresent()) {
                    downloadFolder = new File(
                            Environment.getExternalStorageDirectory() + "/Wayfare Downloads");
                } else

                    Toasty.error(ActivityBookingDetail.this, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();

                //If File is not present create directory
                if (!downloadFolder.exists()) {
                    downloadFolder.mkdir();
                    Log.e(TAG, "Directory Created.");
                }

                // to create an empty file in android folder on sdcard
                outputFile = new File(downloadFolder, downloadFileName);

                //If File is not present create it, otherwise replace it
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    Log.e(TAG, "File Created");
                } else {
                    outputFile.delete();
                    outputFile.createNewFile();
                }

                try {
                    int count;
                    Log.d(TAG, "" + urls[0]);
                    URL url = new URL(urls[0]);
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    // getting file length
                    int lenghtOfFile = conection.getContentLength();

                    // input stream to read file - with 8k buffer
                    InputStream input = new BufferedInputStream(url.openStream(),
                            8192);
                    // Output stream to write file
                    DateTime = Utility.Datetime();
                    OutputStream output = new FileOutputStream(outputFile);
                    byte data[] = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        int progress = (int) ((total * 100) / lenghtOfFile);
                        publishProgress("" + progress);
                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    input.close();
                } catch (Exception e) {
                    Log.e("Error: ", e.getMessage());
                    // The outer catch reports the download failed and keeps the server copy.
                    throw e;
                }

                // Reached only when the inner block completed, since its catch rethrows.
                resultdownload = "true";
            } catch (Exception e) {
                e.printStackTrace();
                outputFile = null;
                Log.e(TAG, "Download Error Exception " + e.getMessage());
                resultdownload = "false";
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Uses pDialog directly, so startDialog must have created it in onPreExecute.
            pDialog.setProgress(Integer.parseInt(values[0]));

        }

        /**
         * On success, dismisses the dialog, confirms, shows the folder hint three seconds later
         * and sends deleteDownloadedZip. On failure, shows an error and a retry hint after the
         * same delay.
         */
        protected void onPostExecute(String result) {
            try {
                if (resultdownload.equalsIgnoreCase("true")) {
                    pDialog.dismiss();
                    if (outputFile != null) {

                        Toasty.success(ActivityBookingDetail.this, "Download Completed", Toast.LENGTH_SHORT).show();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toasty.info(ActivityBookingDetail.this, "Download  File Contain in Wayfare Downloads", Toast.LENGTH_SHORT).show();
                            }
                        }, 3000);
                        deleteDownloadedZip();
                    } else {
                        Toasty.error(ActivityBookingDetail.this, "Download failed", Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toasty.info(ActivityBookingDetail.this, "Download Again", Toast.LENGTH_SHORT).show();

                            }
                        }, 3000);
                        Log.e(TAG, "Download Failed");
                    }
                } else {
                    pDialog.dismiss();
                    Toasty.error(ActivityBookingDetail.this, "Download failed", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toasty.info(ActivityBookingDetail.this, "Download Again", Toast.LENGTH_SHORT).show();

                        }
                    }, 3000);
                    Log.e(TAG, "Download Failed");

                }
            } catch (Exception e) {
                e.printStackTrace();
                Toasty.error(ActivityBookingDetail.this, "Download failed", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.info(ActivityBookingDetail.this, "Download Again", Toast.LENGTH_SHORT).show();
                    }
                }, 3000);
                Log.e(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());

            }

            super.onPostExecute(result);
        }
    }

    /**
     * Status 1 sends deleteDownloadedPdf again, so the request repeats until any other status. The
     * progress bar is hidden only for a non-null response.
     */
    private class HandlerDeleteDownloadedPdf extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                try {
                    progressBar.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("Status") == 1)
                        deleteDownloadedPdf();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Follows the same repeat rule for proforma deletion: Status 1 sends deleteProformaPdf again.
     */
    private class HandlerDeleteDownloadedProforma extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                try {
                    progressBar.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("Status") == 1)
                        deleteProformaPdf();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    // Custom handleclass to download voucher pdf
    public class HandlerDownloadVoucherPdfOrMail extends Handler {

        /**
         * isMail, set by the last downloadVoucherPdfOrMail call, decides between showing the
         * server message for a mailed voucher and downloading the decoded PdfLink as Voucher. Any
         * Status other than 0 shows Message as an error.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);

            if (response != null) {
                Log.d("test", "PdfOrMail Response:" + response);
                try {


                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.optInt("Status") == 0) {
                        if (isMail) {
                            Toasty.info(ActivityBookingDetail.this, jsonObject.optString("Message"), Toast.LENGTH_LONG).show();
                        } else {
                            String downloadPdf = Utility.base64Decode(jsonObject.optString("PdfLink"));
                            Log.d("test", "Voucher url:" + downloadPdf);
                            new DownloadFileFromURL("Voucher").execute(downloadPdf);
                        }

                    } else {
                        Toasty.error(ActivityBookingDetail.this, jsonObject.optString("Message"), Toast.LENGTH_LONG).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }
    }


    // Custom handler class
    public class HandleDownloadItinerary extends Handler {
        /**
         * Status 0, or a missing Status, decodes PdfLink and downloads it as Itinerary.
         * DownloadFileFromURL then opens it and sends deleteItineraryDownloaded.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            Log.d("test", "Response:" + response);

            if (response != null) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("Status") == 0) {
                        String downloadPdf = Utility.base64Decode(jsonObject.optString("PdfLink"));

                        new DownloadFileFromURL("Itinerary").execute(downloadPdf);


                    } else {
                        Toasty.error(ActivityBookingDetail.this, "Error while downloading the itinerary please try again.", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hides the progress bar and logs the response; no status value leads to a further request.
     */
    public class HandlerDeleteDownloadedItinerary extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            Log.d("test", "Response:" + response);

            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.optInt("Status");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the lowercase status key as text. A value of 1 shows Message as an error; any other
     * value, including a missing key, shows it as success and reloads the details. A missing
     * Message key ends in the logged JSONException.
     */
    private class HandlerVoucherBooking extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            Log.d("test", "Response:" + response);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                        Toasty.error(ActivityBookingDetail.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                    } else {
                        Toasty.success(ActivityBookingDetail.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                        getVoucherDetail(bookingReferenceNo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Carries every argument of checkCreditLimit, so the voucher call can be made once the limit
     * is known.
     */
    private class HandlerCreditLimit extends Handler {
        String formBookingId, serviceName, refNo, voucherNo, payId, paymentType, totalAmount;
        boolean isCombo, isVoucherAll;

        public HandlerCreditLimit(String bookingId, String formServiceName, String formRefNo, String voucherDetails, boolean combo, String formPayId, String paymentType, String totalAmount, boolean isVoucherAll) {

            this.formBookingId = bookingId;
            this.serviceName = formServiceName;
            this.refNo = formRefNo;
            this.voucherNo = voucherDetails;
            this.isCombo = combo;
            this.payId = formPayId;
            this.paymentType = paymentType;
            this.totalAmount = totalAmount;
            this.isVoucherAll = isVoucherAll;
        }

        /**
         * Expects a JSON array whose first object holds a CreditLimit array. The first limit must
         * be above 0 and at least totalAmount: 1500 available against 1200 vouchers, while 1000
         * against 1200 shows the credit error. An empty CreditLimit array does nothing, and a null
         * response opens ActivityConnectionFailed.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "response:" + response);
            if (response == null) {
                startActivity(new Intent(ActivityBookingDetail.this, ActivityConnectionFailed.class));
                return;
            }

            try {
                JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                Log.d("test", "jsonobject:" + jsonObject.toString());
                JSONArray jsonArray = jsonObject.getJSONArray("CreditLimit");
                Log.d("test", "jsonarray:" + jsonArray.toString());
                Gson gson = new Gson();
                List<CreditLimit> creditLimits = Arrays.asList(gson.fromJson(jsonArray.toString(), CreditLimit[].class));
                if (creditLimits.size() > 0) {
                    Log.d("test", "Available limit :" + creditLimits.get(0).getAvailableLimit());
                    Double availableCredit = Double.parseDouble(creditLimits.get(0).getAvailableLimit());
                    if (Double.parseDouble(creditLimits.get(0).getAvailableLimit()) > 0) {
                        Log.d("test", "price:" + ShoppingCartManger.getShoppingCartManager().getTotalTourPrice());
                        if (availableCredit < Double.parseDouble(totalAmount)) {
                            Toasty.error(ActivityBookingDetail.this, "You don't have enough credit limit balance to make this booking", Toast.LENGTH_LONG).show();
                        } else {
                            // isVoucherAll chooses between one booking and every confirmed
                            // booking; the latter gets an empty pay id.
                            if (!isVoucherAll)
                                voucherBooking(formBookingId, serviceName, refNo, voucherNo, isCombo, payId, paymentType);
                            else voucherAllBooking(voucherNo, "", paymentType);
                        }
                    } else {
                        Toasty.error(ActivityBookingDetail.this, "You don't have enough credit limit balance to make this booking", Toast.LENGTH_LONG).show();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Stores the totals in ModelCheckout and opens payment. The card amount is total × percentage
     * ÷ 100 and is added to the final total, so 500 at 2.5 gives 12.5 and 512.5. optDouble returns
     * NaN when CreditCardCharges is missing, and that NaN carries into both amounts.
     */
    private class HandlerCreditCardCharges extends Handler {
        String totalPrice;

        public HandlerCreditCardCharges(String totalPrice) {
            this.totalPrice = totalPrice;
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "response:" + response);

            if (response != null) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    double cardCharges = jsonObject.optDouble("CreditCardCharges");
                    ModelCheckout.getInstance().setCreditCardCharges(cardCharges);
                    ModelCheckout.getInstance().setTotalAmount(Double.parseDouble(totalPrice));
                    ShoppingCartManger.getShoppingCartManager().setTotalAgetBuyingPrice(Double.parseDouble(totalPrice));
                    double ccAmount = (Double.parseDouble(totalPrice) * cardCharges / 100);
                    ModelCheckout.getInstance().setCcAmount(ccAmount);
                    ModelCheckout.getInstance().setFinalTotal(Double.parseDouble(totalPrice) + ccAmount);
                    ModelCheckout.getInstance().setVoucherByCreditCard(true);
                    gotoPaymentDetails();

                } catch (JSONException e) {
                    Log.d("test", "HandlerCreditCardCharges " + e.toString());
                    e.printStackTrace();
                }
            } else {
                startActivity(new Intent(ActivityBookingDetail.this, ActivityConnectionFailed.class));

            }
        }
    }

    /**
     * Status 0 means Message holds the amount to pay as numeric text, which getCreditCardCharges
     * parses with Double.parseDouble. Any other status shows Message as an error.
     */
    private class HandlerVoucheByCreditCard extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responsedata = (String) msg.obj;
            if (responsedata != null) {
                try {
                    JSONObject jsonObject = new JSONObject(responsedata);
                    if (jsonObject.getString("status").equalsIgnoreCase("0")) {
                        String totalPrice = jsonObject.getString("Message");
                        getCreditCardCharges(totalPrice);
                    } else {
                        Toasty.error(ActivityBookingDetail.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Expects the status, the #@# separator, then the payment id. Both branches read parts[1], so
     * a reply without the separator throws here. On Success, a non-null mBookingId vouchers that
     * one booking and null vouchers every confirmed booking, with the payment id and type Credit
     * Card.
     */
    public class HandlerPaymentResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responsedata = (String) msg.obj;
            Log.d("test", "response:" + responsedata);
            if (responsedata != null) {
                String[] parts = responsedata.split("#@#");
                if (parts[0].equalsIgnoreCase("Success")) {

                    Log.d("test", "Payment response " + parts[0] + " " + parts[1]);
                    Log.d("test", "Payment Success ");
                    if (mBookingId != null) {
                        voucherBooking(mBookingId, mServiceName, mRefNo,
                                mRefDetails, mIsCombo, parts[1], "Credit Card");
                    } else {
                        voucherAllBooking(mRefDetails, parts[1], "Credit Card");
                    }


                } else {
                    Log.d("test", "Payment response " + parts[0] + " " + parts[1]);
                }

            }
        }
    }

    /**
     * Scans the installed applications for an exact package-name match and returns true on the
     * first one. The launch intent is looked up only for logging.
     */
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage)) {
                Log.d(TAG, "Installed package :" + packageInfo.packageName);
                Log.d(TAG, "Source dir : " + packageInfo.sourceDir);

                final Intent launchIntent = pm.getLaunchIntentForPackage(packageInfo.packageName);
                Log.d(TAG, "Launch Activity :" + launchIntent);
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the URI as a PDF in the fixed reader package and rethrows any failure after logging,
     * so callers must handle ActivityNotFoundException when the reader is absent.
     */
    private void loadDocInReader(Uri uri) throws ActivityNotFoundException, Exception {
        try {
            Intent intent = new Intent();
            intent.setPackage("com.adobe.reader");
            intent.setDataAndType(uri, "application/pdf");

            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Reads the uri field that DownloadFileFromURL set just before. If the reader is not
     * installed, the store dialog is shown instead; any launch failure is only logged.
     */
    private void gotoPDFApp(boolean readerInstalled) {
        try {
            if (readerInstalled) {
                Intent intent = new Intent();
                intent.setPackage("com.adobe.reader");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setDataAndType(uri, "application/pdf");

                startActivity(intent);
            } else {

                dialogApplicationNotFound();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both EXTRA_TEXT puts use the same key, so only the second text is sent, with rtNumber from
     * the last PDF request. FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read a
     * FileProvider URI.
     */
    private void showShareOption(Uri path) {
        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.setType("application/pdf");
        emailIntent.putExtra(Intent.EXTRA_STREAM, path);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sharing File...");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Ticket" + rtNumber);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Your booking has been done with the Wayfare Trade,\nYour Voucher Number : " + rtNumber + ",\n\nPlease Find In Attachment \n");
        startActivity(emailIntent);
    }


    /**
     * Closes the screen; HandleVoucherRespone calls it when the detail email does not match the
     * stored one.
     */
    private void gotoBack() {
        finish();
    }

    /**
     * Offers the reader's store listing through a market URI. The positive button opens it, and a
     * failure to start it, for example when no store app is present, is only logged.
     */
    void dialogApplicationNotFound() {
        RaynaUtils.showDialog(this, "No Application Found", "Download one from Android Market?",
                "Yes, Please", "No, Thanks", true, true, true, true, true, true, R.style.AppCompatAlertDialogStyle, new ShowDialogInterface() {
                    @Override
                    public void OnClickListner(String which, Dialog dialog) {
                        if (which.equalsIgnoreCase("positive")) {
                            try {
                                dialog.dismiss();

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=com.adobe.reader"));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
    }


}

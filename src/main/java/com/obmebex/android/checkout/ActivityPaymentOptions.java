/*
 * Checkout step that chooses how a cart is paid for and can save the booking against an agent's
 * credit limit. On creation it picks a payment method from the current currency and calls
 * creditCard, which totals the cart into the ModelCheckout singleton and forwards to a card or
 * redirect payment screen before finishing. The credit-limit path runs creditLimit, an optional
 * confirm-or-voucher dialog, a server-side limit check and saveOnlineBooking, whose payload
 * genratePayLoad builds from the passenger, cart, login and white-label singletons. Network
 * replies arrive through the Handler subclasses, which drive the next step or open the booking
 * detail screen.
 */
package com.obmebex.android.checkout;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obmebex.android.ActivityConnectionFailed;
import com.obmebex.android.R;
import com.obmebex.android.RaynaToursActivity;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.booking.ActivityBookingDetail;
import com.obmebex.android.checkout.adapters.AdapterPaymentOptions;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.hotel.model.ModelHotelData;
import com.obmebex.android.passengerdetail.model.ModelPassengerDetail;
import com.obmebex.android.passengerdetail.setters.LstPassenger;
import com.obmebex.android.passengerdetail.setters.SetterHotelItem;
import com.obmebex.android.passengerdetail.setters.SetterItem;
import com.obmebex.android.passengerdetail.setters.SetterMainDetail;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.obmebex.myprofile.setter.CreditLimit;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.shoppingcart.manager.ShoppingCartManger;
import com.obmebex.android.shoppingcart.setters.HotelSearchlst;
import com.obmebex.android.shoppingcart.setters.Room;
import com.obmebex.android.shoppingcart.setters.RoomType;
import com.obmebex.android.shoppingcart.setters.ShoppingCartHotelObject;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.splashsetter.Payment;
import com.obmebex.android.thread.ThreadGetResponsePost;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPaymentOptions extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Receives the payment option adapter in loadPaymentOptions.
     */
    private ListView listView;
    /**
     * Confirm-or-voucher dialog created by openDialog; txtCancel dismisses it without a null
     * check, while txtChoose checks for null and isShowing first.
     */
    private AlertDialog dialog;
    /**
     * ChkConfirmBooking, ChkVoucherBooking and EdtNumber are bound only when openDialog inflates
     * the dialog layout, so the click and check handlers that read them rely on openDialog having
     * run.
     */
    private CheckBox ChkConfirmBooking;
    private CheckBox ChkVoucherBooking;
    /**
     * Agent reference number typed in the dialog. It is visible only while the voucher box is
     * checked, must be non-empty before a voucher booking's limit check, and is copied into
     * ModelCheckout by HandlerCreditLimit.
     */
    private EditText EdtNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_option);

        // The default uncaught exception handler is process-wide, so once the RaynaController flag
        // is set, crashes on any thread go to DefaultExceptionHandler, not only those from this
        // screen.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }

        // The method string is later tested with contains("Credit") by creditCard and
        // getCreditCardCharges. INR gives "PayU Payment", which fails the test and leads to
        // RaynaPaymentActivity and the payu redirect gateway. Any other currency gives
        // "Credit/Debit Card", which leads to CheckoutPaymentInfo and the payfort card gateway.
        if (RaynaCurrencyManager.currentCurrency.equals("INR")) {
            ModelCheckout.getInstance().setPaymentMethod("PayU Payment");
        } else {
            ModelCheckout.getInstance().setPaymentMethod("Credit/Debit Card");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView text = toolbar.findViewById(R.id.toolbar_text);

        ImageView backArrowImage = toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        text.setText("Select Payment Option");
        setSupportActionBar(toolbar);

        // creditCard starts the next payment screen and calls finish, so on this path the activity
        // closes right after creation and the credit-limit flow below is not reached from here.
        creditCard();

    }

    /**
     * Receives the getcreditcardcharges reply as a String in msg.obj. A null reply is treated as a
     * failed connection and opens ActivityConnectionFailed. Malformed JSON is only printed, and
     * the options are left unloaded.
     */
    private class HandlerCreditCardCharges extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;
            Log.d("test", "response:" + response);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // optDouble yields NaN rather than throwing when CreditCardCharges is missing
                    // or not numeric, so NaN is what gets stored in that case before the options
                    // load.
                    double charges = jsonObject.optDouble("CreditCardCharges");
                    ModelCheckout.getInstance().setCreditCardCharges(charges);
                    loadPaymentOptions();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                startActivity(new Intent(ActivityPaymentOptions.this, ActivityConnectionFailed.class));
            }


        }
    }

    /**
     * Asks the common API for card charges. HandlerCreditCardCharges stores the result and then
     * fills the payment list, so loadPaymentOptions runs only after this reply arrives.
     */
    private void getCreditCardCharges() {
        CommonPayload payload = new CommonPayload();
        payload.setToken(Pref.getInstance(ActivityPaymentOptions.this).getToken());
        payload.setApiname("getcreditcardcharges");
        payload.setIsB2B("1");
        Payload body = new Payload();
        body.setHostUrl("portal.agency-one.example");
        // Gateway and payment type follow the method set in onCreate: any method containing
        // "Credit" uses payfort with type card, and everything else uses payu with type redirect.
        if (ModelCheckout.getInstance().getPaymentMethod().contains("Credit")) {
            body.setPaymentGatewayId("payfort");
            body.setPaymentTypeId("card");

        } else {
            body.setPaymentGatewayId("payu");
            body.setPaymentTypeId("redirect");

        }

        payload.setPayload(body);
        new WebServicePOST(ActivityPaymentOptions.this, new HandlerCreditCardCharges(), getString(R.string.commonApiDetail), new Gson().toJson(payload), true).execute();


    }

    /**
     * Requests the agent's available credit; the reply goes to HandlerCreditLimit, which decides
     * whether the booking is saved. It reads the login details and the first white-label home
     * entry, so both singletons must be loaded and the home list non-empty.
     */
    private void checkCreditLimit() {
        CommonPayload payload = new CommonPayload();
        payload.setIsB2B("1");
        payload.setToken(Pref.getInstance(ActivityPaymentOptions.this).getToken());
        Payload body = new Payload();
        // Sub-agents (user type matched case-insensitively) are checked against their parent
        // agent's limit, and every other user type uses the agent id of the first white-label home
        // entry. The empty-string concatenation turns the id into a String.
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent")) {
            body.setAgentId("" + ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId());
        } else {
            body.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        }
        payload.setApiname("GetCreditLimit");
        payload.setPayload(body);
        new WebServicePOST(ActivityPaymentOptions.this, new HandlerCreditLimit(), "https://api.vendor-three.example/api/Common/GetCommonAPIDetails", new Gson().toJson(payload)).execute();
    }

    /**
     * Compares the first returned credit limit with the cart's tour total. When the limit covers
     * it, the booking is saved with credit deduction; otherwise a warning is shown and the booking
     * is not saved.
     */
    private class HandlerCreditLimit extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;
            Log.d("test", "response:" + response);
            try {
                // The reply must be a JSON array whose first object holds a CreditLimit array.
                // Anything else raises JSONException, which is only printed, so the user sees no
                // message.
                JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                Log.d("test", "jsonobject:" + jsonObject.toString());
                JSONArray jsonArray = jsonObject.getJSONArray("CreditLimit");
                Log.d("test", "jsonarray:" + jsonArray.toString());

                // Gson maps the CreditLimit array onto CreditLimit objects. An empty array skips
                // the whole check, so there is no booking and no warning.
                List<CreditLimit> limits = Arrays.asList(new Gson().fromJson(jsonArray.toString(), CreditLimit[].class));
                if (limits.size() > 0) {
                    Log.d("test", "Available limit :" + limits.get(0).getAvailableLimit());

                    // Only the first entry's AvailableLimit counts, and a value of zero or below
                    // warns at once. Otherwise, for example, a limit of 500 against a tour total
                    // of 600 warns, while against 400 the booking proceeds. An equal amount also
                    // proceeds because the test is strict less-than.
                    Double creditLimit = Double.parseDouble(limits.get(0).getAvailableLimit());

                    if (Double.parseDouble(limits.get(0).getAvailableLimit()) > 0) {

                        // Only getTotalTourPrice is compared, not the combined total that
                        // creditCard stores in ModelCheckout, so visa, hotel and package prices do
                        // not count toward this check.
                        double price = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice();


                        Log.d("test", "price:" + price);
                        if (creditLimit < price) {

                            Toasty.warning(ActivityPaymentOptions.this, "In your credit limit not enough balance", Toast.LENGTH_LONG).show();
                        } else {
                            // Non-refundable bookings reach here straight from creditLimit without
                            // the dialog, so their confirm flag and agent reference are left as
                            // they are. In the shown callers the other branch comes from the
                            // dialog's Choose button, after openDialog has bound EdtNumber.
                            if (ModelCheckout.getInstance().isNonRefundable()) {
                                saveOnlineBooking(true);
                            } else {
                                // Clearing confirm makes genratePayLoad send IsVouchered "1", and
                                // the typed number becomes the agent reference on each tour entry
                                // and each hotel adult.
                                ModelCheckout.getInstance().setConfirm(false);
                                ModelCheckout.getInstance().setAgentReferenceNo(EdtNumber.getText().toString());
                                saveOnlineBooking(true);

                            }

                        }

                    } else {

                        Toasty.warning(ActivityPaymentOptions.this, "In your credit limit not enough balance", Toast.LENGTH_LONG).show();

                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View view) {

        // Handles the three text buttons of the confirm-or-voucher dialog; the ids come from the
        // layout inflated in openDialog.
        switch (view.getId()) {
            case R.id.txtMoreInfo:
                // The info screen gets tag 1 when the confirm box is checked and 2 otherwise,
                // including when neither box is checked.
                int tag;
                if (!ChkConfirmBooking.isChecked()) {
                    tag = 2;
                } else {
                    tag = 1;

                }
                Intent intent = new Intent(this, ActivityInfoDetails.class);
                intent.putExtra("INFOTAG", tag);
                startActivity(intent);

                break;
            case R.id.txtCancel:
                dialog.dismiss();
                break;

            case R.id.txtChoose:
                // Confirm booking saves at once with credit deduction and no limit check, and
                // IsVouchered goes out as "0". The dialog is closed first, guarded against a null
                // or hidden dialog.
                if (ChkConfirmBooking.isChecked()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    ModelCheckout.getInstance().setConfirm(true);
                    saveOnlineBooking(true);
                } else {
                    // A voucher booking, or one with no box checked, needs a non-empty reference
                    // number. The dialog stays open while the limit is checked, and a check that
                    // passes saves the booking with that number as agent reference.
                    if (EdtNumber.getText().toString().isEmpty()) {

                        Toasty.error(ActivityPaymentOptions.this, "Fill Number  ", Toast.LENGTH_SHORT).show();

                    } else {
                        checkCreditLimit();
                    }

                }
                break;


        }


    }

    /**
     * Builds and shows the confirm-or-voucher dialog and binds the checkbox and number fields that
     * onClick and onCheckedChanged use. This activity is the listener for all of them.
     */
    private void openDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_confirm_booking, null);

        ChkVoucherBooking = view.findViewById(R.id.chkVoucherBooking);
        ChkConfirmBooking = view.findViewById(R.id.chkConfirmBooking);
        LinearLayout linearLayout = view.findViewById(R.id.lin_voucher_option);

        // The lin_voucher_option section is hidden for users whose login details deny vouchering.
        if (!ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }

        EdtNumber = view.findViewById(R.id.edtNumber);
        TextView txtMoreInfo = view.findViewById(R.id.txtMoreInfo), txtCancel = view.findViewById(R.id.txtCancel), txtChoose = view.findViewById(R.id.txtChoose);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ChkConfirmBooking.setOnCheckedChangeListener(this);
        ChkVoucherBooking.setOnCheckedChangeListener(this);

        txtMoreInfo.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        txtChoose.setOnClickListener(this);


        builder.setView(view);
        // show creates and displays the dialog in one call and returns it, so dialog refers to the
        // instance on screen.
        dialog = builder.show();

        builder.create();
        // A tap outside the dialog cancels it, like txtCancel, with no booking saved.
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Keeps the two boxes mutually exclusive while still allowing both to be unchecked.
        // Checking confirm clears voucher, which calls back here for the voucher box with false
        // and hides EdtNumber.
        switch (buttonView.getId()) {
            case R.id.chkConfirmBooking:
                if (isChecked) {
                    ChkVoucherBooking.setChecked(false);

                }
                break;
            case R.id.chkVoucherBooking:
                if (isChecked) {
                    // The reference field is shown only while voucher is checked; unchecking
                    // voucher hides it but keeps any typed text.
                    EdtNumber.setVisibility(View.VISIBLE);
                    ChkConfirmBooking.setChecked(false);
                } else {
                    EdtNumber.setVisibility(View.GONE);

                }

                break;
        }

    }


    /**
     * Handles the booking save reply; msg.obj holds the response text, or null when nothing came
     * back.
     */
    private class HandelerBookingResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            JSONObject jsonObject;
            if (response != null) {
                try {
                    jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("Status");
                    // Status 1 means the booking was saved: the stored cart count is reset to "0",
                    // the booking detail screen opens with the returned ReferenceNo, and the
                    // cached hotel data is cleared.
                    if (status == 1) {
                        Pref.getInstance(ActivityPaymentOptions.this).setShoppingCartCount("0");
                        finish();

                        Intent intent = new Intent(ActivityPaymentOptions.this, ActivityBookingDetail.class);
                        intent.putExtra("REF", jsonObject.getString("ReferenceNo"));
                        intent.putExtra("isfromPayment", true);
                        intent.putExtra("IS_FROM_MY_BOOKING", false);
                        startActivity(intent);
                        ModelHotelData.getInstance().setHotelData(null);
                        finish();


                    } else {

                        // Any other status shows the server's Description and closes this screen.
                        // If Status, Description or ReferenceNo is missing, the JSONException is
                        // only logged and the screen stays open.
                        String errorMessage = jsonObject.getString("Description");
                        Toasty.error(ActivityPaymentOptions.this, errorMessage, Toast.LENGTH_LONG).show();
                        finish();
                    }


                } catch (JSONException e) {
                    Log.d("test", "booking failed " + e.toString());
                    e.printStackTrace();
                }


            } else {

                // A null reply only shows an error toast and keeps this screen open.
                Toasty.error(ActivityPaymentOptions.this, "some problem in booking save", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Posts the generated payload to the common API endpoint; HandelerBookingResponse handles the
     * reply.
     */
    private void saveOnlineBooking(boolean isDeductCreditLimit) {

        String strPayLoad = genratePayLoad();

        String api = getResources().getString(R.string.commonApiDetail);

        // The flag picks between two ThreadGetResponsePost constructors. Every shown caller passes
        // true, so the five-argument form is the one used.
        if (isDeductCreditLimit) {
            new ThreadGetResponsePost(this, new HandelerBookingResponse(), api, strPayLoad, isDeductCreditLimit).execute();
        } else {
            new ThreadGetResponsePost(this, new HandelerBookingResponse(), api, strPayLoad).execute();
        }


    }

    /**
     * Serializes the booking request as a CommonPayload named SaveShoppingCartBookingCommonXMLV1.
     * It holds one passenger entry per traveller across tours, visas and hotels, plus agent, user,
     * currency and payment fields.
     */
    private String genratePayLoad() {
        ArrayList<SetterMainDetail> listSetterMainDetails = ModelPassengerDetail.getInstance().getListSetterMainDetails();
        ArrayList<LstPassenger> lstPassengers = new ArrayList<>();

        // Each cart entry is tested against all three item types separately, and each matching
        // block appends its own passengers in cart order.
        for (int i = 0; i < listSetterMainDetails.size(); i++) {
            SetterMainDetail mainDetail = listSetterMainDetails.get(i);
            // A tour adds a single lead entry built from its first traveller only, so each tour
            // needs at least one item in getListSetterItems. Its pax type is lowercase adult, and
            // IsCombo is "1" only for combo tours.
            if (mainDetail.getItemType() == SetterMainDetail.ITEM_TOUR) {

                LstPassenger lstPassenger = new LstPassenger();
                lstPassenger.setUserCartId(mainDetail.getUserShoppingCartId());
                lstPassenger.setServiceType("City Tour");
                lstPassenger.setFirstName(mainDetail.getListSetterItems().get(0).getFirstName().trim());
                lstPassenger.setLastName(mainDetail.getListSetterItems().get(0).getLastname().trim());
                lstPassenger.setAgentReferenceNo(ModelCheckout.getInstance().getAgentReferenceNo());
                lstPassenger.setLstPickup(mainDetail.getLstPickupList());
                lstPassenger.setLstOperationsDetailses(mainDetail.getLstOperationsDetails());
                lstPassenger.setPassport("");
                lstPassenger.setLead("1");
                lstPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                lstPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                lstPassenger.setNationlity("");
                lstPassenger.setPaxType("adult");
                lstPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                lstPassenger.setPrefix(mainDetail.getListSetterItems().get(0).getPrefix());

                lstPassenger.setGender("");
                lstPassenger.setChildAge("0");

                if (mainDetail.isCombo()) {
                    lstPassenger.setIsCombo("1");
                } else {
                    lstPassenger.setIsCombo("0");
                }

                lstPassengers.add(lstPassenger);
            }

            // Visas add one entry per traveller with its passport number and pickup point, and no
            // agent reference. The first traveller is the lead, so for three travellers the Lead
            // values are 1, 0, 0.
            if (mainDetail.getItemType() == SetterMainDetail.ITEM_VISA) {

                ArrayList<SetterItem> listSetterItems = mainDetail.getListSetterItems();

                for (int traveller = 0; traveller < listSetterItems.size(); traveller++) {
                    LstPassenger lstPassenger = new LstPassenger();
                    lstPassenger.setUserCartId(mainDetail.getUserShoppingCartId());
                    lstPassenger.setServiceType("Visa");
                    lstPassenger.setFirstName(mainDetail.getListSetterItems().get(traveller).getFirstName().trim());
                    lstPassenger.setLastName(mainDetail.getListSetterItems().get(traveller).getLastname().trim());
                    lstPassenger.setPickUp(listSetterItems.get(traveller).getPickUpPoint());
                    lstPassenger.setPassport(mainDetail.getListSetterItems().get(traveller).getPassportNumber());

                    if (traveller == 0) {
                        lstPassenger.setLead("1");

                    } else {
                        lstPassenger.setLead("0");
                    }

                    lstPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                    lstPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                    lstPassenger.setNationlity("");
                    Log.d("test", "pref:" + listSetterItems.get(traveller).getPrefix());
                    lstPassenger.setPrefix(listSetterItems.get(traveller).getPrefix());
                    lstPassenger.setPaxType("adult");
                    lstPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                    lstPassengers.add(lstPassenger);
                }

            }

            // Hotels add every adult of each room, then that room's children. For example, two
            // rooms with 2 adults and 1 child each produce adult, adult, child, adult, adult,
            // child.
            if (mainDetail.getItemType() == SetterMainDetail.ITEM_HOTEL) {
                ArrayList<SetterHotelItem> setterHotelItems = mainDetail.getSetterHotelItems();
                for (int room = 0; room < setterHotelItems.size(); room++) {
                    ArrayList<SetterItem> parentItems = mainDetail.getSetterHotelItems().get(room).getParentsItemDetailList();
                    for (int adult = 0; adult < parentItems.size(); adult++) {

                        SetterItem item = parentItems.get(adult);

                        LstPassenger lstPassenger = new LstPassenger();
                        lstPassenger.setUserCartId(mainDetail.getUserShoppingCartId());
                        lstPassenger.setServiceType("Hotel");
                        lstPassenger.setFirstName(item.getFirstName().trim());
                        lstPassenger.setLastName(item.getLastname().trim());
                        lstPassenger.setAgentReferenceNo(ModelCheckout.getInstance().getAgentReferenceNo());
                        lstPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                        lstPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                        lstPassenger.setNationlity(mainDetail.getNationality());
                        lstPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                        lstPassenger.setPrefix(item.getPrefix());

                        // Gender is derived from the prefix: only "Mr." after trimming, in any
                        // case, gives Male, and every other prefix, an empty one included, gives
                        // Female.
                        if (item.getPrefix().trim().equalsIgnoreCase("Mr."))
                            lstPassenger.setGender("Male");
                        else
                            lstPassenger.setGender("Female");

                        // Only the first adult of the first room is lead, with both Lead and
                        // IsLead set to "1"; in the two-room example above only the very first
                        // entry is lead.
                        if (room == 0 && adult == 0) {
                            lstPassenger.setLead("1");
                            lstPassenger.setIsLead("1");
                        } else {
                            lstPassenger.setLead("0");
                            lstPassenger.setIsLead("0");
                        }

                        lstPassenger.setRoomNo(item.getRoomNo());
                        lstPassenger.setRoomType(item.getOccupancy());
                        lstPassenger.setPaxType("Adult");
                        lstPassenger.setChildAge(item.getAge());
                        lstPassenger.setIsCombo("0");
                        lstPassenger.setPickUp(item.getPickUpPoint());

                        lstPassengers.add(lstPassenger);
                    }

                    // Children are never lead, carry pax type Child and no agent reference, and
                    // take their age from the item as adults do.
                    ArrayList<SetterItem> childrenItems = mainDetail.getSetterHotelItems().get(room).getChildrenItemDetailList();
                    for (int child = 0; child < childrenItems.size(); child++) {

                        SetterItem item = childrenItems.get(child);

                        LstPassenger lstPassenger = new LstPassenger();
                        lstPassenger.setUserCartId(mainDetail.getUserShoppingCartId());
                        lstPassenger.setServiceType("Hotel");
                        lstPassenger.setFirstName(item.getFirstName().trim());
                        lstPassenger.setLastName(item.getLastname().trim());
                        lstPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                        lstPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                        lstPassenger.setNationlity(mainDetail.getNationality());
                        lstPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                        lstPassenger.setPrefix(item.getPrefix());

                        if (item.getPrefix().trim().equalsIgnoreCase("Mr."))
                            lstPassenger.setGender("Male");
                        else
                            lstPassenger.setGender("Female");


                        lstPassenger.setLead("0");
                        lstPassenger.setIsLead("0");
                        lstPassenger.setRoomNo(item.getRoomNo());
                        lstPassenger.setRoomType(item.getOccupancy());
                        lstPassenger.setPaxType("Child");
                        lstPassenger.setChildAge(item.getAge());
                        lstPassenger.setIsCombo("0");
                        lstPassenger.setPickUp(item.getPickUpPoint());

                        lstPassengers.add(lstPassenger);


                    }


                }

            }
        }

        // The request wrapper carries the API name, the stored token and the B2B flag; the booking
        // data goes in the nested Payload.
        CommonPayload payload = new CommonPayload();
        payload.setApiname("SaveShoppingCartBookingCommonXMLV1");
        payload.setToken(Pref.getInstance(this).getToken());
        payload.setIsB2B("1");
        Payload rayna_payload = new Payload();
        rayna_payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        rayna_payload.setShoppingTransNo("0");

        rayna_payload.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
        // This second call overwrites the first, so the date sent uses the yyyy/MM/dd/HH/mm
        // pattern in an English locale rather than RaynaUtils FORMAT11.
        rayna_payload.setCurrentDate(new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH).format(Calendar.getInstance().getTime()));
        rayna_payload.setCreditCardCharges(0.0);
        rayna_payload.setPaymentType("" + ModelCheckout.getInstance().getCurrentPaymentType());
        rayna_payload.setPrimaryMailId(ModelPassengerDetail.getInstance().getPrimaryEmailID());
        rayna_payload.setPrimaryMobileNo(ModelPassengerDetail.getInstance().getPrimaryMobileNo());


        // Confirm bookings send IsVouchered "0". Everything else sends "1", including the voucher
        // path, where HandlerCreditLimit clears confirm.
        if (ModelCheckout.getInstance().isConfirm()) {
            rayna_payload.setIsVouchered("0");
        } else {
            rayna_payload.setIsVouchered("1");
        }

        rayna_payload.setLocalCurrency(RaynaCurrencyManager.currentCurrency);
        rayna_payload.setLocalCurrencyFactor("" + RaynaCurrencyManager.currentCurrencyExchangeValue);
        rayna_payload.setHostCountry("");
        rayna_payload.setHostIp("");
        rayna_payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        // Client flags depend on the current white-label host. The first host gets IsBothB2BB2C
        // "1" and B2C false, the second gets "2", sub-user "0" and B2C true, and any other host
        // leaves these fields unset.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("portal.agency-one.example")) {
            rayna_payload.setIsBothB2BB2C("1");
            rayna_payload.setIsB2C(false);
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
                rayna_payload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
            }
        } else if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("preview.shop-two.example")) {
            rayna_payload.setIsBothB2BB2C("2");
            rayna_payload.setSubUserId("0");
            rayna_payload.setIsB2C(true);
        }
        // For the first host this block always sets SubUserId, so users who are not sub-users get
        // "0"; the sub-user case repeats what the block above already set.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("portal.agency-one.example")) {

            if (ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
                rayna_payload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
            } else {
                rayna_payload.setSubUserId("0");
            }
        }
        rayna_payload.setTotalAmount(ModelCheckout.getInstance().getTotalAmount());

        // The same stored user id serves as both the cart user id and the guest user id.
        AppPreference pref = new AppPreference(this);
        String userId = pref.getUserId();
        rayna_payload.setUserCartId(userId);
        rayna_payload.setGuestUserId(userId);
        rayna_payload.setLstPassenger(lstPassengers);

        rayna_payload.setLstHotelAllocation(ModelPassengerDetail.getInstance().getLstHotelAllocations());
        rayna_payload.setLstHotelCancel(ModelPassengerDetail.getInstance().getLstHotelCancelArrayList());
        rayna_payload.setLstRoomRateDetails(ModelPassengerDetail.getInstance().getLstRoomRateArrayList());
        rayna_payload.setLstTimeSlot(ModelPassengerDetail.getInstance().getLstTimeSlotList());
        rayna_payload.setDeviceId("0");

        // Package hotels from the cart are re-sent as hotel search entries. When
        // getAllholtelpkgHotel returns null, HotelSearch is left unset.
        ArrayList<ShoppingCartHotelObject> listhotel = ShoppingCartManger.getShoppingCartManager().getAllholtelpkgHotel();
        if (listhotel != null) {

            List<HotelSearchlst> list = new ArrayList<>();

            for (ShoppingCartHotelObject shoppingCartHotelObject : listhotel) {
                HotelSearchlst hotelSearchlst = new HotelSearchlst();
                hotelSearchlst.setAgentID("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
                hotelSearchlst.setMappingId(shoppingCartHotelObject.getMappingId());
                // Check-in and check-out strings are converted between two RaynaUtils date formats
                // before being sent.
                hotelSearchlst.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT4, RaynaUtils.DATE_FORMAT.FORMAT3, shoppingCartHotelObject.getStrCheckInDate()));
                hotelSearchlst.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT4, RaynaUtils.DATE_FORMAT.FORMAT3, shoppingCartHotelObject.getStrCheckOutDate()));
                hotelSearchlst.setCityID(shoppingCartHotelObject.getCityId());
                hotelSearchlst.setCityName("");
                hotelSearchlst.setCountryCode(shoppingCartHotelObject.getHotelCity());
                hotelSearchlst.setCountryID(shoppingCartHotelObject.getXMLCountryId());
                hotelSearchlst.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
                hotelSearchlst.setHotelID(shoppingCartHotelObject.getHotelId());
                hotelSearchlst.setHotelType("available");
                hotelSearchlst.setIsAvailable(shoppingCartHotelObject.getBookingStatus());
                hotelSearchlst.setIsB2BOrB2C("0");
                hotelSearchlst.setIsMobile("1");
                if (shoppingCartHotelObject.getRoomTypeArrayList() != null && shoppingCartHotelObject.getRoomTypeArrayList().size() > 0) {
                    List<Room> roomList = new ArrayList<>();
                    for (RoomType roomType : shoppingCartHotelObject.getRoomTypeArrayList()) {
                        Room room = new Room();
                        room.setChild1Age("" + roomType.getChildAge1());
                        room.setChild2Age("" + roomType.getChildAge2());
                        room.setNoofAdults("" + roomType.getrNoOfAdults());
                        room.setNoOfChild("" + roomType.getrNoOfChild());
                        room.setRoomNo("" + roomType.getRoomNumber());
                        // Room type follows the adult count: exactly one adult gives Single, and
                        // any other count, zero included, gives Double.
                        if (roomType.getRNoOfAdults() == 1) {
                            room.setRoomType("Single");
                            room.setRoomName("Single");
                        } else {
                            room.setRoomType("Double");
                            room.setRoomName("Double");
                        }
                        roomList.add(room);

                    }
                    hotelSearchlst.setRooms(roomList);
                }
                hotelSearchlst.setNationality(shoppingCartHotelObject.getNationality());
                hotelSearchlst.setResidency(shoppingCartHotelObject.getNationality());
                hotelSearchlst.setStarEnd("5");
                hotelSearchlst.setStarStart("1");
                hotelSearchlst.setNoofNights("" + shoppingCartHotelObject.getNoofNights());
                // The entry is added before its last three fields are set. The list holds the
                // object itself, so location, hotel name and user name still reach the payload.
                list.add(hotelSearchlst);
                hotelSearchlst.setLocation("");
                hotelSearchlst.setHotelName("" + shoppingCartHotelObject.getHotelName());
                hotelSearchlst.setUserName("");


            }

            rayna_payload.setHotelSearch(list);

        }

        // Payment type is set again with the same value as before. The type name sent is the fixed
        // string "Credit Limit", whatever the current payment type is.
        rayna_payload.setPaymentType("" + ModelCheckout.getInstance().getCurrentPaymentType());
        rayna_payload.setPaymentTypeName("Credit Limit");
        rayna_payload.setRateCategoryId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());

        payload.setPayload(rayna_payload);

        Gson gson = new Gson();
        return gson.toJson(payload);
    }


    /**
     * Builds the list of payment options from the white-label settings and hands it to listView
     * through AdapterPaymentOptions. It is called once the credit card charges have been stored.
     */
    private void loadPaymentOptions() {

        List<Payment> paymentlist = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getPayment();
        List<Payment> payments = new ArrayList<>();
        // Working on a copy keeps paymentlist at its full size for the log below. The Payment
        // objects themselves are shared, so the PayOderBy change also shows in the source list.
        payments.addAll(paymentlist);
        for (int i = 0; i < payments.size(); i++) {
            Payment option = payments.get(i);
            // An order value of 2 is rewritten to 0 on the shared object.
            if (option.getPayOderBy() == 2) {
                payments.get(i).setPayOderBy(0);
            }

            // Both branches drop an option whose name contains "Pay By Credit Limit"; the
            // condition on deadline permission and non-refundable bookings changes only the log
            // message.
            if (!ModelLoginDetails.getInstance().getSetterLoginDetails().isCanBookWithinCancellationDeadlIne() && ModelCheckout.getInstance().isNonRefundable()) {

                if (payments.get(i).getPayName().contains("Pay By Credit Limit")) {
                    payments.remove(payments.get(i));
                    Log.d("test", "non refundable booking -  credit limit payment option removed");
                }
            } else {
                if (payments.get(i).getPayName().contains("Pay By Credit Limit")) {
                    payments.remove(payments.get(i));
                    Log.d("test", "Northwind -  credit limit payment option removed");
                }
            }
        }

        Log.d("test", "mPay options " + paymentlist.size());
        Log.d("test", "Actual Pay options " + payments.size());
        List<Payment> listPayment = new ArrayList<>();


        // Only the two listed hosts get an adapter. Agents whose credit type is Credit see every
        // remaining option, and others see only options whose payment type is not "0".
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("portal.agency-one.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.shop-two.example")) {
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCreditType().equalsIgnoreCase("Credit")) {
                listView.setAdapter(new AdapterPaymentOptions(this, payments));
            } else {
                for (int i = 0; i < payments.size(); i++) {
                    if (!payments.get(i).getPaymentType().equalsIgnoreCase("0")) {
                        listPayment.add(payments.get(i));
                    }

                }
                listView.setAdapter(new AdapterPaymentOptions(this, listPayment));

            }
        }
    }

    /**
     * Totals every kind of cart item into the checkout amount. For example, tours 100, visas 50
     * and hotels 300 with no packages give 450. The payment type is set to 1 and the confirm flag
     * is cleared, and so is the voucher-by-card flag a booking's voucher payment leaves set.
     */
    public void creditCard() {
        ModelCheckout.getInstance().setConfirm(false);
        ModelCheckout.getInstance().setVoucherByCreditCard(false);
        ModelCheckout.getInstance().setCurrentPaymentType(ModelCheckout.CREDIT_CARD);
        double price = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice();
        price = price + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice() + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
                + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice() + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice();

        ModelCheckout.getInstance().setTotalAmount(price);
        Intent intent;

        // The method chosen in onCreate from the currency decides the next screen: "Credit/Debit
        // Card" opens CheckoutPaymentInfo, and "PayU Payment" opens RaynaPaymentActivity.
        if (ModelCheckout.getInstance().getPaymentMethod().contains("Credit")) {
            intent = new Intent(ActivityPaymentOptions.this, CheckoutPaymentInfo.class);

        } else {
            intent = new Intent(ActivityPaymentOptions.this, RaynaPaymentActivity.class);

        }

        startActivity(intent);
        // Finishing here removes this screen from the back stack, so leaving the next payment
        // screen does not return to it.
        finish();
    }

    public void Cash() {

    }

    /**
     * Starts a credit-limit booking. Non-refundable bookings go straight to the server limit check
     * without the dialog. Refundable ones open the confirm-or-voucher dialog when the user may
     * voucher; otherwise they save at once as confirmed, with credit deduction and no limit check.
     */
    public void creditLimit() {

        ModelCheckout.getInstance().setCurrentPaymentType(ModelCheckout.CREDIT_LIMIT);

        if (ModelCheckout.getInstance().isNonRefundable()) {
            checkCreditLimit();

        } else {
            if (ModelLoginDetails.getInstance().getSetterLoginDetails().isCanVoucher()) {
                openDialog();
            } else {
                ModelCheckout.getInstance().setConfirm(true);
                saveOnlineBooking(true);
            }
        }


    }

    public void cashCollectedByDriver() {

    }


    /**
     * Back does not call super. finishPaymentActivity instead starts a home screen in a cleared
     * task, which also removes this activity.
     */
    @Override
    public void onBackPressed() {

        finishPaymentActivity();

    }


    @SuppressLint("WrongConstant")
    private void finishPaymentActivity() {
        // For the two listed hosts the target is ActivityHome, and both isTabStand branches build
        // the same intent; any other host returns to RaynaToursActivity. CLEAR_TASK together with
        // NEW_TASK empties the task before the new screen starts.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("portal.agency-one.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("desk.shop-two.example")) {


            if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent intent = new Intent(this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, RaynaToursActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}

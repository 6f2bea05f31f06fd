/*
 * Runs the card payment step of checkout inside a WebView and then saves the booking. onCreate
 * picks the live or sandbox payment page from the stored payment mode and loads it. When that
 * exact URL finishes loading, it registers WebAppInterface as "app" and calls the page's
 * ProcessPayment function with either card details or a redirect choice, plus the cart total. The
 * page reports its result through WebAppInterface.process(). For a voucher paid by card, that
 * result goes back to the checkout screen's handler. Otherwise a successful payment posts the
 * payload built by genratePayLoad to the common API, and HandelerBookingResponse turns the reply
 * into the booking detail screen. totalPrice is only filled in by callJavaScript, so the analytics
 * event and the booking detail intent see zero until the page has loaded.
 */
package com.obmebex.android.checkout;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.obmebex.android.R;
import com.obmebex.android.RaynaToursActivity;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.booking.ActivityBookingDetail;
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
import com.obmebex.android.shoppingcart.ShoppingCartManager;
import com.obmebex.android.shoppingcart.manager.ShoppingCartManger;
import com.obmebex.android.shoppingcart.setters.HotelSearchlst;
import com.obmebex.android.shoppingcart.setters.Room;
import com.obmebex.android.shoppingcart.setters.RoomType;
import com.obmebex.android.shoppingcart.setters.ShoppingCartHotelObject;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.visamodule.PaymentInfoObject;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RaynaPaymentActivity extends AppCompatActivity
{
    private static final String TAG = RaynaPaymentActivity.class.getSimpleName();
    /**
     * Set to true as soon as the page calls process(), whatever status it reports.
     */
    private boolean isTransactionCompleted;
    private WebView webView;
    private ProgressBar progress;
    private ProgressDialog mProgressDialogBooking;
    private String paymentUrl;
    /**
     * Read from preferences when the activity object is constructed, before onCreate runs; true
     * selects the live payment URL and false the sandbox one.
     */
    boolean isLive = Pref.getInstance(this).getPaymentMode();
    /**
     * The amount sent to the payment page, stored unrounded by callJavaScript; it stays 0 until
     * the payment page has finished loading.
     */
    private double totalPrice = 0;
    PayloadBuilder moPurchaseEvent;
    /**
     * Formats with at most two decimals, a dot separator and no trailing zeros whatever the device
     * locale, so 306.0 becomes "306" and 123.456 becomes "123.46".
     */
    private static final DecimalFormat amountFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rayna_payment_layout);

        // Installs the app-wide uncaught exception handler only when the controller flag asks for
        // it; otherwise the default handler stays in place.
        if (RaynaController.isHandleException)
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));

        Log.d("test", "payment mode live " + isLive);
        if (isLive) {
            paymentUrl = getResources().getString(R.string.urlPaymentLive);
        }
        else {
            paymentUrl = getResources().getString(R.string.urlPaymentSandBox);
        }
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Drops earlier entries so back navigation inside the WebView cannot return to a previous
        // payment page.
        webView.clearHistory();
        // Creates the booking dialog up front, so that process() and moveToNextScreen can dismiss
        // it or reuse it later; it is not shown here.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                mProgressDialogBooking = new ProgressDialog(RaynaPaymentActivity.this);
                mProgressDialogBooking.setCanceledOnTouchOutside(false);
                mProgressDialogBooking.setMessage("Please wait, while payment is getting processed");
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            // Decline pages are detected by the URL substring and reported to analytics. Every URL
            // is then loaded in this same WebView, and returning true keeps the gateway's
            // redirects inside the app instead of handing them to a browser.
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                if (url.contains("PaymentGatewayDecline")){
                    trackMoEnageEvent(0);
                }
                Log.d("test", "overriding url : " + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);

                Log.d("test", "onPageFinished, URL : " + url);
                // Only an exact match with the starting payment URL triggers the script call, so
                // pages reached later through gateway redirects do not start a second payment;
                // reloading that same URL would, however.
                if(url.equals(paymentUrl))
                {
                    Log.d("test", "Calling java script..");
                    Log.d("test", "total Agent Buing Price:" + (ShoppingCartManger.getShoppingCartManager().getTotalAgetBuyingPrice()));
                    // Exposes WebAppInterface to the page's JavaScript under the name "app"; the
                    // page calls app.process(...) to report its result.
                    webView.addJavascriptInterface(new WebAppInterface(RaynaPaymentActivity.this), "app");
                    PaymentInfoObject paymentInfoObj = ShoppingCartManager.getInstance().getPaymentInfoObject();
                    // A payment method containing "Credit" sends the stored card fields with the
                    // card gateway name and type "card". If no card info is stored, the screen
                    // closes without calling the page. Any other method sends empty card fields
                    // with type "redirect". The "0.0" amount is a placeholder, because
                    // callJavaScript computes the real total itself.
                    if(ModelCheckout.getInstance().getPaymentMethod().contains("Credit"))
                    {
                        if(paymentInfoObj!=null)
                            callJavaScript(paymentInfoObj.getNameOnCard(), paymentInfoObj.getExpiryMonth(), paymentInfoObj.getExpiryYear(), paymentInfoObj.getCardNo(), paymentInfoObj.getCvcNo(), "0.0", "payfort", "card", ModelPassengerDetail.getInstance().getPrimaryEmailID(), "");
                        else
                            finish();
                    }
                    else
                        callJavaScript("", "", "", "", "", "0.0", "payu", "redirect", ModelPassengerDetail.getInstance().getPrimaryEmailID(), "");

                }
            }

        });


        webView.loadUrl(paymentUrl);
    }

    private static final String CREDIT_CARD_NO = "4111111111111111";
    private static final String CVC = "123";
    private static final String AMOUNT = "150.0";
    private static final String EXP_YEAR = "17";
    private static final String EXP_MONTH =  "05";
    private static final String NAME_ON_CARD = "test";
    private static final String EMAIL = "tester@mail.example";
    private static final String TYPE = "Credit Card";
    private static final String DECLINE = "DECLINE";
    private static final String SUCCESS = "Success";

    /**
     * Computes the charge from the cart, stores it in totalPrice and calls the page's
     * ProcessPayment. The amount sent comes from the cart totals, not from the amount argument.
     */
    private void callJavaScript(String nameOncard, String expMonth, String expYear, String cardNo, String cvcNo, String amount, String paymentGatewayName, String payType, String email, String merchantReference)
    {
        Log.d(TAG, "Email : " + email);
        Log.d(TAG, "PayType : " + payType);
        Log.d(TAG, "PaymentGatewayName :" + paymentGatewayName);
        // Adds the tour, visa, hotel, package hotel and package tour totals, then applies the card
        // charge percentage. Example: tours 200, visa 100, everything else 0 gives 300; a charge
        // of 2 adds 2 × 300 / 100 = 6, giving 306.
        double totalpricewithcreditcardcharges = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() +
                ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice() +
                ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice() +
                ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice() +
                ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
        // add the credit card charges, given in percent
        totalpricewithcreditcardcharges += ModelCheckout.getInstance().getCreditCardCharges() * totalpricewithcreditcardcharges / 100.0;
        // For a voucher paid by card, the cart sum and percentage above are discarded and the
        // checkout's final total is charged instead.
        if (ModelCheckout.getInstance().isVoucherByCreditCard()) {
            // a voucher paid by card: the booking detail's total with its card charges
            totalpricewithcreditcardcharges = ModelCheckout.getInstance().getFinalTotal();
        }
        // 306.0 becomes "306" and 99.456 becomes "99.46". This string is what the page receives,
        // while totalPrice keeps the unrounded value.
        String amt = "" + amountFormat.format(totalpricewithcreditcardcharges);
        totalPrice = totalpricewithcreditcardcharges;
        Log.d("test", "Amount : " + amt);

        // Builds a javascript: URL that calls ProcessPayment with ten single-quoted arguments.
        // Their order has to match the page function's parameter order: name, expiry month, expiry
        // year, card number, CVC, amount, gateway, pay type, email and merchant reference.
        webView.loadUrl("javascript:ProcessPayment('" + escapeJs(nameOncard) + "','" + escapeJs(expMonth) + "', '" + escapeJs(expYear) + "','" + escapeJs(cardNo) + "','" + escapeJs(cvcNo) + "','" + escapeJs(amt) + "','" + escapeJs(paymentGatewayName) + "','" + escapeJs(payType) + "','" + escapeJs(email) + "','" + escapeJs(merchantReference) + "')");
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value)
    {
        // String.valueOf turns a null into the text "null". Backslashes are doubled first, so the
        // backslashes added before quotes are not doubled again. Example: O'Neil becomes O\'Neil.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The toolbar's home arrow leaves through the same root-screen restart as the back button.
        switch (id) {
            case android.R.id.home:
                finishPaymentActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * trackId is the payment id reported by the page. The POST runs on ThreadGetResponsePost, and
     * its response string arrives as a Message on HandelerBookingResponse.
     */
    private void saveOnlineBooking(String trackId)
    {
        String payload = genratePayLoad(trackId);
        String url = getResources().getString(R.string.commonApiDetail);
        new ThreadGetResponsePost(RaynaPaymentActivity.this, new HandelerBookingResponse(), url, payload).execute();
    }


    /**
     * Flattens the passenger detail items into one LstPassenger list. A tour gives one entry from
     * its first traveller. A visa gives one entry per traveller, with the first as lead. A hotel
     * gives, for each room, its adults and then its children, and only the first adult of the
     * first room is lead. The list is then wrapped with the booking totals, cart lists and hotel
     * search data into a CommonPayload, which Gson serializes to JSON.
     */
    private String genratePayLoad(String trackId) {
        ArrayList<SetterMainDetail> mainDetails = ModelPassengerDetail.getInstance().getListSetterMainDetails();
        ArrayList<LstPassenger> lstPassengerArrayList = new ArrayList<>();
        for (int i = 0; i < mainDetails.size(); i++) {
            SetterMainDetail pSetterMainDetail = mainDetails.get(i);
            if (pSetterMainDetail.getItemType() == SetterMainDetail.ITEM_TOUR) {
                //City Tour
                LstPassenger lstPassenger = new LstPassenger();
                lstPassenger.setUserCartId(pSetterMainDetail.getUserShoppingCartId());
                lstPassenger.setServiceType("City Tour");
                // Requires each tour item to have at least one traveller; an empty list throws
                // IndexOutOfBoundsException before anything is sent. Names are trimmed of
                // surrounding spaces.
                lstPassenger.setFirstName(pSetterMainDetail.getListSetterItems().get(0).getFirstName().trim());
                lstPassenger.setLastName(pSetterMainDetail.getListSetterItems().get(0).getLastname().trim());
                lstPassenger.setAgentReferenceNo(ModelCheckout.getInstance().getAgentReferenceNo());
                lstPassenger.setLstPickup(pSetterMainDetail.getLstPickupList());
                lstPassenger.setLstOperationsDetailses(pSetterMainDetail.getLstOperationsDetails());
                lstPassenger.setPassport("");
                lstPassenger.setLead("1");
                lstPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                lstPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                lstPassenger.setNationlity("");
                lstPassenger.setPaxType("adult");
                lstPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                lstPassenger.setPrefix(pSetterMainDetail.getListSetterItems().get(0).getPrefix());

                // Gender is sent empty for tours
                lstPassenger.setGender("");
                lstPassenger.setChildAge("0");

                // Sent as the string "1" for combo tours and "0" otherwise.
                if (pSetterMainDetail.isCombo())
                    lstPassenger.setIsCombo("1");
                else
                    lstPassenger.setIsCombo("0");

                lstPassengerArrayList.add(lstPassenger);

            }
            else if (pSetterMainDetail.getItemType() == SetterMainDetail.ITEM_VISA) {
                //Visa Application
                ArrayList<SetterItem> visaPassengerList = pSetterMainDetail.getListSetterItems();
                for (int traveller = 0; traveller < visaPassengerList.size(); traveller++) {
                    LstPassenger lstPassenger = new LstPassenger();
                    lstPassenger.setUserCartId(pSetterMainDetail.getUserShoppingCartId());
                    lstPassenger.setServiceType("Visa");
                    lstPassenger.setFirstName(visaPassengerList.get(traveller).getFirstName().trim());
                    lstPassenger.setLastName(visaPassengerList.get(traveller).getLastname().trim());
                    lstPassenger.setPickUp(visaPassengerList.get(traveller).getPickUpPoint());
                    lstPassenger.setPassport(visaPassengerList.get(traveller).getPassportNumber());
                    // Only the first traveller of each visa item is marked as lead.
                    if (traveller == 0)
                        lstPassenger.setLead("1");
                    else
                        lstPassenger.setLead("0");
                    lstPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                    lstPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                    lstPassenger.setNationlity("");
                    Log.d("test", "pref:"+ visaPassengerList.get(traveller).getPrefix());
                    lstPassenger.setPrefix(visaPassengerList.get(traveller).getPrefix());
                    lstPassenger.setPaxType("adult");
                    lstPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                    lstPassengerArrayList.add(lstPassenger);
                }
            }
            else if (pSetterMainDetail.getItemType() == SetterMainDetail.ITEM_HOTEL) {
                //Hotel
                ArrayList<SetterHotelItem> pSetterHotelItems = pSetterMainDetail.getSetterHotelItems();

                for (int room = 0; room < pSetterHotelItems.size(); room++)
                {
                    //here we have to put ParentItem details

                    for (int j = 0; j < pSetterHotelItems.get(room).getParentsItemDetailList().size(); j++)
                    {
                        SetterItem pSetterItem = pSetterHotelItems.get(room).getParentsItemDetailList().get(j);
                        LstPassenger lstPassenger = new LstPassenger();
                        lstPassenger.setUserCartId(pSetterMainDetail.getUserShoppingCartId());
                        lstPassenger.setServiceType("Hotel");
                        lstPassenger.setFirstName(pSetterItem.getFirstName().trim());
                        lstPassenger.setLastName(pSetterItem.getLastname().trim());
                        lstPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                        lstPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                        lstPassenger.setNationlity(pSetterMainDetail.getNationality());
                        lstPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                        lstPassenger.setPrefix(pSetterItem.getPrefix());
                        // Gender is derived from the prefix. "Mr." (trimmed, any case) gives Male,
                        // and any other prefix, such as "Mrs." or "Mr" without the dot, gives
                        // Female. A null prefix throws here.
                        if(pSetterItem.getPrefix().trim().equalsIgnoreCase("Mr."))
                            lstPassenger.setGender("Male");
                        else
                            lstPassenger.setGender("Female");

                        // Only the first adult of the first room is lead, so a booking with two
                        // rooms of two adults each has exactly one lead among its four adult
                        // entries.
                        if (room == 0 && j == 0)
                        {
                            lstPassenger.setLead("1");
                            lstPassenger.setIsLead("1");
                        }
                        else {
                            lstPassenger.setLead("0");
                            lstPassenger.setIsLead("0");
                        }
                        lstPassenger.setRoomNo(pSetterItem.getRoomNo());
                        lstPassenger.setRoomType(pSetterItem.getOccupancy());
                        lstPassenger.setPaxType("Adult");
                        // The item's age is copied for adults as well as for children.
                        lstPassenger.setChildAge(pSetterItem.getAge());
                        lstPassenger.setIsCombo("0");
                        lstPassenger.setPickUp(pSetterItem.getPickUpPoint());
                        lstPassengerArrayList.add(lstPassenger);
                    }

                    //here we will put Children Details
                    for (int j = 0; j < pSetterHotelItems.get(room).getChildrenItemDetailList().size(); j++)
                    {
                        SetterItem pSetterItem = pSetterHotelItems.get(room).getChildrenItemDetailList().get(j);

                        LstPassenger lstPassenger = new LstPassenger();
                        lstPassenger.setUserCartId(pSetterMainDetail.getUserShoppingCartId());
                        lstPassenger.setServiceType("Hotel");
                        lstPassenger.setFirstName(pSetterItem.getFirstName().trim());
                        lstPassenger.setLastName(pSetterItem.getLastname().trim());
                        lstPassenger.setEmail(ModelPassengerDetail.getInstance().getPrimaryEmailID());
                        lstPassenger.setMobile(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
                        lstPassenger.setNationlity(pSetterMainDetail.getNationality());
                        lstPassenger.setMessage(ModelPassengerDetail.getInstance().getUserRemark());
                        lstPassenger.setPrefix(pSetterItem.getPrefix());
                        if(pSetterItem.getPrefix().trim().equalsIgnoreCase("Mr."))
                            lstPassenger.setGender("Male");
                        else
                            lstPassenger.setGender("Female");

                        // Children are never marked as lead, even in the first room.
                        lstPassenger.setLead("0");
                        lstPassenger.setIsLead("0");


                        lstPassenger.setRoomNo(pSetterItem.getRoomNo());
                        lstPassenger.setRoomType(pSetterItem.getOccupancy());
                        lstPassenger.setPaxType("Child");
                        lstPassenger.setChildAge(pSetterItem.getAge());
                        lstPassenger.setIsCombo("0");
                        lstPassenger.setPickUp(pSetterItem.getPickUpPoint());
                        lstPassengerArrayList.add(lstPassenger);
                    }
                }
            }
        }


        // The outer envelope names the server method, carries the stored session token and marks
        // the call as B2B; the booking itself goes in the Payload body.
        CommonPayload payload = new CommonPayload();
        payload.setApiname("SaveShoppingCartBookingCommonXMLV1");
        payload.setToken(Pref.getInstance(this).getToken());
        payload.setIsB2B("1");
        PayloadBuilder payloadBuilder = new PayloadBuilder();
        payloadBuilder.putAttrString("PhoneNumber",ModelPassengerDetail.getInstance().getPrimaryMobileNo())
                .putAttrString("EmailID",ModelPassengerDetail.getInstance().getPrimaryEmailID())
                .putAttrString("GrandTotal", "" + ModelCheckout.getInstance().getTotalAmount() + "")
                .putAttrString("BookingDate", RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()))
                .putAttrString("PaymentMode", "Card Payment");


        Payload body = new Payload();
        // Uses the agent id of the first home entry from the white-label details; an empty home
        // list throws here.
        body.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());

        // The gateway's payment id is sent as the shopping transaction number, linking the saved
        // booking to the charge.
        body.setShoppingTransNo(trackId);
        body.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
        // This later call sets the value that is sent: year, month, day, hour and minute joined by
        // slashes, using English digits.
        body.setCurrentDate(new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH).format(Calendar.getInstance().getTime()));
        Log.d("test", "V1 credit card charges " + ModelCheckout.getInstance().getCreditCardCharges());
        body.setCreditCardCharges(ModelCheckout.getInstance().getCreditCardCharges());
        body.setPaymentType(""+ModelCheckout.getInstance().getCurrentPaymentType());
        body.setPrimaryMailId(ModelPassengerDetail.getInstance().getPrimaryEmailID());
        body.setPrimaryMobileNo(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
        // A confirmed checkout sends IsVouchered "0" so vouchering happens later; otherwise "1".
        if (ModelCheckout.getInstance().isConfirm()) {
            // Voucher later
            body.setIsVouchered("0");
        } else {
            body.setIsVouchered("1");
        }


        // Sends the currency selected in the app and its exchange factor as text.
        body.setLocalCurrency(RaynaCurrencyManager.currentCurrency);
        body.setLocalCurrencyFactor(""+RaynaCurrencyManager.currentCurrencyExchangeValue);

        body.setHostCountry("");
        body.setHostIp("");
        body.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        // The current site URL decides the B2B/B2C flags. The first host gets IsBothB2BB2C "1", is
        // not B2C and may carry a sub-user id. The second host gets "2", sub-user "0" and B2C. Any
        // other host leaves these fields unset.
        if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.obmebex.com"))
        {
            body.setIsBothB2BB2C("1");
            body.setIsB2C(false);
            if(ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser())
            {
                body.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
            }
        }
        else if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("staging.raynatours.com"))
        {
            body.setIsBothB2BB2C("2");
            body.setSubUserId("0");
            body.setIsB2C(true);
        }
        // For the first host, the sub-user id is set on both paths: the logged-in sub-user's id,
        // or "0" for a main user.
        if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.obmebex.com"))
        {
            if(ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
                body.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
            }
            else {
                body.setSubUserId("0");
            }
        }
        Log.d("test","V1 Total Amount "+ModelCheckout.getInstance().getTotalAmount());
        body.setTotalAmount(ModelCheckout.getInstance().getTotalAmount());
        // The same stored user id is sent as both the cart id and the guest user id.
        AppPreference appPref = new AppPreference(RaynaPaymentActivity.this);
        String userId = appPref.getUserId();
        body.setUserCartId(userId);
        body.setGuestUserId(userId);
        body.setLstPassenger(lstPassengerArrayList);
        body.setLstHotelAllocation(ModelPassengerDetail.getInstance().getLstHotelAllocations());
        body.setLstHotelCancel(ModelPassengerDetail.getInstance().getLstHotelCancelArrayList());
        body.setLstRoomRateDetails(ModelPassengerDetail.getInstance().getLstRoomRateArrayList());
        body.setLstTimeSlot(ModelPassengerDetail.getInstance().getLstTimeSlotList());
        body.setDeviceId("0");
        //hotel
        ArrayList<ShoppingCartHotelObject> allholtelpkgHotel= ShoppingCartManger.getShoppingCartManager().getAllholtelpkgHotel();
        if(allholtelpkgHotel!=null){
            List<HotelSearchlst> hotelSearchlstList=new ArrayList<>();
            for (ShoppingCartHotelObject pShoppingCartHotelObject:allholtelpkgHotel) {
                HotelSearchlst hotelSearchlst=new HotelSearchlst();
                hotelSearchlst.setAgentID(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
                hotelSearchlst.setMappingId(pShoppingCartHotelObject.getMappingId());
                // Check-in and check-out strings are converted from the cart's FORMAT3
                // representation to FORMAT4.
                hotelSearchlst.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT4, RaynaUtils.DATE_FORMAT.FORMAT3,pShoppingCartHotelObject.getStrCheckInDate()));
                hotelSearchlst.setCheckOutDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT4, RaynaUtils.DATE_FORMAT.FORMAT3,pShoppingCartHotelObject.getStrCheckOutDate()));
                hotelSearchlst.setCityID(pShoppingCartHotelObject.getCityId());
                hotelSearchlst.setCityName("");
                hotelSearchlst.setCountryCode(pShoppingCartHotelObject.getHotelCity());
                hotelSearchlst.setCountryID(pShoppingCartHotelObject.getXMLCountryId());
                hotelSearchlst.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
                hotelSearchlst.setHotelID(pShoppingCartHotelObject.getHotelId());
                hotelSearchlst.setHotelType("available");
                hotelSearchlst.setIsAvailable(pShoppingCartHotelObject.getBookingStatus());
                hotelSearchlst.setIsB2BOrB2C("0");
                hotelSearchlst.setIsMobile("1");
                // Rooms are attached only when the hotel has at least one room type; otherwise
                // Rooms stays unset for that hotel.
                if(pShoppingCartHotelObject.getRoomTypeArrayList()!=null && pShoppingCartHotelObject.getRoomTypeArrayList().size()>0){
                    List<Room>roomList=new ArrayList<>();
                    for (RoomType roomType:pShoppingCartHotelObject.getRoomTypeArrayList())
                    {
                        Room room=new Room();
                        room.setChild1Age(""+roomType.getChildAge1());
                        room.setChild2Age(""+roomType.getChildAge2());
                        room.setNoofAdults(""+roomType.getrNoOfAdults());
                        room.setNoOfChild(""+roomType.getrNoOfChild());
                        room.setRoomNo(""+roomType.getRoomNumber());
                        // Exactly one adult gives "Single". Any other adult count, including three
                        // or zero, gives "Double".
                        if(roomType.getRNoOfAdults()==1)
                        {
                            room.setRoomType("Single");
                            room.setRoomName("Single");
                        }
                        else
                        {
                            room.setRoomType("Double");
                            room.setRoomName("Double");
                        }
                        roomList.add(room);
                    }
                    hotelSearchlst.setRooms(roomList);
                }
                hotelSearchlst.setNationality(pShoppingCartHotelObject.getNationality());
                hotelSearchlst.setResidency(pShoppingCartHotelObject.getNationality());
                hotelSearchlst.setStarEnd("5");
                hotelSearchlst.setStarStart("1");
                hotelSearchlst.setNoofNights(""+pShoppingCartHotelObject.getNoofNights());
                // The object is added to the list before its last fields are set. This is harmless
                // because the list holds the same reference, so location, hotel name and user name
                // still appear in the payload.
                hotelSearchlstList.add(hotelSearchlst);

                hotelSearchlst.setLocation("");
                hotelSearchlst.setHotelName(""+pShoppingCartHotelObject.getHotelName());
                hotelSearchlst.setUserName("");
            }

            body.setHotelSearch(hotelSearchlstList);
        }
        // Payment type is set again, together with the fixed "Credit Card" name, just before the
        // body is attached to the envelope.
        body.setPaymentType(""+ModelCheckout.getInstance().getCurrentPaymentType());
        body.setPaymentTypeName("Credit Card");
        body.setRateCategoryId(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        payload.setPayload(body);
        // Gson serializes the envelope and body fields as they stand; unset fields follow Gson's
        // default null handling.
        return new Gson().toJson(payload);
    }

    @Override
    public void onBackPressed()
    {
        // Back leaves through the root-screen restart instead of returning to the checkout screen.
        finishPaymentActivity();
    }
    /*
    * Handles the response of the save booking API
    * */
    public class HandelerBookingResponse extends Handler
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is taken to be the raw response string. A null response only shows an error
            // toast and leaves this screen open.
            String pResponse = (String)msg.obj;
            Log.d("test","Response:"+pResponse);
            if(pResponse!=null)
            {
                JSONObject jsonObject= null;
                try {
                    jsonObject = new JSONObject(pResponse);
                    // Status 1 means saved. The cart count and the tour, visa and hotel totals are
                    // reset. The booking detail screen opens with the returned ReferenceNo and
                    // totalPrice, cached hotel data is cleared, and this screen closes. A missing
                    // Status or ReferenceNo throws JSONException, which leads to the catch below.
                    if(jsonObject.getInt("Status")==1)
                    {
                        Pref.getInstance(RaynaPaymentActivity.this).setShoppingCartCount("0");
                        if(ShoppingCartManger.getShoppingCartManager()!=null)
                            ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(0);
                        ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0);
                        ShoppingCartManger.getShoppingCartManager().setTotalHotelPrice(0);

                        Intent intent = new Intent(RaynaPaymentActivity.this, ActivityBookingDetail.class);
                        intent.putExtra("REF", jsonObject.getString("ReferenceNo"));
                        intent.putExtra("isfromPayment", true);
                        intent.putExtra("total_price", totalPrice);
                        intent.putExtra("IS_FROM_MY_BOOKING", false);
                        RaynaPaymentActivity.this.startActivity(intent);
                        ModelHotelData.getInstance().setHotelData(null);
                        RaynaPaymentActivity.this.finish();

                    }
                    else
                    {
                        // Any other status shows the server's Description and closes the screen.
                        Toasty.error(RaynaPaymentActivity.this, jsonObject.getString("Description"), Toast.LENGTH_SHORT).show();
                        RaynaPaymentActivity.this.finish();
                    }
                } catch (JSONException e) {
                    // Unparsable JSON or a missing key shows a generic error toast and closes the
                    // screen.
                    Log.d("test","booking failed "+e.toString());
                    e.printStackTrace();
                    Toasty.error(RaynaPaymentActivity.this, "some problem in booking save", Toast.LENGTH_SHORT).show();
                    RaynaPaymentActivity.this.finish();
                }
            }
            else
            {
                Toasty.error(RaynaPaymentActivity.this, "some problem in booking save", Toast.LENGTH_SHORT).show();
            }

        }
    }


    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context context) {
            mContext = context;
        }

        /** Receives the payment result from the web page */
        @JavascriptInterface
        public void process(String orderId, String paymentId, String status) {
            Log.d("test", "process...");
            Log.d("test", "Order: " + orderId + " payid: " + paymentId + " status :" + status);
            // For a voucher paid by card, the result goes back to the checkout screen whatever the
            // status. This relies on the checkout having set its payment response handler.
            isTransactionCompleted = true;

            if (ModelCheckout.getInstance().isVoucherByCreditCard()) {
                Runnable handleUI = new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressDialogBooking != null)
                            mProgressDialogBooking.dismiss();
                    }
                };
                runOnUiThread(handleUI);
                clearPaymentinfoData();

                // hand the result back to the checkout screen
                Message msg = new Message();
                // The handler receives the status and payment id joined by "#@#", for example
                // "Success#@#abc1" for status Success and id abc1.
                msg.obj = status+"#@#"+paymentId;
                ModelCheckout.getInstance().getPaymentResponseHandler().sendMessage(msg);
                RaynaPaymentActivity.this.finish();
            } else {
                // Status matching is case-insensitive. On success the event is tracked and the
                // save request starts without waiting; the booking result later arrives on
                // HandelerBookingResponse. Any status other than success or decline changes
                // nothing beyond the flag set above, and the screen stays open.
                if (status.equalsIgnoreCase(SUCCESS)) {
                    trackMoEnageEvent(1);
                    saveOnlineBooking(paymentId);
                    Runnable handleUI = new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialogBooking != null)
                                mProgressDialogBooking.dismiss();
                        }
                    };
                    runOnUiThread(handleUI);
                    // Stored card details are removed once the payment has gone through, so they
                    // are not kept after this point.
                    clearPaymentinfoData();
                    moveToNextScreen();
                } else if (status.equalsIgnoreCase(DECLINE)) {
                    trackMoEnageEvent(0);
                    Log.d("test", "Declining,hence finishing");
                    Runnable handleUI = new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RaynaPaymentActivity.this, "Payment declined, please try again", Toast.LENGTH_SHORT).show();
                        }
                    };
                    runOnUiThread(handleUI);

                    RaynaPaymentActivity.this.finish();
                }
            }
        }

        /**
         * Runs on the UI thread. It creates the dialog if it is missing and changes its message to
         * the booking text while the save request is in flight.
         */
        public void moveToNextScreen() {
            Log.d("test", "Calling moving to next screen");
            Runnable handleUI = new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialogBooking == null)
                        mProgressDialogBooking = new ProgressDialog(mContext);
                    mProgressDialogBooking.setMessage("Payment Successful, please wait we are booking..");
                    mProgressDialogBooking.setCanceledOnTouchOutside(false);

                }
            };
            runOnUiThread(handleUI);

        }

    }

    /**
     * Restarts the flow at a root screen. For the first host the root is ActivityHome under either
     * tab setting; every other host uses RaynaToursActivity. CLEAR_TOP and NEW_TASK, plus
     * CLEAR_TASK where the platform supports it, empty the task so this screen and the checkout
     * screens behind it are removed.
     */
    @SuppressLint("WrongConstant")
    private void finishPaymentActivity() {
        if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.obmebex.com")) {
            if(ModelWhiteLableAPIDetails.geInstance().isTabStand())
            {
                Intent intent = new Intent(this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);
            }else
            {
                Intent intent = new Intent(this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);
            }
        }
        else
        {
            Intent newIntent = new Intent(this, RaynaToursActivity.class);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                newIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            this.startActivity(newIntent);
        }
    }



    /**
     * Drops the card details held by the shopping cart manager. Any exception is only printed, so
     * clearing cannot interrupt the payment result handling.
     */
    void clearPaymentinfoData() {
        try {
            ShoppingCartManager.getInstance().setPaymentInfoObject(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an analytics event only when the MoEngage preference equals 1. In AED, Price is
     * totalPrice as is. In any other currency it is totalPrice divided by the exchange value and
     * rounded to two decimals, so 306 with a factor of 4 gives 76.5. PriceInAed is always the raw
     * totalPrice.
     */
    private void trackMoEnageEvent(int flag)
    {
        if (Pref.getInstance(this).getIsMoengage() == 1) {
            PayloadBuilder purchaseEvent = new PayloadBuilder();
            purchaseEvent.putAttrString("Price", ""+(RaynaCurrencyManager.currentCurrency.equals("AED")  ? totalPrice : Double.valueOf(amountFormat.format(totalPrice/RaynaCurrencyManager.currentCurrencyExchangeValue))))
                    .putAttrString("PriceInAed", ""+totalPrice).putAttrString("DeviceId",Pref.getInstance(this).getdeviceId())
                    .putAttrString("AgentId",Pref.getInstance(this).getAgentId())
                    .putAttrString("Currency",RaynaCurrencyManager.currentCurrency);
            // A flag of 1 records "Pay Now"; any other value records "Payment Declined".
            if(flag == 1)
            {
                // Success
                MoEHelper.getInstance(this).trackEvent("Pay Now",purchaseEvent);
                Log.d("test","Track Event: Pay Now");
            }
            else
            {
                // Decline
                MoEHelper.getInstance(this).trackEvent("Payment Declined",purchaseEvent);
                Log.d("test","Track Event: Payment Declined");
            }

        }
    }

}

/*
 * Shows the user's shopping cart of tours, visas, hotels and holiday packages in tabbed fragments,
 * applies offer codes, and re-prices the cart before checkout. On start it posts an offer-status
 * update and then fetches the cart list. That reply is parsed into lists kept on the shared
 * ShoppingCartManger singleton, which the tab fragments and the totals read. Checkout builds a
 * latest-rates request from those lists and compares the re-rated total with the stored one. It
 * then either opens checkout or shows a price-change dialog whose confirmation saves the new
 * rates. Network replies arrive through inner Handler subclasses, so each step of a flow continues
 * in the next handler.
 */
package com.obmebex.android.shoppingcart;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.obmebex.android.R;
import com.obmebex.android.RaynaToursActivity;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.checkout.CheckoutActivity;
import com.obmebex.android.checkupdatedrate.CancellationDetail;
import com.obmebex.android.checkupdatedrate.ModelUpdatedRates;
import com.obmebex.android.checkupdatedrate.SetterUpdatedRates;
import com.obmebex.android.checkupdatedrate.SetterUpdatedSaveData;
import com.obmebex.android.checkupdatedrate.parser.ParserUpdatedRate;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.copuncode.setters.SetterCouponCodeResponse;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.hotel.payload.RoomDetails;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.obmebex.utils.Utils;
import com.obmebex.android.shoppingcart.adapters.AdapterShoppingCart;
import com.obmebex.android.shoppingcart.adapters.AdapterUpdateRateDialog;
import com.obmebex.android.shoppingcart.fragments.CustomDialogFragment;
import com.obmebex.android.shoppingcart.fragments.FragmentHolidayShoppingCart;
import com.obmebex.android.shoppingcart.fragments.FragmentHotelShoppingCart;
import com.obmebex.android.shoppingcart.fragments.FragmentTourShopingCartQr;
import com.obmebex.android.shoppingcart.fragments.FragmentVisaShoppingCart;
import com.obmebex.android.shoppingcart.listners.OnOfferApplied;
import com.obmebex.android.shoppingcart.listners.ViewPagerDeleteListener;
import com.obmebex.android.shoppingcart.manager.ShoppingCartManger;
import com.obmebex.android.shoppingcart.parser.ShoppingCartParser;
import com.obmebex.android.shoppingcart.setters.AllServiceType;
import com.obmebex.android.shoppingcart.setters.CartIndexControl;
import com.obmebex.android.shoppingcart.setters.CartIndexItem;
import com.obmebex.android.shoppingcart.setters.ExtraHotelParams;
import com.obmebex.android.shoppingcart.setters.ItemList;
import com.obmebex.android.shoppingcart.setters.LstShoppingCart;
import com.obmebex.android.shoppingcart.setters.LstVisaCart;
import com.obmebex.android.shoppingcart.setters.ObjectUpdatedRatesDetail;
import com.obmebex.android.shoppingcart.setters.RoomType;
import com.obmebex.android.shoppingcart.setters.SetterGetShoppingCartResponse;
import com.obmebex.android.shoppingcart.setters.ShoppingCartHotelObject;
import com.obmebex.android.shoppingcart.threads.ThreadGetUpdatedRates;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.ActivityNewCategory;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.tourmodule.setters.TimeSlot;
import com.obmebex.android.tourmodule.setters.Tour;
import com.obmebex.android.tourmodule.setters.TourRateOption;
import com.obmebex.android.visamodule.visasetter.SetterVisaPayload;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Activity behind the cart screen. It listens to its own buttons, is told by a fragment through
 * fragmentDelete when an item is removed, observes ShoppingCartManger so update() can switch
 * between the empty-cart text and the cart views, and accepts offer responses through
 * onOfferResponseReceived, which are handled exactly like its own coupon replies. Most state lives
 * in the manager singleton rather than in this activity, so any method here that reads totals or
 * lists depends on HandelrShoppingCart having stored them first.
 */
public class ActivityShoppingCart extends AppCompatActivity implements View.OnClickListener, ViewPagerDeleteListener, Observer, OnOfferApplied {

    PayloadBuilder moRemoveFromCart;
    /**
     * Formats to at most two decimals and drops trailing zeros, e.g. 123.456 becomes "123.46" and
     * 10.50 becomes "10.5". English symbols keep '.' as the decimal separator, which the
     * Double.valueOf calls in setData need; a comma separator from another locale would make that
     * parse throw NumberFormatException.
     */
    private static final DecimalFormat twoDecimals = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    private ProgressBar mProgressBar;
    private Toolbar toolbar;
    private ImageView backArrowImage;
    private Button clearButton;
    private Button couponApplyButton;
    private EditText couponEditText;
    private LinearLayout linearLayout;
    private TextView txt_emptyCart;
    private TextView have_coupon;
    /**
     * Built fresh by each openDialog call. nextTV, priceChangeTV and skipTV below are views inside
     * it and stay null until the first dialog is opened, which is why updateViewButton and
     * dismissDialogAndCheckout check for null before touching them.
     */
    private Dialog rateChangePopUp;
    private TextView nextTV;
    private TextView priceChangeTV;
    private TextView skipTV;
    private HashMap<String, Object> productDetails;
    // Cart Display
    private TextView shoppingCartCount;
    private TextView shoppingCartTotalPriceTextView, txtCurrentTotalLabel;
    private Button btnCheckOut;
    private ViewPager viewPager;
    private TabLayout slidingTabLayout;
    private HashMap<String, ObjectUpdatedRatesDetail> updatedRatesDetailHashMap;
    /**
     * Read from a resource boolean; showOfferDialog uses it to show the offer screen as a floating
     * dialog when true or as a full-screen fragment added over the content when false.
     */
    private boolean mIsLargeLayout;
    /**
     * Tab fragments in the order tour, visa, hotel, holiday, holding only the categories that
     * currently have items. Index 0 is therefore the tour fragment only when tours exist, and the
     * visa fragment moves to index 1 or 0 depending on that; the casts in applyCouponCodeDiscount
     * and HandelrShoppingCart rely on this order. Replaced by HandelrShoppingCart and
     * updateListAdapter.
     */
    ArrayList<Fragment> listFragment;
    /**
     * When true, the cart-list handler starts the checkout re-pricing (priceChangeSavings) by
     * itself as soon as the cart has loaded, so the user lands straight in the rate check.
     */
    private boolean isForPaymentInfo;
    /**
     * "0" or "1", sent as the card-apply flag of the offer request. applyResponse reads it to
     * decide whether a card offer still needs the card number check ("0") or has already passed it
     * ("1").
     */
    private String cardApplied;
    /** The code, tour option and cart line of the last offer request; a card offer's retry sends them again. */
    private String offerCode;
    private int offerTourId;
    private String offerCartId;
    private SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
    private AlertDialog alertDialog;
    private AdapterShoppingCart adapterShoppingCart;

    /**
     * Set from intent extras in onCreate; on the first cart load HandelrShoppingCart uses them, in
     * this order of precedence, to choose which tab opens.
     */
    private boolean isFromVisa;
    private boolean isFromHotel;
    private boolean isFromTour;
    private boolean isFromHoliday;
    /**
     * Last cart list parsed by HandelrShoppingCart; kept as a field so the parsed response
     * outlives the handler call.
     */
    SetterGetShoppingCartResponse shoppingCartResponse;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before Utils.overrideFonts and initViews look up views inside it.
        setContentView(R.layout.new_shoping_cart);

        mIsLargeLayout = getResources().getBoolean(R.bool.large_layout);
        Utils.overrideFonts(this, findViewById(android.R.id.content));
        // Registers for cart changes on the singleton; onDestroy removes the registration so the
        // singleton stops holding and calling a destroyed activity.
        ShoppingCartManger.getShoppingCartManager().addObserver(this);

        //-----handle exception---
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));

        // The entry flags are read before initViews because initViews starts the request chain
        // whose final handler uses them to pick the opening tab.
        if (getIntent().getExtras() != null) {
            Log.d("test", "is visa" + isFromVisa);
            isFromVisa = getIntent().getBooleanExtra("IS_FROM_VISA", false);
            isFromHotel = getIntent().getBooleanExtra("IS_FROM_HOTEL", false);
            isFromTour = getIntent().getBooleanExtra("IS_FROM_TOUR", false);
            isFromHoliday = getIntent().getBooleanExtra("IS_FROM_HOLIDAY", false);

        }

        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in onCreate; without it the singleton would keep this activity
        // reachable and call update() on views that are gone.
        ShoppingCartManger.getShoppingCartManager().deleteObserver(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Binds the toolbar, coupon field and cart views, wires the click listeners, reads the
     * payment-info flag and ends by sending the offer-status request. Listeners and fields must be
     * in place before that last call, since its reply leads to getShoppingCart and then to code
     * that uses mProgressBar, viewPager, slidingTabLayout and the toolbar.
     */
    public void initViews() {
        txtCurrentTotalLabel = findViewById(R.id.txtShopingCartCurrentTotalLabel);
        toolbar = findViewById(R.id.toolbar);
        have_coupon = findViewById(R.id.have_coupon);

        // The toolbar's drawer icon is reused as a back arrow; onClick handles its id,
        // sliding_drawer, as navigation away from the cart.
        backArrowImage = toolbar.findViewById(R.id.sliding_drawer);
        shoppingCartCount = toolbar.findViewById(R.id.shopping_cart_count);

        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);

        backArrowImage.setOnClickListener(this);

        have_coupon.setOnClickListener(this);

        linearLayout = findViewById(R.id.linearLayout);
        txt_emptyCart = findViewById(R.id.txt_emptyCart);
        txt_emptyCart.setVisibility(View.GONE);

        couponEditText = findViewById(R.id.cupn_no_edit);
        clearButton = findViewById(R.id.clearable_button_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponEditText.setText("");
            }
        });

        // Shows the clear button only while the coupon field has text: typing "A" makes it
        // visible, deleting back to an empty field hides it again.
        couponEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0)
                    clearButton.setVisibility(View.VISIBLE);
                else
                    clearButton.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // For the concierge key URL the coupon row is shown and the field accepts numbers only; on
        // the concierge host the apply button treats that text as a discount amount
        // (checkBuingRatesForGivingDiscount) instead of an offer code.
        if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("concierge")) {
            findViewById(R.id.relayShoppingCartCoupenCode).setVisibility(View.VISIBLE);
            couponEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        shoppingCartTotalPriceTextView = findViewById(R.id.shopping_cart_total);
        couponApplyButton = findViewById(R.id.cupon_apply_btn);
        setSupportActionBar(toolbar);
        // Keeps the soft keyboard closed when the screen opens even though the coupon field can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mProgressBar = findViewById(R.id.tourlist_progressBar);

        btnCheckOut = findViewById(R.id.shopping_cart_checkout_button);
        btnCheckOut.setOnClickListener(this);
        Button button = findViewById(R.id.shopping_cart_continue_shopping_button);
        button.setOnClickListener(this);
        couponApplyButton.setOnClickListener(this);
        shoppingCartCount.setVisibility(View.VISIBLE);
        viewPager = findViewById(R.id.viewPagerShoppingCart);
        slidingTabLayout = findViewById(R.id.slidingTabLayShoppingCart);

        // Without extras, or without this particular extra, the flag stays false so the cart loads
        // without starting the rate check.
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("is_for_payment_info"))
                isForPaymentInfo = getIntent().getBooleanExtra("is_for_payment_info", false);
            else
                isForPaymentInfo = false;

        } else
            isForPaymentInfo = false;

        // First request of the start-up chain; its handler calls getShoppingCart(false), which
        // loads and shows the cart.
        updateCouponCodeStatus();
    }

    /**
     * Posts UpdateOfferCartStatus for the cart identified by the stored user id. The progress bar
     * shown here is hidden in HandlerUpdateCouponCodeStatus, which fetches the cart list for any
     * non-null reply, so the cart is never loaded if this request returns null.
     */
    private void updateCouponCodeStatus() {
        mProgressBar.setVisibility(View.VISIBLE);
        CommonPayload mPayload = new CommonPayload();
        mPayload.setApiname("UpdateOfferCartStatus");
        mPayload.setToken(Pref.getInstance(this).getToken());
        mPayload.setIsB2B("1");
        Payload mPayload2 = new Payload();
        mPayload2.setCartId(new AppPreference(this).getUserId());
        mPayload.setPayload(mPayload2);
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        String payload = new Gson().toJson(mPayload);
        Log.d("test", "Payload:" + payload);
        new ThreadGetResponsePost(this, new HandlerUpdateCouponCodeStatus(), url, payload).execute();
    }

    /**
     * First step of checkout. It merges regular and package tours and hotels into the manager's
     * combined lists and records each line's old price in a map keyed by cart id, or by "combo_"
     * plus the combo id for combos. It then requests latest rates. HandelerUpdatedTotalAmount
     * later adds re-rated totals onto the same map entries to fill the price-change dialog.
     */
    private void priceChangeSavings() {

        // Sum of all five item lists; with zero items no rate request is sent and only a message
        // is shown.
        int count = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size()
                + ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().size()
                + ShoppingCartManger.getShoppingCartManager().getListShoppingCartHotel().size()
                + ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartHotel().size()
                + ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size();
        if (count > 0) {
            ShoppingCartManger shoppingCartManager = ShoppingCartManger.getShoppingCartManager();
            // The combined tour list is rebuilt from the regular list and then the package list,
            // so checkForUpdatedRates sends regular tours first.
            shoppingCartManager.clearAllpkgActiviesTours();
            shoppingCartManager.clearAllholtelList();
            shoppingCartManager.AdddAllpkgActiviesTours(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours());
            shoppingCartManager.AdddAllpkgActiviesTours(ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours());

            HashMap<String, ObjectUpdatedRatesDetail> updatedRatesDetailHashMap = new HashMap<>();
            for (ShoppingCartObject tour : shoppingCartManager.getAllpkgActiviesTours()) {

                ObjectUpdatedRatesDetail updatedRatesDetail = new ObjectUpdatedRatesDetail();
                updatedRatesDetail.setTitle(tour.getTourName());
                double oldPrice = 0.0;
                double newPrice = 0.0;
                // comboId "0" marks a single tour. Its old price is the line total and its new
                // price starts at minus its discount; for a total of 120 with a discount of 20,
                // old is 120, new starts at -20 and becomes 100 once a re-rated service total of
                // 120 is added. For a combo the old price is the sum of its sub-tours, e.g. 50 +
                // 70 = 120, and new starts at 0.
                if (Integer.parseInt(tour.getComboId()) == 0) {
                    oldPrice = tour.getTotalPrice();
                    newPrice = 0.0 - tour.getDiscountedPrice();
                } else {
                    for (Tour tour1 : tour.getListTours()) {
                        oldPrice = oldPrice + tour1.getTotalCostForTour();
                    }
                }
                updatedRatesDetail.setOldPrice(oldPrice);
                updatedRatesDetail.setNewPrice(newPrice);
                // The key scheme here has to match the one HandelerUpdatedTotalAmount builds from
                // the rate reply, or re-rated prices find no entry to add to.
                if (Integer.parseInt(tour.getComboId()) == 0)
                    updatedRatesDetailHashMap.put(tour.getCartID(), updatedRatesDetail);
                else
                    updatedRatesDetailHashMap.put("combo_" + tour.getComboId(), updatedRatesDetail);

            }
            // Visa lines record a title and old price under their user cart id; their new price is
            // left to whatever the rate reply adds later.
            for (LstVisaCart lst : shoppingCartManager.getListVisaShoopingCart()) {
                ObjectUpdatedRatesDetail updatedRatesDetail = new ObjectUpdatedRatesDetail();
                updatedRatesDetail.setTitle(lst.getServiceName() + " " + lst.getVisaOptionName());
                updatedRatesDetail.setOldPrice(lst.getServiceTotal());
                updatedRatesDetailHashMap.put(lst.getUserCartId().toString(), updatedRatesDetail);
            }
            shoppingCartManager.clearAllholtelList();
            // The combined hotel list is filled from regular hotels and then package hotels;
            // checkForUpdatedRates and the map below both read it.
            shoppingCartManager.addallholtelpkgHotel(shoppingCartManager.getListShoppingCartHotel());
            shoppingCartManager.addallholtelpkgHotel(shoppingCartManager.getPkg_listShoppingCartHotel());
            for (ShoppingCartHotelObject shoppingCartHotelObject : shoppingCartManager.getAllholtelpkgHotel()) {
                ObjectUpdatedRatesDetail updatedRatesDetail = new ObjectUpdatedRatesDetail();
                updatedRatesDetail.setTitle(shoppingCartHotelObject.getHotelName());
                updatedRatesDetail.setOldPrice(shoppingCartHotelObject.getServiceTotal());
                updatedRatesDetailHashMap.put(shoppingCartHotelObject.getUserCartId().toString(), updatedRatesDetail);
            }
            // Stored on the manager so HandelerUpdatedTotalAmount can read the same map after the
            // asynchronous rate request returns.
            ShoppingCartManger.getShoppingCartManager().setUpdatedRatesDetailHashMap(updatedRatesDetailHashMap);

            // Runs only after the combined lists above are filled, because checkForUpdatedRates
            // builds its request from them.
            checkForUpdatedRates();
        } else
            Utility.showMessage(this, "No items in the cart");

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.cupon_apply_btn:

                // An empty field only shows a toast. On the concierge host the text is taken as an
                // amount and checked locally; elsewhere it goes to the server as an offer code
                // with card flag "0", tour option 0 and cart id "0", which means no single tour or
                // cart line is targeted.
                if (couponEditText.getText().toString().length() != 0) {
                    if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("stagingconcierge.raynatours.com"))
                        checkBuingRatesForGivingDiscount();
                    else
                        applyCouponCode("0", 0, couponEditText.getText().toString().trim(), "0");
                } else {
                    Toast.makeText(this, "Please Enter Promo Code", Toast.LENGTH_SHORT).show();
                }
                break;

            // Opens the offer screen, shown as a dialog or a full-screen fragment depending on
            // layout size.
            case R.id.have_coupon:
                showOfferDialog();
                break;

            case R.id.shopping_cart_checkout_button:
                // Checkout does not start checkout at once; it first re-prices the cart, and
                // checkout opens from a later handler only if prices and availability allow.
                priceChangeSavings();

                break;

            case R.id.shopping_cart_continue_shopping_button:
                // The analytics event is recorded before leaving the cart screen.
                trackMoengageEvent();
                // Two host strings send the user to ActivityNewCategory; any other host goes to
                // RaynaToursActivity in a fresh task. CLEAR_TASK is only added on API 11 and
                // above, where the flag exists.
                if (!ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.obmebex.com") && !ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("stagingconcierge.raynatours.com")) {
                    Intent intent = new Intent(ActivityShoppingCart.this, RaynaToursActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Intent thirdIntent = new Intent(ActivityShoppingCart.this, ActivityNewCategory.class);
                    thirdIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        thirdIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(thirdIntent);
                    // Only this branch finishes the cart; the other branch relies on the cleared
                    // task to remove it.
                    finish();
                }
                break;

            // The back arrow from the toolbar. The same two host strings choose ActivityHome
            // instead of RaynaToursActivity; both start a new, cleared task so the cart is not
            // left underneath.
            case R.id.sliding_drawer:
                if (!ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.obmebex.com") && !ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("stagingconcierge.raynatours.com")) {
                    Intent intent = new Intent(ActivityShoppingCart.this, RaynaToursActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ActivityShoppingCart.this, ActivityHome.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds device and agent attributes, then sends the event only when the stored analytics flag
     * equals 1; otherwise the builder is discarded and nothing is tracked.
     */
    private void trackMoengageEvent() {
        PayloadBuilder mBuilder = new PayloadBuilder();
        mBuilder.putAttrString("DeviceId", Pref.getInstance(this).getdeviceId())
                .putAttrString("AgentId", Pref.getInstance(this).getAgentId());
        if (Pref.getInstance(this).getIsMoengage() == 1) {
            MoEHelper.getInstance(this).trackEvent("Continue Shopping", mBuilder);
            Log.d("test", "Track Event: Continue Shopping");
        }
    }

    /**
     * On large layouts the fragment is shown as a dialog. On others it is added over
     * android.R.id.content and put on the back stack, so Back removes it before leaving the cart.
     */
    private void showOfferDialog() {
        FragmentManager fm = getSupportFragmentManager();
        CustomDialogFragment customDialogFragment = new CustomDialogFragment();
        if (mIsLargeLayout) {
            customDialogFragment.show(fm, "dialog");
        } else {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.add(android.R.id.content, customDialogFragment).addToBackStack(null).commit();
        }
    }

    /**
     * Public entry for offer requests made outside this class; it behaves exactly like the coupon
     * button path.
     */
    public void getServiceOfferDetails(String cardApplied, int tourId, String offerCode, String cartCodeId) {
        applyCouponCode(cardApplied, tourId, offerCode, cartCodeId);
    }

    /**
     * Posts getofferstatus_qrtrip and records all four arguments in fields first, because a card
     * offer's reply is retried from the card check dialog with the same code, tour option and cart
     * id and card flag "1". The agent id comes from the first home entry, so at least one entry
     * must exist or get(0) throws.
     */
    private void applyCouponCode(String cardApplied, int tourId, String offerCode, String cartCodeId) {
        this.cardApplied = cardApplied;
        this.offerCode = offerCode;
        this.offerTourId = tourId;
        this.offerCartId = cartCodeId;
        mProgressBar.setVisibility(View.VISIBLE);

        CommonPayload mPayload = new CommonPayload();
        mPayload.setApiname("getofferstatus_qrtrip");
        mPayload.setToken(Pref.getInstance(this).getToken());
        mPayload.setIsB2B("1");
        Payload mPayload2 = new Payload();
        mPayload2.setRateCategoryId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        mPayload2.setCityId("" + 0);
        mPayload2.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        mPayload2.setIsCardApply(cardApplied);

        // Tour option id 0 means no specific tour option, so the field is left unset rather than
        // sent as 0.
        if (tourId != 0)
            mPayload2.setTourOptionId(tourId);

        mPayload2.setCartId(cartCodeId);
        mPayload2.setTourTypeId("0");
        mPayload2.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        mPayload2.setOfferCode(offerCode);
        mPayload.setPayload(mPayload2);
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        String payload = new Gson().toJson(mPayload);
        Log.d("test", "Payload:" + payload);
        // The reply goes to HandlerCouponCodeResponse, which hides the progress bar and passes the
        // parsed offer to applyResponse.
        new ThreadGetResponsePost(this, new HandlerCouponCodeResponse(), url, payload).execute();
    }

    //Update Data for city tour
    private void applyCouponCodeDiscount(SetterCouponCodeResponse mObject, String msg) {
        // Matches each regular tour line to an offer entry with the same user cart id and then the
        // same service id. Combo matches are only logged and leave prices as they were. A single
        // tour with a discount above 0 gets the new total, discount, service total, offer status
        // and booking code, and is flagged as applied; a zero discount clears the flag. The tour
        // fragment at index 0 is refreshed after each line.
        for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size(); i++) {
            for (int j = 0; j < mObject.getTourList().size(); j++) {
                if (mObject.getTourList().get(j).getUserCartId() == Integer.parseInt(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getCartID())) {
                    if (mObject.getTourList().get(j).getComboId() != 0) {
                        if (mObject.getTourList().get(j).getServiceId().equalsIgnoreCase(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getComboId())) {
                            Log.d("test", "ApplyCombo");
                            break;
                        }
                    } else if (mObject.getTourList().get(j).getServiceId().equalsIgnoreCase(ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getItemId())) {
                        Log.d("test", "ApplySingle");
                        if (mObject.getTourList().get(j).getDiscountPrice() > 0) {
                            // Prices go through Utils.roundValue before they are stored, so the
                            // values setData and the fragments show are the rounded ones.
                            ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).setTotalPrice(Utils.roundValue(mObject.getTourList().get(j).getServiceTotal()));
                            ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).setDiscountedPrice(Utils.roundValue(mObject.getTourList().get(j).getDiscountPrice()));
                            ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).setServiceTotalPrice(Utils.roundValue(mObject.getTourList().get(j).getTotal()));
                            ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).setCounCodeApply(true);
                            ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).setOfferStatus(msg);
                            ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).setOfferCode(mObject.getTourList().get(j).getBookingCode());
                            ((FragmentTourShopingCartQr) listFragment.get(0)).trackOfferEvent();
                            break;
                        } else {
                            ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).setCounCodeApply(false);
                            break;
                        }
                    }
                }
            }
            ((FragmentTourShopingCartQr) listFragment.get(0)).setupData();
        }
        // Package tours match on service id alone, without the user cart id check used above, and
        // the discount is written whenever a single-tour entry matches, even a zero one. The
        // holiday tab is refreshed by calling its onResume when that tab exists.
        for (int k = 0; k < ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().size(); k++) {
            for (int j = 0; j < mObject.getTourList().size(); j++) {
                if (mObject.getTourList().get(j).getComboId() != 0) {
                    if (mObject.getTourList().get(j).getServiceId().equalsIgnoreCase(ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().get(k).getComboId())) {
                        Log.d("test", "ApplyCombo");
                        break;
                    }
                } else if (mObject.getTourList().get(j).getServiceId().equalsIgnoreCase(ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().get(k).getItemId())) {
                    Log.d("test", "ApplySingle");
                    ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().get(k).setTotalPrice(Utils.roundValue(mObject.getTourList().get(j).getServiceTotal()));
                    ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().get(k).setDiscountedPrice(Utils.roundValue(mObject.getTourList().get(j).getDiscountPrice()));
                    ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours().get(k).setCounCodeApply(true);
                    if(holidayFragmentIndex()!=-1)
                    ((FragmentHolidayShoppingCart) listFragment.get(holidayFragmentIndex())).onResume();
                    break;
                }
            }
        }
    }
    /**
     * Returns the position of the holiday tab, or -1 when there is none; with tabs [tour, visa,
     * holiday] it returns 2. If several matched, the loop would keep the last one.
     */
    int holidayFragmentIndex(){
        int index = -1;
        for(int i=0;i<listFragment.size();i++){
            if(listFragment.get(i) instanceof FragmentHolidayShoppingCart){
                index = i;
            }
        }
        return index;
    }


    /**
     * Concierge discount: the typed amount is converted with the current exchange value and
     * subtracted from the tour total. With an exchange value of 2, typing 10 gives 20; a total of
     * 500 then becomes 480. The discount is accepted only when the buying price stays strictly
     * below that result (400 < 480 passes, 480 does not). Text that is not a number throws, which
     * the catch only logs.
     */
    public void checkBuingRatesForGivingDiscount() {
        try {
            double amount = Double.parseDouble(couponEditText.getText().toString());
            amount = amount * RaynaCurrencyManager.currentCurrencyExchangeValue;
            double totalAmount = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice();
            double totalAmountAfterDiscount = totalAmount - amount;
            Log.d("test", "discount:" + amount);
            if (ShoppingCartManger.getShoppingCartManager().getTotalTouBuyingPrice() < totalAmountAfterDiscount) {
                Toast.makeText(this, "Discount applied", Toast.LENGTH_SHORT).show();
                // Stores the discounted total and the amount; setData reads the concierge total
                // for this host, so the screen shows it at once.
                ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(totalAmountAfterDiscount);
                TourModel.getInstance().setConciergeDiscount(amount);
                setData();
            } else {
                Toast.makeText(this, "Discount not allow", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.d("test", "enter valid amount");
        }


        Log.d("test", "total Agent Buying Price:" + ShoppingCartManger.getShoppingCartManager().getTotalAgetBuyingPrice());
        Log.d("test", "total Price:" + ShoppingCartManger.getShoppingCartManager().getTotalTourPrice());
        Log.d("test", "test" + couponEditText.getText());
    }

    /**
     * Builds one latest-rates request covering every visa, every tour or combo sub-tour and every
     * hotel room, and posts it as GetItemLatestRatesXMLV1. The window ignores touches until
     * HandlerCheckForUpdatedRate clears the flag, so the cart cannot be edited while the request
     * is in flight. It reads the combined lists that priceChangeSavings fills, so it must run
     * after that method.
     */
    private void checkForUpdatedRates() {
        mProgressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        String url = getResources().getString(R.string.urlCommonAPIWeb);

        CommonPayload mPayload = new CommonPayload();
        mPayload.setApiname("GetItemLatestRatesXMLV1");
        mPayload.setToken(Pref.getInstance(this).getToken());
        mPayload.setIsB2B("1");
        Payload mPayload2 = new Payload();
        mPayload2.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        mPayload2.setRateCategoryId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        mPayload2.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());

        ArrayList<LstVisaCart> listVisaCart = ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart();
        ArrayList<ShoppingCartObject> listtoursNew = ShoppingCartManger.getShoppingCartManager().getAllpkgActiviesTours();
        ArrayList<ShoppingCartHotelObject> listhotels = ShoppingCartManger.getShoppingCartManager().getAllholtelpkgHotel();
        Log.d("test", "list:" + listVisaCart.size());
        Log.d("test", "listtours:" + listtoursNew.size());
        ArrayList<ItemList> itemListArrayList = new ArrayList<>();
        // One item per visa line; child count is always "0" and the visa count is sent as the
        // adult count.
        for (int i = 0; i < listVisaCart.size(); i++) {
            ItemList itemList = new ItemList();
            itemList.setCityID("");
            itemList.setComboID("0");
            itemList.setCountryID("" + listVisaCart.get(i).getCountryId());
            itemList.setNoOfAdult("" + listVisaCart.get(i).getNoOfVisa());
            itemList.setNoOfChild("0");
            // The stored visa date is converted from one RaynaUtils format to the request format;
            // the same target format is used for tour dates below.
            itemList.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT6, RaynaUtils.DATE_FORMAT.FORMAT3, listVisaCart.get(i).getVisaDate()));
            itemList.setLivingId(listVisaCart.get(i).getLiving());
            itemList.setOptionID("" + listVisaCart.get(i).getVisaOptionId());
            itemList.setServiceID("" + listVisaCart.get(i).getServiceId());
            itemList.setServiceType("Visa");
            itemList.setTransferType("");
            itemList.setUserCartId(listVisaCart.get(i).getUserCartId());
            itemList.setVisaType(listVisaCart.get(i).getProcessingType());
            itemListArrayList.add(itemList);
        }
        Log.d("test", "list of tours " + listtoursNew.size());
        // A combo becomes several items, one per sub-tour, all carrying the combo id and the
        // parent's adult and child counts; a single tour yields one item with combo id "0".
        for (int i = 0; i < listtoursNew.size(); i++) {
            for (int j = 0; j < listtoursNew.get(i).getListTours().size(); j++) {
                ItemList itemList = new ItemList();
                itemList.setCityID(listtoursNew.get(i).getCityID());
                Log.d("test", "combo id:" + listtoursNew.get(i).getComboId());
                if (listtoursNew.get(i).getComboId() == null) {
                    itemList.setComboID("0");
                } else {
                    Log.d("test", "combo:" + listtoursNew.get(i).getComboId());
                    itemList.setComboID(listtoursNew.get(i).getComboId());
                }
                // The event id comes from the selected time slot, which the cart handler filled
                // from the service's XML hotel id; a missing slot or an empty id is sent as "0".
                if (listtoursNew.get(i).getListTours().get(j).getCurrentTourRateOption().getSelectedTimeSlot() != null) {
                    if (!listtoursNew.get(i).getListTours().get(j).getCurrentTourRateOption().getSelectedTimeSlot().getEventID().isEmpty()) {
                        itemList.setEventID(listtoursNew.get(i).getListTours().get(j).getCurrentTourRateOption().getSelectedTimeSlot().getEventID());
                    } else {
                        itemList.setEventID("0");
                    }
                } else {
                    itemList.setEventID("0");
                }
                itemList.setCheckInDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT9, RaynaUtils.DATE_FORMAT.FORMAT3, listtoursNew.get(i).getListTours().get(j).getTravellDate()));
                itemList.setCountryID(listtoursNew.get(i).getCountryId());
                itemList.setNoOfAdult(listtoursNew.get(i).getSelectedAdult());
                itemList.setNoOfChild(listtoursNew.get(i).getSelectedChild());
                itemList.setOptionID("" + listtoursNew.get(i).getListTours().get(j).getCurrentTourRateOption().getTourTimeOptionId());
                itemList.setServiceID("" + listtoursNew.get(i).getListTours().get(j).getCityTourID());
                // The sub-tour's shopping cart id must be numeric text; a non-numeric value throws
                // NumberFormatException and the request is never sent.
                itemList.setUserCartId(Integer.parseInt(listtoursNew.get(i).getListTours().get(j).getShoppingCartId()));
                itemList.setServiceType("City Tours");
                Log.d("test", "transferName" + listtoursNew.get(i).getListTours().get(j).getTransferName());
                itemList.setTransferType(listtoursNew.get(i).getListTours().get(j).getTransferName());
                itemList.setVisaType("");
                itemListArrayList.add(itemList);
            }
        }
        // One item per room of each hotel, so a hotel with two rooms produces two items sharing
        // the hotel's ids and dates but with their own guests, room numbers and meal codes.
        for (ShoppingCartHotelObject shoppingCartHotelObject : listhotels) {
            for (RoomType roomType : shoppingCartHotelObject.getRoomTypeArrayList()) {
                ItemList itemList = new ItemList();
                itemList.setCityID(shoppingCartHotelObject.getCityId());
                // The current date is formatted at request time, so each room item carries the
                // moment the request was built.
                itemList.setCurrentDate(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT11, Calendar.getInstance().getTimeInMillis()));
                itemList.setMappingId(shoppingCartHotelObject.getMappingId());
                itemList.setSuppilerName(shoppingCartHotelObject.getProvider());
                itemList.setAgentPercent("" + shoppingCartHotelObject.getPercentage());
                itemList.setHotelType(shoppingCartHotelObject.getBookingStatus());
                itemList.setComboID("0");
                itemList.setCountryID(shoppingCartHotelObject.getXMLCountryId());
                itemList.setNoOfAdult(String.valueOf(roomType.getRNoOfAdults()));
                itemList.setNoOfChild(String.valueOf(roomType.getRNoOfChild()));
                itemList.setOptionID("0");
                itemList.setServiceID(shoppingCartHotelObject.getHotelId());
                itemList.setServiceType(shoppingCartHotelObject.getServiceType());
                itemList.setTransferType("");
                itemList.setUserCartId(shoppingCartHotelObject.getUserCartId());
                itemList.setVisaType("");
                // For one particular provider string the first room's company buying price is
                // added to every room item of that hotel; other providers leave it unset.
                if (shoppingCartHotelObject.getProvider().equalsIgnoreCase("hotelbeds"))
                    itemList.setCompanyBuy("" + shoppingCartHotelObject.getRoomTypeArrayList().get(0).getCompanyBuyingPrice());
                // The cart handler gives non-package hotels an empty package name, so an empty
                // name here means a regular hotel with room number "0" and package flag "0".
                if (!shoppingCartHotelObject.getPackageName().equalsIgnoreCase("")) {
                    itemList.setPackageRoomNo(shoppingCartHotelObject.getPackageRoomNo());
                    itemList.setIsPackage("1");
                } else {
                    itemList.setPackageRoomNo("0");
                    itemList.setIsPackage("0");
                }
                itemList.setUserCartDetailId(roomType.getUserCartDetailId());
                // Only the text before the first '-' of the room type is sent; a name without '-'
                // is sent whole.
                itemList.setRoomTypeName(roomType.getRoomType().split("-")[0]);
                itemList.setMealId(roomType.getMealPlanCode());

                // Extra hotel parameters are a JSON string stored on the hotel by the cart
                // handler; null or empty JSON leaves all these request fields unset. City code and
                // country code both take the hotel's city here.
                if (shoppingCartHotelObject.getExtraParams() != null) {
                    if (!shoppingCartHotelObject.getExtraParams().equals("")) {
                        ExtraHotelParams params = new Gson().fromJson(shoppingCartHotelObject.getExtraParams(), ExtraHotelParams.class);
                        itemList.setEchoToken(params.getEchoToken());
                        itemList.setSessionId(params.getSessionId());
                        itemList.setAvailableToken(params.getAvailableToken());
                        itemList.setBoard(params.getBoard());
                        itemList.setBoardType(params.getBoardType());
                        itemList.setCharacteristic(params.getCharacteristic());
                        itemList.setCityCode(params.getCityCode());
                        itemList.setCityName(shoppingCartHotelObject.getHotelCity());
                        itemList.setCountryCode(shoppingCartHotelObject.getHotelCity());
                        itemList.setContractName(params.getContractName());
                        itemList.setIspackage("" + params.getIspackage());
                        itemList.setOfficeId(params.getOfficeId());
                        itemList.setResidency(shoppingCartHotelObject.getNationality());
                        itemList.setRoomprice("" + params.getRoomprice());
                        itemList.setRoomTypeCode(params.getRoomTypeCode());
                        itemList.setShortName(params.getShortName());
                        itemList.setsHRUI(params.getsHRUI());
                        itemList.setType(params.getType());
                        itemList.setxMLHotelId(params.getxMLHotelId());
                    }
                }

                // With more than one room, each room's own contract id replaces the contract name
                // taken from the extra parameters.
                if (shoppingCartHotelObject.getRoomTypeArrayList().size() > 1) {
                    itemList.setContractName(roomType.getContractID());
                }


                // Stored dates are timestamps with a 'T'; only the date part before it is kept,
                // parsed as yyyy-MM-dd and reformatted as MM-dd-yyyy. Nights are the whole days
                // between check-in and check-out, so dates three days apart give 3. If either date
                // fails to parse, the date strings stay null and nights stay 1.
                String checkInDate = shoppingCartHotelObject.getCheckInDate().split("T")[0];
                String checkOutDate = shoppingCartHotelObject.getCheckOutDate().split("T")[0];

                SimpleDateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);

                // parse the string
                String strFrmDate = null;
                String strTODate = null;
                int days = 1;
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(srcDf.parse(checkInDate));
                    strFrmDate = df.format(calendar.getTimeInMillis());

                    Calendar calendarOut = Calendar.getInstance();
                    calendarOut.setTime(srcDf.parse(checkOutDate));
                    strTODate = df.format(calendarOut.getTimeInMillis());
                    long diff = calendarOut.getTimeInMillis() - calendar.getTimeInMillis();
                    days = (int) (diff / DateUtils.DAY_IN_MILLIS);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                itemList.setNoofNights(days);
                itemList.setCheckInDate(strFrmDate);
                itemList.setCheckOutDate(strTODate);
                itemList.setNationality(shoppingCartHotelObject.getNationality());
                itemList.setRoomNo(roomType.getRoomNumber());
                itemList.setRoomNo(roomType.getRoomNumber());
                itemList.setRoomTypeId(roomType.getRoomTypeId());
                itemList.setBoardTypeID(roomType.getMealPlanCode());
                // Each room item carries the whole hotel's room list, not just its own room; a
                // room with exactly one adult is labelled Single and any other adult count is
                // labelled Double.
                ArrayList<RoomDetails> arrayListRoomDetails = new ArrayList<>();
                for (RoomType mObject : shoppingCartHotelObject.getRoomTypeArrayList()) {
                    if (mObject.getRNoOfAdults() == 1) {
                        arrayListRoomDetails.add(new RoomDetails(String.valueOf(mObject.getRoomNumber()), String.valueOf(mObject.getRNoOfAdults()), String.valueOf(mObject.getRNoOfChild()), String.valueOf(mObject.getChildAge1()), String.valueOf(mObject.getChildAge2()), "Single", "Single"));
                    } else {
                        arrayListRoomDetails.add(new RoomDetails(String.valueOf(mObject.getRoomNumber()), String.valueOf(mObject.getRNoOfAdults()), String.valueOf(mObject.getRNoOfChild()), String.valueOf(mObject.getChildAge1()), String.valueOf(mObject.getChildAge2()), "Double", "Double"));
                    }

                }
                itemList.setRooms(arrayListRoomDetails);
                itemListArrayList.add(itemList);
            }
        }


        mPayload2.setItemList(itemListArrayList);
        mPayload.setPayload(mPayload2);


        String payload = new Gson().toJson(mPayload);
        Log.d("test", "paylaod:" + payload);
        // The reply goes to HandlerCheckForUpdatedRate, which lifts the touch block and continues
        // the rate comparison.
        new ThreadGetResponsePost(this, new HandlerCheckForUpdatedRate(), url, payload).execute();
    }


    /**
     * Recomputes and displays the cart total and item count from manager totals. On the concierge
     * host the total is the concierge price; otherwise it is the sum of tour, visa, hotel, package
     * hotel and package tour totals, and the buying total is stored on the manager. Amounts are
     * shown divided by the exchange value unless the currency is AED: a total of 367 with a value
     * of 3.67 shows as 100.
     */
    @SuppressLint("SetTextI18n")
    public void setData() {
        TextView textView = toolbar.findViewById(R.id.toolbar_text);
        double total = 0;
        double toalPriceForBuy = 0;
        if ("stagingconcierge.raynatours.com".equalsIgnoreCase(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl())) {
            total = ShoppingCartManger.getShoppingCartManager().getTotalConciergePrice();
        } else {
            total = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() +
                    ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice() + ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice() + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
            toalPriceForBuy = ShoppingCartManger.getShoppingCartManager().getTotalTouBuyingPrice() +
                    ShoppingCartManger.getShoppingCartManager().getTotalHotelBuyingPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourBuyingPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelBuyingPrice();

        }

        ShoppingCartManger.getShoppingCartManager().setTotalAgetBuyingPrice(toalPriceForBuy);
        // The offer row is shown when any regular or package tour line has a coupon applied.
        boolean isCouponApplied = false;
        for (ShoppingCartObject tour : ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours()) {
            if (tour.isCounCodeApply()) {
                isCouponApplied = true;
                break;
            }
        }
        for (ShoppingCartObject tour : ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours()) {
            if (tour.isCounCodeApply()) {
                isCouponApplied = true;
                break;
            }
        }
        Log.d("test", "total agent buy price :" + ShoppingCartManger.getShoppingCartManager().getTotalAgetBuyingPrice());
        Log.d("test", "total price set data:" + total);
        Log.d("test", "toatal visa price:" + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice());

        double totalAmount = total;
        totalAmount = RaynaCurrencyManager.currentCurrency.equals("AED") ? totalAmount : Double.valueOf(twoDecimals.format(totalAmount / RaynaCurrencyManager.currentCurrencyExchangeValue));
        shoppingCartTotalPriceTextView.setText(RaynaUtils.displayCurrency(totalAmount));

        // With a coupon, the offer layout is shown and the struck-through total shows the buying
        // total converted the same way as the main total. Without one, both are hidden and the
        // main total is drawn in black.
        if (isCouponApplied) {
            double priceDiscounted = 0;
            for (ShoppingCartObject shoppingCartObject : ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours()) {
                priceDiscounted = priceDiscounted + shoppingCartObject.getDiscountedPrice();
            }
            for (ShoppingCartObject shoppingCartObject : ShoppingCartManger.getShoppingCartManager().getPkg_listShoppingCartTours()) {
                priceDiscounted = priceDiscounted + shoppingCartObject.getDiscountedPrice();
            }
            priceDiscounted = RaynaCurrencyManager.currentCurrency.equals("AED") ? priceDiscounted : Double.valueOf(twoDecimals.format(priceDiscounted / RaynaCurrencyManager.currentCurrencyExchangeValue));

            findViewById(R.id.layout_offer_price).setVisibility(View.VISIBLE);

            toalPriceForBuy = RaynaCurrencyManager.currentCurrency.equals("AED") ? toalPriceForBuy : Double.valueOf(twoDecimals.format(toalPriceForBuy / RaynaCurrencyManager.currentCurrencyExchangeValue));
            ((TextView) findViewById(R.id.shopping_cart_total_strike)).setText(RaynaUtils.displayCurrency(toalPriceForBuy));
            findViewById(R.id.shopping_cart_total_strike).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_offer_price).setVisibility(View.GONE);
            shoppingCartTotalPriceTextView.setTextColor(ContextCompat.getColor(this, R.color.black));
            findViewById(R.id.shopping_cart_total_strike).setVisibility(View.GONE);
        }

        txtCurrentTotalLabel.setText("Total amount to be paid (" + RaynaCurrencyManager.currentCurrency + ")");
        // Item count shown in the toolbar and saved to preferences: tour, hotel, visa and package
        // hotel counts from the manager; package tours are not added.
        int count = (ShoppingCartManger.getShoppingCartManager().getTourCount() != 0 ? ShoppingCartManger.getShoppingCartManager().getTourCount() : 0) +
                (ShoppingCartManger.getShoppingCartManager().getHotelCount() != 0 ? ShoppingCartManger.getShoppingCartManager().getHotelCount() : 0) +
                (ShoppingCartManger.getShoppingCartManager().getVisaCount() != 0 ? ShoppingCartManger.getShoppingCartManager().getVisaCount() : 0)
                        + (ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0 && ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0 ? ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() : 0);

        textView.setText("Shopping Cart ");
        // Zero and one both use the singular label, e.g. " : 0 Item" and " : 1 Item", while 2
        // gives " : 2 Items".
        if (count <= 1) {
            shoppingCartCount.setText(" : " + String.valueOf(count) + " Item");
        } else {
            shoppingCartCount.setText(" : " + String.valueOf(count) + " Items");
        }
        Pref.getInstance(this).setShoppingCartCount(String.valueOf(count));
        // An empty cart hides the coupon row.
        if (count == 0)
            findViewById(R.id.relayShoppingCartCoupenCode).setVisibility(View.GONE);

    }

    /**
     * Posts GetShoppingCartList for the stored user id. isRemoving is passed to
     * HandelrShoppingCart as its isUpdatepager flag: false on the first load, so the opening tab
     * follows the entry flags, and true on a refresh, so it follows which categories still have
     * items.
     */
    public void getShoppingCart(boolean isRemoving) {
        mProgressBar.setVisibility(View.VISIBLE);
        SetterVisaPayload mPayload = new SetterVisaPayload();
        mPayload.setApiname("GetShoppingCartList");
        mPayload.setToken(Pref.getInstance(this).getToken());
        mPayload.setIsB2B("1");
        com.obmebex.android.visamodule.visaobject.Payload visaPayload = new com.obmebex.android.visamodule.visaobject.Payload();

        AppPreference appPreference = new AppPreference(this);
        appPreference.getUserName();
        String userId = appPreference.getUserId();
        visaPayload.setGuestUserId(userId);

        // The agent id is only sent when present; the rate category id is always sent.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() != null)
            visaPayload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        visaPayload.setRateCategoryId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        visaPayload.setIsHotel("true");
        mPayload.setPayload(visaPayload);
        String payload = new Gson().toJson(mPayload);
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        new ThreadGetResponsePost(this, new HandelrShoppingCart(isRemoving), url, payload).execute();
    }

    /**
     * Hands the parsed rates to ThreadGetUpdatedRates, whose result reaches
     * HandelerUpdatedTotalAmount as a SetterUpdatedSaveData.
     */
    private void compareUpdatedRates(SetterUpdatedRates setterUpdatedRates) {
        new ThreadGetUpdatedRates(this, setterUpdatedRates, new HandelerUpdatedTotalAmount()).execute();
    }

    /**
     * Switches an open rate dialog to its price-changed state: hides the OK button, shows the
     * price-change text and relabels Cancel as OK. The null checks let it be called before any
     * dialog was opened.
     */
    public void updateViewButton() {
        if (nextTV != null)
            nextTV.setVisibility(View.GONE);
        if (priceChangeTV != null)
            priceChangeTV.setVisibility(View.VISIBLE);
        if (skipTV != null)
            skipTV.setText("OK");
    }

    /**
     * Closes the rate dialog if one was opened and continues with the availability check and
     * checkout.
     */
    public void dismissDialogAndCheckout() {
        if (rateChangePopUp != null)
            rateChangePopUp.dismiss();
        checkAndProceedToCheckOut();
    }

    /**
     * Shows the price-change dialog listing each line's old and new price. OK saves the new rates
     * to the server through updateRatesShoppingCart, whose reply continues to checkout; Cancel
     * only closes the dialog and leaves the cart and stored totals unchanged.
     */
    private void openDialog(SetterUpdatedSaveData updatedSaveData) {
        this.rateChangePopUp = new Dialog(this);
        rateChangePopUp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateChangePopUp.setContentView(R.layout.layout_dialog_update_rate);
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window keeps its attributes but gets a wrap-content height so it shrinks to the
        // sized list below.
        lp.copyFrom(rateChangePopUp.getWindow().getAttributes());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        rateChangePopUp.getWindow().setAttributes(lp);
        nextTV = rateChangePopUp.findViewById(R.id.next_tv);

        priceChangeTV = rateChangePopUp.findViewById(R.id.priceChangeTV);
        skipTV = rateChangePopUp.findViewById(R.id.skip_tv);
        TextView mTitleDialog = rateChangePopUp.findViewById(R.id.txtTitleUploadDocument);
        ListView mListView = rateChangePopUp.findViewById(R.id.list);
        nextTV.setText("OK");
        skipTV.setText("Cancel");

        mListView.setAdapter(new AdapterUpdateRateDialog(this, updatedSaveData.getRatesDetails()));
        // A ListView inside a wrap-content dialog would not size to its rows by itself, so its
        // height is set to the sum of the rows.
        setListViewHeightBasedOnItems(mListView);
        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateChangePopUp.dismiss();
                updateRatesShoppingCart(updatedSaveData);
            }
        });

        skipTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateChangePopUp.dismiss();
            }
        });
        rateChangePopUp.show();
    }

    /**
     * Sets the list's height to the total of its rows plus dividers and returns false when there
     * is no adapter. A row that reports a measured height of 0, as a row that has not been
     * measured does, counts as 200 pixels. Three such rows with 2-pixel dividers give 600 + 2 × 2
     * = 604.
     */
    public boolean setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                if (item != null) {
                    item.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                    if (item.getMeasuredHeight() == 0) {
                        totalItemsHeight += 200;
                    } else {
                        totalItemsHeight += item.getMeasuredHeight();
                    }
                }
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    (numberOfItems - 1);

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Setting explicit layout params and then requesting a layout makes the new height
            // take effect on the next layout pass.
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();
            return true;

        } else {
            return false;
        }

    }

    /**
     * Saves re-rated prices: the cart lines go to UpdateUserShoppingCartItemv1 and, when there are
     * any, the hotel lines go separately to updateusershoppingcarthotelitem on the hotel API URL.
     * The manager's tour, visa and hotel totals are replaced right away, before any reply.
     * Checkout continues only from the tour-line reply; the hotel reply is ignored.
     */
    public void updateRatesShoppingCart(SetterUpdatedSaveData mObject) {
        ArrayList<LstShoppingCart> lstShoppingCarts = mObject.getListShoppingCart();
        SetterVisaPayload mvisaPayload = new SetterVisaPayload();
        mvisaPayload.setToken(Pref.getInstance(this).getToken());
        mvisaPayload.setApiname("UpdateUserShoppingCartItemv1");
        mvisaPayload.setIsB2B("1");
        com.obmebex.android.visamodule.visaobject.Payload mpayload = new com.obmebex.android.visamodule.visaobject.Payload();

        mpayload.setLstShoppingCart(lstShoppingCarts);
        mvisaPayload.setPayload(mpayload);
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        String payload = new Gson().toJson(mvisaPayload);
        Log.d("test", "spayload:" + payload);
        Log.d("test", "updated Total Tour Price:" + mObject.getTotalTourPrice());
        Log.d("test", "update visa price:" + mObject.getTotalVisaPrice());

        ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(mObject.getTotalTourPrice());
        ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(mObject.getTotalVisaPrice());
        ShoppingCartManger.getShoppingCartManager().setTotalHotelPrice(mObject.getTotalHotelPrice());

        new ThreadGetResponsePost(this, new HandlerUpdateShoppinCartRate(), url, payload).execute();


        if (mObject.getListShoppingCartHotel().size() > 0) {
            CommonPayload mpayloadHotels = new CommonPayload();
            mpayloadHotels.setToken(Pref.getInstance(this).getToken());
            mpayloadHotels.setApiname("updateusershoppingcarthotelitem");
            mpayloadHotels.setIsB2B("1");
            Payload mHotel = new Payload();
            mHotel.setLstShoppingCart(mObject.getListShoppingCartHotel());
            mpayloadHotels.setPayload(mHotel);
            new ThreadGetResponsePost(this, new HandlerUpdateShoppinCartRateHotel(), getString(R.string.urlHotelWebAPI), new Gson().toJson(mpayloadHotels)).execute();
        }

    }

    /**
     * Checkout opens when the white-label payment list exists and is empty, or when the current
     * URL matches one particular host. A null payment list, or a non-empty list on any other host,
     * does nothing at all.
     */
    private void proceedToCheckOut() {
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getPayment() != null)
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getPayment().size() == 0) {
                startActivity(new Intent(this, CheckoutActivity.class));
            } else if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.obmebex.com")) {
                startActivity(new Intent(this, CheckoutActivity.class));
            }
    }

    /**
     * Back never calls super; it always starts a cleared task, RaynaToursActivity for one staging
     * host and ActivityHome otherwise, which removes the cart from the stack.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("staging.raynatours.com")) {
            Intent intent = new Intent(ActivityShoppingCart.this, RaynaToursActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(ActivityShoppingCart.this, ActivityHome.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Runs when the manager notifies observers. A positive total count shows the coupon link,
     * checkout button and tabs and hides the empty-cart text; zero does the opposite.
     */
    @Override
    public void update(Observable observable, Object o) {
        ShoppingCartManger cartManager = (ShoppingCartManger) observable;
        if (cartManager.getTotalCount() > 0) {
            findViewById(R.id.have_coupon).setVisibility(View.VISIBLE);
            btnCheckOut.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            slidingTabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            txt_emptyCart.setVisibility(View.GONE);
        } else {
            findViewById(R.id.have_coupon).setVisibility(View.GONE);
            btnCheckOut.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            slidingTabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            txt_emptyCart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("test", "onresume");
        // Asks the manager to notify its observers, so update() can refresh the views when the
        // user returns to this screen.
        ShoppingCartManger.getShoppingCartManager().notifyObservers();
    }

    /**
     * Callback from a tab after an item is removed. The pager is taken out of its parent and put
     * back so it redraws the changed pages. The toolbar count is recomputed and saved, totals are
     * redrawn and the tabs rebuilt. Everything runs on the UI thread because it touches views.
     */
    @Override
    public void fragmentDelete(Fragment fragment, String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewPager.getAdapter().notifyDataSetChanged();
                ViewGroup parentLayout = (ViewGroup) viewPager.getParent();
                if (parentLayout != null) {
                    parentLayout.removeView(viewPager);
                    viewPager.getAdapter().notifyDataSetChanged();
                    parentLayout.addView(viewPager);
                }

                int count = (ShoppingCartManger.getShoppingCartManager().getTourCount() != 0 ? ShoppingCartManger.getShoppingCartManager().getTourCount() : 0) +
                        (ShoppingCartManger.getShoppingCartManager().getHotelCount() != 0 ? ShoppingCartManger.getShoppingCartManager().getHotelCount() : 0) +
                        (ShoppingCartManger.getShoppingCartManager().getVisaCount() != 0 ? ShoppingCartManger.getShoppingCartManager().getVisaCount() : 0)
                                + (ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0 ? ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() : 0);
                if (count <= 1) {
                    shoppingCartCount.setText(" : " + String.valueOf(count) + " Item");
                } else {
                    shoppingCartCount.setText(" : " + String.valueOf(count) + " Items");
                }
                Pref.getInstance(ActivityShoppingCart.this).setShoppingCartCount(String.valueOf(count));
                if (count == 0)
                    findViewById(R.id.relayShoppingCartCoupenCode).setVisibility(View.GONE);
                setData();
                updateListAdapter();
            }
        });
    }

    /**
     * Rebuilds the tabs from the manager's counts, not from fresh server data. A holiday tab needs
     * both package tours and package hotels. The opening tab is chosen by the first non-empty
     * category in the order visa, hotel, tour, holiday.
     */
    void updateListAdapter() {
        listFragment = new ArrayList<>();

        FragmentTourShopingCartQr fragmentTourShopingCart = null;
        FragmentVisaShoppingCart fragmentVisaShoppingCart = null;
        FragmentHotelShoppingCart fragmentHotelShoppingCart = null;
        FragmentHolidayShoppingCart fragmentHolidayShoppingCart = null;

        if (ShoppingCartManger.getShoppingCartManager().getTourCount() != 0) {
            fragmentTourShopingCart = new FragmentTourShopingCartQr();
            listFragment.add(fragmentTourShopingCart);
        }
        if (ShoppingCartManger.getShoppingCartManager().getVisaCount() != 0) {
            fragmentVisaShoppingCart = new FragmentVisaShoppingCart();
            listFragment.add(fragmentVisaShoppingCart);
        }
        if (ShoppingCartManger.getShoppingCartManager().getHotelCount() != 0) {
            fragmentHotelShoppingCart = new FragmentHotelShoppingCart();
            listFragment.add(fragmentHotelShoppingCart);
        }

        if (ShoppingCartManger.getShoppingCartManager().getPackageTourCount() != 0 && ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0) {
            fragmentHolidayShoppingCart = new FragmentHolidayShoppingCart();
            listFragment.add(fragmentHolidayShoppingCart);
        }
        adapterShoppingCart = new AdapterShoppingCart(getSupportFragmentManager(), listFragment);
        Log.d("test", "isfrom visa:" + isFromVisa);
        viewPager.setAdapter(adapterShoppingCart);
        slidingTabLayout.setupWithViewPager(viewPager);

        // More than three tabs scroll; three or fewer are fixed and fill the width.
        if (slidingTabLayout.getTabCount() > 3)
            slidingTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        else {
            slidingTabLayout.setTabMode(TabLayout.MODE_FIXED);
            slidingTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        // Keeps two pages on each side of the current one alive, so switching between nearby tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        if (listFragment.size() >= 1) {
            if (ShoppingCartManger.getShoppingCartManager().getVisaCount() != 0) {
                viewPager.setCurrentItem(viewPager.getAdapter().getItemPosition(fragmentVisaShoppingCart));
            } else if (ShoppingCartManger.getShoppingCartManager().getHotelCount() != 0) {
                viewPager.setCurrentItem(viewPager.getAdapter().getItemPosition(fragmentHotelShoppingCart));
            } else if (ShoppingCartManger.getShoppingCartManager().getTourCount() != 0) {
                viewPager.setCurrentItem(viewPager.getAdapter().getItemPosition(fragmentTourShopingCart));
            } else if (ShoppingCartManger.getShoppingCartManager().getPackageTourCount() != 0 && ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0) {
                viewPager.setCurrentItem(viewPager.getAdapter().getItemPosition(fragmentHolidayShoppingCart));
            }
        }
    }

    /**
     * Handles the cart list reply. It links index items and controls to their services, groups
     * room types under hotels, splits tours, visas and hotels into regular and package lists,
     * stores them on the manager, resets totals for empty categories, rebuilds the tabs and
     * selects one. If payment info was requested it then starts the rate check. A null reply or
     * unparsable response only hides the progress bar.
     */
    public class HandelrShoppingCart extends Handler {
        boolean isUpdatepager = false;

        public HandelrShoppingCart(boolean isUpdatepager) {
            this.isUpdatepager = isUpdatepager;
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            mProgressBar.setVisibility(View.GONE);
            String response = (String) message.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                shoppingCartResponse = ShoppingCartParser.getUserShoppingCartList(response);

                if (shoppingCartResponse != null) {
                    List<AllServiceType> allServiceTypeList = shoppingCartResponse.getAllServiceType();
                    List<RoomType> roomTypeArrayList = shoppingCartResponse.getRoomType();

                    // Index items are attached to a service by matching user cart id; a service
                    // with booking status "0" gets an empty list. Services are matched to items
                    // one by one, so a service with two matching items receives both.
                    if (!shoppingCartResponse.getCartIndexItem().isEmpty()) {
                        for (int i = 0; i < allServiceTypeList.size(); i++) {
                            List<CartIndexItem> indexItemList = new ArrayList<>();
                            if (allServiceTypeList.get(i).getBookingStatus().equalsIgnoreCase("0")) {
                                allServiceTypeList.get(i).setCartIndexItemList(new ArrayList<CartIndexItem>());
                            } else {
                                for (int j = 0; j < shoppingCartResponse.getCartIndexItem().size(); j++) {
                                    if (allServiceTypeList.get(i).getUserCartId().equals(shoppingCartResponse.getCartIndexItem().get(j).getUserCartId())) {
                                        indexItemList.add(shoppingCartResponse.getCartIndexItem().get(j));
                                    }
                                }
                                allServiceTypeList.get(i).setCartIndexItemList(indexItemList);
                            }
                        }

                        // Index controls are attached to an index item when both its tour index id
                        // and user cart id match.
                        if (!shoppingCartResponse.getCartIndexControl().isEmpty()) {
                            for (int i = 0; i < allServiceTypeList.size(); i++) {

                                if (allServiceTypeList.get(i).getCartIndexItemList().size() > 0) {
                                    if (allServiceTypeList.get(i).getBookingStatus().equalsIgnoreCase("0")) {
                                        allServiceTypeList.get(i).getCartIndexItemList().get(i).setCartIndexControlList(new ArrayList<CartIndexControl>());
                                    } else {
                                        for (int j = 0; j < allServiceTypeList.get(i).getCartIndexItemList().size(); j++) {
                                            List<CartIndexControl> indexControlList = new ArrayList<>();
                                            for (int k = 0; k < shoppingCartResponse.getCartIndexControl().size(); k++) {
                                                if (allServiceTypeList.get(i).getCartIndexItemList().get(j).getTourIndexId().equals(shoppingCartResponse.getCartIndexControl().get(k).getTourIndexId()) && allServiceTypeList.get(i).getCartIndexItemList().get(j).getUserCartId().equals(shoppingCartResponse.getCartIndexControl().get(k).getUserCartId()))
                                                    indexControlList.add(shoppingCartResponse.getCartIndexControl().get(k));
                                            }
                                            allServiceTypeList.get(i).getCartIndexItemList().get(j).setCartIndexControlList(indexControlList);
                                        }
                                    }

                                }
                            }
                        }
                    }

                    // Services are processed in ascending logical-flag order. Rows with flag 1
                    // create cart entries, and other rows can only join combos created by earlier
                    // rows.
                    Collections.sort(allServiceTypeList, new Comparator<AllServiceType>() {
                        @Override
                        public int compare(AllServiceType lhs, AllServiceType rhs) {
                            return lhs.getLogicalFlag().compareTo(rhs.getLogicalFlag());
                        }
                    });

                    // Rooms are sorted by user cart id, so rooms of the same hotel end up in that
                    // order inside the groups built below.
                    Collections.sort(roomTypeArrayList, new Comparator<RoomType>() {
                        @Override
                        public int compare(RoomType lhs, RoomType rhs) {
                            return lhs.getUserCartId().compareTo(rhs.getUserCartId());
                        }
                    });

                    // An empty list saves a cart count of 0 and hides the coupon row before the
                    // lists are built.
                    if (allServiceTypeList.size() == 0) {
                        Pref.getInstance(ActivityShoppingCart.this).setShoppingCartCount(String.valueOf(0));
                        findViewById(R.id.relayShoppingCartCoupenCode).setVisibility(View.GONE);
                    }


                    ArrayList<ShoppingCartObject> listShoppingCartTours = new ArrayList<>();
                    ArrayList<ShoppingCartObject> listShoppingCartTours_Package = new ArrayList<>();
                    ArrayList<LstVisaCart> listVisaCart = new ArrayList<>();
                    ArrayList<ShoppingCartHotelObject> listHotelObject = new ArrayList<>();
                    ArrayList<ShoppingCartHotelObject> listHotelObject_Package = new ArrayList<>();
                    // Only "City Tour", "Visa" and "Hotel" services are read, compared ignoring
                    // case; any other service type is skipped.
                    for (int i = 0; i < allServiceTypeList.size(); i++) {
                        AllServiceType allServiceType = allServiceTypeList.get(i);
                        if (allServiceType.getServiceType().equalsIgnoreCase("City Tour")) {
                            // A flag-1 row starts a new cart line holding one Tour built from the
                            // row.
                            if (allServiceType.getLogicalFlag() == 1) {

                                ArrayList<Tour> listOfTour = new ArrayList<Tour>();
                                Tour tour = new Tour();
                                if (allServiceType.getCouponList() != null)
                                    tour.setCouponList(allServiceType.getCouponList());
                                tour.setTourName(allServiceType.getTourOption());
                                tour.setCityTourID(allServiceType.getServiceId());
                                tour.setTransferName(allServiceType.getProductType());
                                tour.setShoppingCartId("" + allServiceType.getUserCartId());
                                tour.setTotalCostForTour(allServiceType.getServiceTotal());
                                tour.setAgentBuyingPrice(allServiceType.getAgentBuyingPrice());
                                tour.setCartIndexItemList(allServiceType.getCartIndexItemList());
                                tour.setTourOptionId(allServiceType.getTourOptionId());
                                tour.setTourStatus(allServiceType.getTourStatus());
                                String dateStr = RaynaUtils.displayDate(allServiceType.getCheckInDate());
                                Log.d("test", "date:" + dateStr);
                                tour.setTravellDate(dateStr);

                                tour.setBarcodeType(allServiceType.getBarcodeType());
                                tour.setMultipletimeslot(allServiceType.getMultipletimeslot());
                                tour.setTourStartTime(allServiceType.getTourStartTime());
                                tour.setStartTime(allServiceType.getStartTime());

                                // The display date is parsed back into a Date; if parsing fails
                                // the Tour simply keeps no Date.
                                SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd yyyy");
                                Date date;
                                try {
                                    date = formatter.parse(dateStr);
                                    tour.setDateForTravellDate(date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                TourRateOption tourRateOption = new TourRateOption();
                                tourRateOption.setTourOptionName(allServiceType.getTourOption());
                                tourRateOption.setTourTimeOptionId(allServiceType.getTourOptionId());
                                TimeSlot timeSlot = new TimeSlot();
                                // The service's XML hotel id is stored as the time slot's event
                                // id; checkForUpdatedRates sends it as the event id, or "0" when
                                // empty.
                                timeSlot.setEventID(allServiceType.getXMLHotelId());
                                tourRateOption.setSelectedTimeSlot(timeSlot);
                                tour.setCurrentTourRateOption(tourRateOption);

                                listOfTour.add(tour);
                                String checkInDateStr = RaynaUtils.displayDate(allServiceType.getCheckInDate());
                                // A non-zero combo id makes a combo line, otherwise a single-tour
                                // line. A non-zero package id places either kind in the package
                                // list instead of the regular one.
                                if (allServiceType.getComboId() != 0) {
                                    ShoppingCartObject shoppingCartObject = new ShoppingCartObject("" + allServiceType.getComboId(), allServiceType.getComboName(), "" + allServiceType.getNoOfAdults(), "" + allServiceType.getNoOfChild(), checkInDateStr, allServiceType.getServiceTotal(), 1, "", true, listOfTour);
                                    shoppingCartObject.setPackageName(allServiceType.getPackageName());
                                    shoppingCartObject.setPackageId(allServiceType.getPackageId());
                                    if (allServiceType.getPackageId() != 0) {
                                        shoppingCartObject.setPackageName(allServiceType.getPackageName());
                                        listShoppingCartTours_Package.add(shoppingCartObject);
                                    } else
                                        listShoppingCartTours.add(shoppingCartObject);
                                    shoppingCartObject.setCityID("" + allServiceType.getCityId());
                                    shoppingCartObject.setDiscount("" + allServiceType.getDiscount());
                                    shoppingCartObject.setTransferType(allServiceType.getProductType());
                                    shoppingCartObject.setCartID("" + allServiceType.getUserCartId());
                                    shoppingCartObject.setCountryId("" + allServiceType.getCountryId());
                                    shoppingCartObject.setInfant(allServiceType.getInfant());
                                    shoppingCartObject.setCartIndexItemList(allServiceType.getCartIndexItemList());
                                } else {
                                    ShoppingCartObject shoppingCartObject = new ShoppingCartObject(allServiceType.getServiceId(), allServiceType.getServiceName(), "" + allServiceType.getNoOfAdults(), "" + allServiceType.getNoOfChild(), checkInDateStr,allServiceType.getTourStatus(), allServiceType.getServiceTotal(), 1, allServiceType.getBarcodeType(), listOfTour);
                                    shoppingCartObject.setCityID("" + allServiceType.getCityId());
                                    shoppingCartObject.setCountryId("" + allServiceType.getCountryId());
                                    shoppingCartObject.setCartID("" + allServiceType.getUserCartId());
                                    shoppingCartObject.setPackageName(allServiceType.getPackageName());
                                    shoppingCartObject.setPackageId(allServiceType.getPackageId());
                                    shoppingCartObject.setComboId(allServiceType.getComboId().toString());
                                    shoppingCartObject.setTransferType(allServiceType.getProductType());
                                    shoppingCartObject.setAgentBuyingPrice(allServiceType.getAgentBuyingPrice());
                                    shoppingCartObject.setSubAgentBuyingPrice(allServiceType.getSubAgentBuyingPrice());
                                    shoppingCartObject.setStartTime(allServiceType.getStartTime());
                                    shoppingCartObject.setInfant(allServiceType.getInfant());
                                    shoppingCartObject.setCartIndexItemList(allServiceType.getCartIndexItemList());
                                    if (allServiceType.getPackageId() != 0) {
                                        shoppingCartObject.setPackageName(allServiceType.getPackageName());
                                        listShoppingCartTours_Package.add(shoppingCartObject);
                                    } else
                                        listShoppingCartTours.add(shoppingCartObject);
                                }
                            } else {
                                // A row with another flag is added as a sub-tour to a regular
                                // combo line with the same combo id, and its total is added to the
                                // line's: a combo at 100 with a 40 sub-tour becomes 140. Package
                                // combos are not searched, and a row with no matching combo is
                                // dropped.
                                for (int j = 0; j < listShoppingCartTours.size(); j++) {
                                    if (listShoppingCartTours.get(j).isCombo()) {
                                        if (allServiceType.getLogicalFlag() != 1) {
                                            if (allServiceType.getComboId() == Integer.parseInt(listShoppingCartTours.get(j).getComboId())) {
                                                Tour tour = new Tour();
                                                tour.setTourName(allServiceType.getTourOption());
                                                tour.setCityTourID(allServiceType.getServiceId());
                                                tour.setTransferName(allServiceType.getProductType());
                                                tour.setShoppingCartId("" + allServiceType.getUserCartId());
                                                tour.setTourStatus(allServiceType.getTourStatus());
                                                Log.d("test", "user cart id:" + allServiceType.getUserCartId());
                                                tour.setTotalCostForTour(allServiceType.getServiceTotal());
                                                tour.setMultipletimeslot(allServiceType.getMultipletimeslot());
                                                tour.setAgentBuyingPrice(allServiceType.getAgentBuyingPrice());
                                                String dateStr = RaynaUtils.displayDate(allServiceType.getCheckInDate());

                                                tour.setTourStartTime(allServiceType.getTourStartTime());
                                                tour.setStartTime(allServiceType.getStartTime());
                                                tour.setCartIndexItemList(allServiceType.getCartIndexItemList());

                                                Log.d("test", "date:" + dateStr);
                                                tour.setTravellDate(dateStr);

                                                SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd yyyy");
                                                Date date;
                                                try {
                                                    date = formatter.parse(dateStr);
                                                    tour.setDateForTravellDate(date);
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                                TourRateOption tourRateOption = new TourRateOption();
                                                tourRateOption.setTourOptionName(allServiceType.getTourOption());
                                                tourRateOption.setTourTimeOptionId(allServiceType.getTourOptionId());
                                                TimeSlot timeSlot = new TimeSlot();
                                                timeSlot.setEventID(allServiceType.getXMLHotelId());
                                                tourRateOption.setSelectedTimeSlot(timeSlot);
                                                tour.setCurrentTourRateOption(tourRateOption);

                                                listShoppingCartTours.get(j).setTotalPrice(listShoppingCartTours.get(j).getTotalPrice() + allServiceType.getServiceTotal());
                                                listShoppingCartTours.get(j).getListTours().add(tour);
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (allServiceType.getServiceType().equalsIgnoreCase("Visa")) {
                            // Visa rows become LstVisaCart entries; the adult count is stored as
                            // the number of visas, and the service id must be numeric text or
                            // parseInt throws.
                            LstVisaCart lstVisaCart = new LstVisaCart();
                            lstVisaCart.setNoOfVisa(allServiceType.getNoOfAdults());
                            lstVisaCart.setServiceName(allServiceType.getServiceName());
                            lstVisaCart.setExpressVisa(allServiceType.getExpressVisa());
                            lstVisaCart.setVisaDate(allServiceType.getCheckInDate());
                            lstVisaCart.setVisaOptionName(allServiceType.getTourOption());
                            lstVisaCart.setServiceTotal(allServiceType.getServiceTotal());
                            lstVisaCart.setCountryId(allServiceType.getCountryId());
                            lstVisaCart.setVisaOptionId(allServiceType.getVisaOptionId());
                            lstVisaCart.setUserCartId(allServiceType.getUserCartId());

                            lstVisaCart.setServiceId(Integer.parseInt(allServiceType.getServiceId()));
                            lstVisaCart.setNationality(allServiceType.getNationality());
                            lstVisaCart.setProcessingType(allServiceType.getProductType());
                            lstVisaCart.setLiving(allServiceType.getLivingId());
                            lstVisaCart.setDuration(allServiceType.getTourDuration());
                            listVisaCart.add(lstVisaCart);
                            Log.d("test", "is visa" + allServiceType.getUserCartId());
                        } else if (allServiceType.getServiceType().equalsIgnoreCase("Hotel")) {
                            ShoppingCartHotelObject shoppingCartHotelObject = new ShoppingCartHotelObject();
                            shoppingCartHotelObject.setMappingId(String.valueOf(allServiceType.getMappingId()));
                            shoppingCartHotelObject.setNoofNights(allServiceType.getNoofNights());
                            shoppingCartHotelObject.setUserCartId(allServiceType.getUserCartId());
                            shoppingCartHotelObject.setGuestUserId(allServiceType.getGuestUserId());
                            shoppingCartHotelObject.setHotelId(allServiceType.getServiceId());
                            shoppingCartHotelObject.setServiceType(allServiceType.getServiceType());
                            shoppingCartHotelObject.setHotelName(allServiceType.getServiceName());
                            shoppingCartHotelObject.setNoOfAdults(allServiceType.getNoOfAdults());
                            shoppingCartHotelObject.setNoOfChild(allServiceType.getNoOfChild());
                            shoppingCartHotelObject.setCheckInDate(allServiceType.getCheckInDate());
                            shoppingCartHotelObject.setCheckOutDate(allServiceType.getCheckOutDate());
                            shoppingCartHotelObject.setStrCheckInDate(allServiceType.getStrCheckInDate());
                            shoppingCartHotelObject.setStrCheckOutDate(allServiceType.getStrCheckOutDate());
                            shoppingCartHotelObject.setAdultRate(allServiceType.getAdultRate());
                            shoppingCartHotelObject.setChildRate(allServiceType.getChildRate());
                            shoppingCartHotelObject.setA(allServiceType.getA());
                            shoppingCartHotelObject.setC(allServiceType.getC());
                            shoppingCartHotelObject.setBookingStatus(allServiceType.getBookingStatus());
                            shoppingCartHotelObject.setVisaReqFor(allServiceType.getVisaReqFor());
                            shoppingCartHotelObject.setNationality(allServiceType.getNationality());
                            shoppingCartHotelObject.setServiceTotal(allServiceType.getServiceTotal());
                            shoppingCartHotelObject.setBaseServiceTotal(allServiceType.getBaseServiceTotal());
                            shoppingCartHotelObject.setEntryDate(allServiceType.getEntryDate());

                            shoppingCartHotelObject.setGuestUser(allServiceType.getGuestUser());
                            shoppingCartHotelObject.setHotelCity(allServiceType.getHotelCity());
                            shoppingCartHotelObject.setImagePath(allServiceType.getImagePath());
                            shoppingCartHotelObject.setDiscount(allServiceType.getDiscount());
                            shoppingCartHotelObject.setBaseAdultRate(allServiceType.getBaseAdultRate());
                            shoppingCartHotelObject.setBaseChildRate(allServiceType.getBaseChildRate());
                            shoppingCartHotelObject.setSubTotal(allServiceType.getSubTotal());
                            shoppingCartHotelObject.setTotal(allServiceType.getTotal());
                            shoppingCartHotelObject.setPercentage(allServiceType.getPercentage());
                            shoppingCartHotelObject.setTourLanguage(allServiceType.getTourLanguage());
                            shoppingCartHotelObject.setProvider(allServiceType.getProvider());
                            shoppingCartHotelObject.setPickUpPoint(allServiceType.getPickUpPoint());
                            shoppingCartHotelObject.setXMLCityId(allServiceType.getXMLCityId());
                            shoppingCartHotelObject.setCityId("" + allServiceType.getCityId());
                            shoppingCartHotelObject.setXMLHotelId(allServiceType.getXMLHotelId());
                            shoppingCartHotelObject.setPackageId(allServiceType.getPackageId());
                            shoppingCartHotelObject.setDeviceId(allServiceType.getDeviceId());
                            shoppingCartHotelObject.setExpressVisa(allServiceType.getExpressVisa());
                            shoppingCartHotelObject.setAgentBuyingPrice(allServiceType.getAgentBuyingPrice());
                            shoppingCartHotelObject.setSubAgentBuyingPrice(allServiceType.getSubAgentBuyingPrice());
                            // The hotel's XML country id is taken from the service's living id;
                            // checkForUpdatedRates sends it as the country id.
                            shoppingCartHotelObject.setXMLCountryId(allServiceType.getLivingId());

                            // The hotel's JSON extra parameters are stored as text and parsed
                            // later in checkForUpdatedRates.
                            shoppingCartHotelObject.setExtraParams(allServiceType.getJsonDataForHotel());

                            // Regular hotels get an empty package name and room number "0", which
                            // checkForUpdatedRates reads as non-package.
                            if (allServiceType.getPackageId() != 0) {
                                shoppingCartHotelObject.setPackageName(allServiceType.getPackageName());
                                shoppingCartHotelObject.setPackageRoomNo(allServiceType.getPackageRoomNo());
                                listHotelObject_Package.add(shoppingCartHotelObject);
                            } else {
                                shoppingCartHotelObject.setPackageName("");
                                shoppingCartHotelObject.setPackageRoomNo("0");
                                listHotelObject.add(shoppingCartHotelObject);
                            }

                        }
                    }
                    // Groups rooms under regular hotels by user cart id. A hotel with no matching
                    // rooms gets an empty list, and rooms whose cart id matches no hotel are left
                    // out; hotels 5 and 7 with rooms for 5, 5 and 9 become 5 → two rooms and 7 →
                    // none.
                    ArrayMap<Integer, ArrayList<RoomType>> tempRoomTypeMap = new ArrayMap<>();
                    // listOfUserCartIds
                    for (int k = 0; k < listHotelObject.size(); k++) {
                        tempRoomTypeMap.put(listHotelObject.get(k).getUserCartId(), new ArrayList<RoomType>());
                    }
                    for (int i = 0; i < roomTypeArrayList.size(); i++) {
                        if (tempRoomTypeMap.containsKey(roomTypeArrayList.get(i).getUserCartId()))
                            tempRoomTypeMap.get(roomTypeArrayList.get(i).getUserCartId()).add(roomTypeArrayList.get(i));
                    }

                    for (int i = 0; i < listHotelObject.size(); i++) {
                        listHotelObject.get(i).setRoomTypeArrayList(tempRoomTypeMap.get(listHotelObject.get(i).getUserCartId()));
                    }

                    // Same grouping for package hotels, drawn from the same room list.
                    ArrayMap<Integer, ArrayList<RoomType>> tempPackageRoomTypeMap = new ArrayMap<>();
                    // listOfUserCartIds
                    for (int k = 0; k < listHotelObject_Package.size(); k++) {
                        tempPackageRoomTypeMap.put(listHotelObject_Package.get(k).getUserCartId(), new ArrayList<RoomType>());
                    }
                    for (int i = 0; i < roomTypeArrayList.size(); i++) {
                        if (tempPackageRoomTypeMap.containsKey(roomTypeArrayList.get(i).getUserCartId()))
                            tempPackageRoomTypeMap.get(roomTypeArrayList.get(i).getUserCartId()).add(roomTypeArrayList.get(i));
                    }

                    for (int i = 0; i < listHotelObject_Package.size(); i++) {
                        listHotelObject_Package.get(i).setRoomTypeArrayList(tempPackageRoomTypeMap.get(listHotelObject_Package.get(i).getUserCartId()));
                    }


                    // From here on the fragments, totals and checkout read these lists from the
                    // manager.
                    ShoppingCartManger.getShoppingCartManager().setListShoppingCartTours(listShoppingCartTours);
                    ShoppingCartManger.getShoppingCartManager().setPkg_listShoppingCartTours(listShoppingCartTours_Package);
                    ShoppingCartManger.getShoppingCartManager().setListVisaShoopingCart(listVisaCart);
                    ShoppingCartManger.getShoppingCartManager().setListShoppingCartHotel(listHotelObject);
                    ShoppingCartManger.getShoppingCartManager().setPkg_listShoppingCartHotel(listHotelObject_Package);
                    Log.d("test", "list of cart:" + listVisaCart.size());
                    // Totals and counts are reset here only for categories that came back empty;
                    // for non-empty ones the handler leaves them as they were.
                    if (listShoppingCartTours.size() == 0) {
                        if ("stagingconcierge.raynatours.com".equalsIgnoreCase(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl()))
                            ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(0.0);
                        ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(0.0);
                        ShoppingCartManger.getShoppingCartManager().setTotalTouBuyingPrice(0.0);
                        ShoppingCartManger.getShoppingCartManager().setTourCount(listShoppingCartTours.size());
                    }


                    if (listVisaCart.size() == 0) {
                        ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0.0);
                        ShoppingCartManger.getShoppingCartManager().setVisaCount(listVisaCart.size());
                    }
                    if (listHotelObject.size() == 0) {
                        ShoppingCartManger.getShoppingCartManager().setTotalHotelPrice(0.0);
                        ShoppingCartManger.getShoppingCartManager().setHotelCount(listHotelObject.size());
                    }
                    if (listShoppingCartTours_Package.size() == 0) {
                        if ("stagingconcierge.raynatours.com".equalsIgnoreCase(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl()))
                            ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(0.0);
                        ShoppingCartManger.getShoppingCartManager().setTotalPkgTourPrice(0.0);
                        ShoppingCartManger.getShoppingCartManager().setTotalPkgTourBuyingPrice(0.0);
                        ShoppingCartManger.getShoppingCartManager().setPackageTourCount(listShoppingCartTours_Package.size());
                    }
                    if (listHotelObject_Package.size() == 0) {
                        ShoppingCartManger.getShoppingCartManager().setTotalPkgHotelPrice(0.0);
                        ShoppingCartManger.getShoppingCartManager().setPackageHotelCount(listHotelObject_Package.size());
                    }

                    // With every list empty the cart views are hidden and the empty-cart text
                    // shown; the count text always reads " : 0 Item" here since all three summed
                    // sizes are 0.
                    if ((listShoppingCartTours.size() + listShoppingCartTours_Package.size() + listVisaCart.size() + listHotelObject.size() + listHotelObject_Package.size()) == 0) {
                        linearLayout.setVisibility(View.GONE);
                        slidingTabLayout.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);
                        txt_emptyCart.setVisibility(View.VISIBLE);
                        shoppingCartCount.setText(" : " + String.valueOf(listShoppingCartTours.size() + listVisaCart.size() + listHotelObject.size()) + " Item");
                    }

                    // Tabs are rebuilt in the fixed order tour, visa, hotel, holiday; a holiday
                    // tab needs both package lists to be non-empty.
                    listFragment = new ArrayList<>();

                    FragmentTourShopingCartQr fragmentTourShopingCart = null;
                    FragmentVisaShoppingCart fragmentVisaShoppingCart = null;
                    FragmentHotelShoppingCart fragmentHotelShoppingCart = null;
                    FragmentHolidayShoppingCart fragmentHolidayShoppingCart = null;

                    if (listShoppingCartTours.size() > 0) {
                        fragmentTourShopingCart = new FragmentTourShopingCartQr();
                        listFragment.add(fragmentTourShopingCart);
                    }
                    if (listVisaCart.size() > 0) {
                        fragmentVisaShoppingCart = new FragmentVisaShoppingCart();
                        listFragment.add(fragmentVisaShoppingCart);
                    }
                    if (listHotelObject.size() > 0) {
                        fragmentHotelShoppingCart = new FragmentHotelShoppingCart();
                        listFragment.add(fragmentHotelShoppingCart);
                    }
                    if (listHotelObject_Package.size() > 0 && listShoppingCartTours_Package.size() > 0) {
                        fragmentHolidayShoppingCart = new FragmentHolidayShoppingCart();
                        listFragment.add(fragmentHolidayShoppingCart);
                    }

                    adapterShoppingCart = new AdapterShoppingCart(getSupportFragmentManager(), listFragment);
                    Log.d("test", "isfrom visa:" + isFromVisa);
                    viewPager.setAdapter(adapterShoppingCart);
                    slidingTabLayout.setupWithViewPager(viewPager);

                    if (slidingTabLayout.getTabCount() > 3)
                        slidingTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    else {
                        slidingTabLayout.setTabMode(TabLayout.MODE_FIXED);
                        slidingTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    }
                    viewPager.setOffscreenPageLimit(2);
                    // On the first load the tab follows the entry flags, visa first; if none is
                    // set the pager stays at its default tab. On a refresh it follows the
                    // manager's counts in the order visa, hotel, tour, holiday.
                    if (!isUpdatepager) {
                        if (listFragment.size() >= 1) {
                            if (isFromVisa) {
                                viewPager.setCurrentItem(viewPager.getAdapter().getItemPosition(fragmentVisaShoppingCart));
                            } else if (isFromHotel) {
                                viewPager.setCurrentItem(viewPager.getAdapter().getItemPosition(fragmentHotelShoppingCart));
                            } else if (isFromTour) {
                                viewPager.setCurrentItem(viewPager.getAdapter().getItemPosition(fragmentTourShopingCart));
                            } else if (isFromHoliday) {
                                viewPager.setCurrentItem(viewPager.getAdapter().getItemPosition(fragmentHolidayShoppingCart));
                            }
                        }
                    } else {
                        if (listFragment.size() >= 1) {
                            if (ShoppingCartManger.getShoppingCartManager().getVisaCount() != 0) {
                                viewPager.setCurrentItem(viewPager.getAdapter().getItemPosition(fragmentVisaShoppingCart));
                            } else if (ShoppingCartManger.getShoppingCartManager().getHotelCount() != 0) {
                                viewPager.setCurrentItem(viewPager.getAdapter().getItemPosition(fragmentHotelShoppingCart));
                            } else if (ShoppingCartManger.getShoppingCartManager().getTourCount() != 0) {
                                viewPager.setCurrentItem(viewPager.getAdapter().getItemPosition(fragmentTourShopingCart));
                            } else if (ShoppingCartManger.getShoppingCartManager().getPackageTourCount() != 0 && ShoppingCartManger.getShoppingCartManager().getPackageHotelCount() != 0) {
                                viewPager.setCurrentItem(viewPager.getAdapter().getItemPosition(fragmentHolidayShoppingCart));
                            }
                        }
                    }

                    // Refreshes the tour tab at index 0 and, when visas exist too, the visa tab at
                    // index 1; with no tours, the visa tab sits at index 0. Exceptions here are
                    // only printed, so a failed refresh leaves the cart loaded.
                    try {
                        if (listShoppingCartTours.size() > 0) {
                            ((FragmentTourShopingCartQr) listFragment.get(0)).setupData();

                            if (listVisaCart.size() > 0) {
                                if (listFragment.size() > 1)
                                    ((FragmentVisaShoppingCart) listFragment.get(1)).updateData();
                            } else
                                ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0.0);

                        } else {
                            ShoppingCartManger.getShoppingCartManager().setTourCount(0);
                            if (listVisaCart.size() > 0) {
                                ((FragmentVisaShoppingCart) listFragment.get(0)).updateData();
                            } else {
                                TextView textView = toolbar.findViewById(R.id.toolbar_text);
                                ShoppingCartManger.getShoppingCartManager().setVisaCount(0);
                                textView.setText("Shopping Cart ");

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Starts the checkout re-pricing right after loading when the screen was
                    // opened for payment info.
                    if (isForPaymentInfo) {
                        priceChangeSavings();
                    }

                }
            }
        }
    }

    /**
     * Parses the offer reply and hands it to applyResponse; a null reply only hides the progress
     * bar.
     */
    private class HandlerCouponCodeResponse extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            mProgressBar.setVisibility(View.GONE);
            String response = (String) message.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                SetterCouponCodeResponse mObject = ShoppingCartParser.getCouponCodeResponse(response);
                applyResponse(mObject);
            }
        }
    }

    /**
     * The hotel rate update reply is not used; checkout continues from the tour-line reply
     * instead.
     */
    private class HandlerUpdateShoppinCartRateHotel extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    }

    /**
     * After the new rates are saved, checkout is blocked with a toast if any regular tour line, or
     * any sub-tour of a line with no status of its own, is "Not Available"; otherwise checkout
     * opens. A null reply does nothing.
     */
    private class HandlerUpdateShoppinCartRate extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            String response = (String) message.obj;


            if (response != null) {
                boolean isCheckoutContinued = true;
                for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size(); i++) {
                    // A line without its own status is judged by its sub-tours; a line with a
                    // status is judged by that status alone.
                    if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getTourStatus() == null) {
                        for (int j = 0; j < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getListTours().size(); j++) {
                            if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getListTours().get(j).getTourStatus().equalsIgnoreCase("Not Available")) {
                                isCheckoutContinued = false;
                                break;
                            }

                        }
                    } else {
                        if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getTourStatus().equalsIgnoreCase("Not Available")) {
                            isCheckoutContinued = false;
                            break;
                        }
                    }
                }
                if (!isCheckoutContinued) {
                    Toast.makeText(ActivityShoppingCart.this, "Please change tour time", Toast.LENGTH_SHORT).show();
                } else proceedToCheckOut();
            }
        }
    }

    /**
     * Continues start-up: any non-null reply leads to loading the cart, whatever its content.
     */
    private class HandlerUpdateCouponCodeStatus extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            mProgressBar.setVisibility(View.GONE);
            String response = (String) message.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                getShoppingCart(false);
            }
        }
    }

    private class HandlerCheckForUpdatedRate extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The touch block is lifted before the null check, so the screen becomes usable again
            // even when the request returned nothing.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            mProgressBar.setVisibility(View.GONE);
            final String strMessage = (String) message.obj;
            final List<List<CancellationDetail>> listOfCancellationDetails = new ArrayList<>();
            Log.d("test", "response:" + strMessage);
            if (strMessage != null) {

                // Each hotel cart's cancellation details are stored, in reply order, on
                // ModelUpdatedRates together with the parsed rates.
                SetterUpdatedRates setterUpdatedRates = ParserUpdatedRate.getupdatedRates(strMessage);
                Log.d("test", "list:" + setterUpdatedRates.getTourComboCart().size());

                if (setterUpdatedRates.getHotelCart() != null)
                    for (int i = 0; i < setterUpdatedRates.getHotelCart().size(); i++) {
                        listOfCancellationDetails.add(setterUpdatedRates.getHotelCart().get(i).getCancellationDetails());
                    }
                ModelUpdatedRates.getInstance().setCancellationDetailList(listOfCancellationDetails);

                compareUpdatedRates(setterUpdatedRates);
                ModelUpdatedRates.getInstance().setSetterUpdatedRates(setterUpdatedRates);
            }
        }
    }

    /**
     * Finishes the rate comparison. Re-rated totals are added into the old-price map built by
     * priceChangeSavings, which becomes the dialog rows. The re-rated total minus the manager's
     * discount is then compared, after rounding, with the current total plus the regular tours'
     * discounts. Equal totals go on to the availability check and checkout; different totals open
     * the price-change dialog.
     */
    private class HandelerUpdatedTotalAmount extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.obj != null) {
                SetterUpdatedSaveData updatedSaveData = (SetterUpdatedSaveData) message.obj;

                if (updatedSaveData != null) {
                    HashMap<String, ObjectUpdatedRatesDetail> updatedRatesDetailHashMap = ShoppingCartManger.getShoppingCartManager().getUpdatedRatesDetailHashMap();
                    for (LstShoppingCart lst : updatedSaveData.getListShoppingCart()) {
                        // Builds the same key as priceChangeSavings: the user cart id for combo id
                        // 0, otherwise "combo_" plus the combo id. Replies without a map entry are
                        // ignored; a non-numeric combo id throws.
                        String code = "";
                        if (Integer.parseInt(lst.getComboId()) == 0)
                            code = lst.getUserCartId();
                        else
                            code = "combo_" + lst.getComboId();
                        if (updatedRatesDetailHashMap.containsKey(code)) {
                            ObjectUpdatedRatesDetail updatedRatesDetail = updatedRatesDetailHashMap.get(code);
                            updatedRatesDetail.setNewPrice(updatedRatesDetail.getNewPrice() + Double.parseDouble(lst.getServiceTotal()));
                        }
                    }
                    // Hotel replies are keyed by user cart id alone, matching the hotel entries in
                    // priceChangeSavings.
                    for (LstShoppingCart lst : updatedSaveData.getListShoppingCartHotel()) {
                        if (updatedRatesDetailHashMap.containsKey(lst.getUserCartId())) {
                            ObjectUpdatedRatesDetail updatedRatesDetail = updatedRatesDetailHashMap.get(lst.getUserCartId());
                            updatedRatesDetail.setNewPrice(updatedRatesDetail.getNewPrice() + Double.parseDouble(lst.getServiceTotal()));
                        }
                    }
                    ShoppingCartManger.getShoppingCartManager().setUpdatedRatesDetailHashMap(updatedRatesDetailHashMap);

                    // Rows come from a HashMap, so their order in the dialog does not follow the
                    // cart order.
                    ArrayList<ObjectUpdatedRatesDetail> listUpdatedRatesDetails = new ArrayList<>();
                    for (Map.Entry<String, ObjectUpdatedRatesDetail> entry : updatedRatesDetailHashMap.entrySet()) {
                        listUpdatedRatesDetails.add(entry.getValue());
                    }
                    updatedSaveData.setRatesDetails(listUpdatedRatesDetails);

                    double updatedtotal = updatedSaveData.getUpdatedtotal();
                    Log.d("test", "updated total:" + updatedtotal);
                    double tourTotal = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice() +
                            ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice() + ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice() + ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice();
                    double discountedPrice = 0.0;
                    for (ShoppingCartObject shoppingCartObject : ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours()) {
                        discountedPrice = discountedPrice + shoppingCartObject.getDiscountedPrice();
                    }
                    Log.d("test", "total price:" + tourTotal);
                    Log.d("test", "discounted:" + ShoppingCartManger.getShoppingCartManager().getDiscountedAmount());
                    // A negative stored discount is reset to 0 before it is subtracted.
                    if (ShoppingCartManger.getShoppingCartManager().getDiscountedAmount() < 0) {
                        ShoppingCartManger.getShoppingCartManager().setDiscountedAmount(0.0);
                    }
                    double totalUpdatedPrice = updatedtotal - (ShoppingCartManger.getShoppingCartManager().getDiscountedAmount());
                    Log.d("test", "total updated price:" + totalUpdatedPrice);
                    // Both sides are rounded to whole units before comparing: an updated total of
                    // 350.4 with discount 0 rounds to 350, and a cart total of 330 plus 20 of tour
                    // discounts is also 350, so checkout goes ahead without a dialog.
                    if (Math.round(totalUpdatedPrice) == Math.round(tourTotal + discountedPrice)) {
                        boolean isCheckoutContinued = true;
                        for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size(); i++) {
                            if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getTourStatus() == null) {
                                for (int j = 0; j < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getListTours().size(); j++) {
                                    if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getListTours().get(j).getTourStatus().equalsIgnoreCase("Not Available")) {
                                        isCheckoutContinued = false;
                                        break;
                                    }
                                }
                            } else {
                                if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getTourStatus().equalsIgnoreCase("Not Available")) {
                                    isCheckoutContinued = false;
                                    break;
                                }
                            }
                        }
                        if (!isCheckoutContinued) {
                            Toast.makeText(ActivityShoppingCart.this, "Please change tour time", Toast.LENGTH_SHORT).show();
                        } else
                            proceedToCheckOut();
                    } else
                        openDialog(updatedSaveData);
                }
            }
        }
    }

    /**
     * Availability gate used after the rate dialog: blocks with a toast if any regular tour line,
     * or a sub-tour of a line with no status, is "Not Available"; otherwise checkout opens.
     */
    private void checkAndProceedToCheckOut() {

        boolean isCheckoutContinued = true;
        for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size(); i++) {
            if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getTourStatus() == null) {
                for (int j = 0; j < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getListTours().size(); j++) {
                    if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getListTours().get(j).getTourStatus().equalsIgnoreCase("Not Available")) {
                        isCheckoutContinued = false;
                        break;
                    }
                }
            } else {
                if (ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getTourStatus().equalsIgnoreCase("Not Available")) {
                    isCheckoutContinued = false;
                    break;
                }
            }
        }
        if (!isCheckoutContinued) {
            Toast.makeText(ActivityShoppingCart.this, "Please change tour time", Toast.LENGTH_SHORT).show();
        } else
            proceedToCheckOut();
    }

    /**
     * Posts removeOffer. Type 1 targets the whole cart by the stored user id; any other type
     * targets the given cart id. The reply only reports failure and does not refresh the cart.
     */
    public void removeOffer(String cartId, int type) {
        CommonPayload mPayload = new CommonPayload();
        mPayload.setApiname("removeOffer");
        mPayload.setToken(Pref.getInstance(this).getToken());
        mPayload.setIsB2B("1");
        Payload mPayload2 = new Payload();
        if (type == 1)
            mPayload2.setId(new AppPreference(this).getUserId());
        else
            mPayload2.setId(cartId);
        mPayload2.setOfferType(type);
        mPayload.setPayload(mPayload2);
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        String payload = new Gson().toJson(mPayload);
        Log.d("test", "Payload:" + payload);

        new ThreadGetResponsePost(this, new HandlerCouponRemovedResponse(), url, payload, true).execute();
    }

    private class HandlerCouponRemovedResponse extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            String response = (String) message.obj;
            // A null reply, "0" or "0/" after trimming counts as failure; " 0/ " fails, while "1"
            // or any other text succeeds silently.
            if (response == null || response.trim().matches("0/?")) {
                Toasty.error(ActivityShoppingCart.this, "Failed to remove offer", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Offer responses handed in from outside go through the same applyResponse path as the coupon
     * button's reply.
     */
    @Override
    public void onOfferResponseReceived(SetterCouponCodeResponse setterCouponCodeResponse) {
        applyResponse(setterCouponCodeResponse);

    }

    /**
     * Card offers need the card check first. While the card flag is "0", a dialog asks for the
     * card number and retries the request with flag "1" and the saved code, tour option and cart
     * id on a match. Once the flag is "1" the discount is applied. Other offers apply when status
     * is 1 and otherwise toast the server message.
     */
    private void applyResponse(SetterCouponCodeResponse setterCouponCodeResponse) {
        if (setterCouponCodeResponse.getIsCardOffer() == 1) {
            if (cardApplied.equalsIgnoreCase("0")) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View promptsView = inflater.inflate(R.layout.layout_dialog_bin_check, null);
                final EditText cardNoET = promptsView.findViewById(R.id.cardNoET);
                TextView binCheck = promptsView.findViewById(R.id.verify_text);
                binCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isMatch = false;
                        if (setterCouponCodeResponse.getCardNoList() != null)
                            for (int i = 0; i < setterCouponCodeResponse.getCardNoList().size(); i++) {
                                // The trimmed input must equal a listed BIN as a whole string,
                                // ignoring case; typing "123456" matches a listed "123456" but not
                                // "1234567". A missing BIN list always fails.
                                if (setterCouponCodeResponse.getCardNoList().get(i).getBinNumber().equalsIgnoreCase(cardNoET.getText().toString().trim())) {
                                    Toast.makeText(ActivityShoppingCart.this, "Number Match", Toast.LENGTH_SHORT).show();
                                    isMatch = true;
                                    break;
                                }
                            }
                        if (!isMatch) {
                            Toast.makeText(ActivityShoppingCart.this, "Please Enter Valid Promo Code", Toast.LENGTH_SHORT).show();
                            alertDialog.dismiss();
                        } else {
                            alertDialog.dismiss();
                            applyCouponCode("1", offerTourId, offerCode, offerCartId);
                        }

                    }
                });
                // The field is set before the dialog is shown, so the verify click, which can only
                // happen afterwards, always dismisses this dialog.
                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setCancelable(true);
                alertDialog.setView(promptsView);
                alertDialog.show();
            } else {
                if (setterCouponCodeResponse.getTourList() != null)
                    applyCouponCodeDiscount(setterCouponCodeResponse, setterCouponCodeResponse.getMessage());
            }
        } else {
            // On success the applied-offer layouts are hidden before the discount is applied; a
            // response without a tour list changes no prices.
            if (setterCouponCodeResponse.getStatus() == 1) {
                findViewById(R.id.layoutOfferApplied).setVisibility(View.GONE);
                findViewById(R.id.msgSuccess).setVisibility(View.GONE);
                if (setterCouponCodeResponse.getTourList() != null)
                    applyCouponCodeDiscount(setterCouponCodeResponse, setterCouponCodeResponse.getMessage());
            } else {
                Toast.makeText(this, setterCouponCodeResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}

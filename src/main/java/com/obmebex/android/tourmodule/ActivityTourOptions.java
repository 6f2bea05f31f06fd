/*
 * Shows the rate options of one tour in a booking that may hold several tours, keeps only those
 * priced for the transfer type chosen earlier, and walks through the tours one screen at a time.
 * The tour index, transfer type, guest counts and mode all come from the TourModel singleton,
 * which this screen reads and also advances. Picking a row checks the child and infant rules, may
 * first open the time-slot screen, and then stores the option on the tour. After the last tour,
 * the chosen option of every tour becomes one cart request posted on a background thread. When the
 * reply has a zero status, the cart list is fetched and the cart screen opened.
 */
package com.obmebex.android.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.obmebex.android.ActivityLiveChat;
import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.affiliate.AffiliateApplication;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.markup.Markup;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;
import com.obmebex.android.shoppingcart.ShoppingCartManager;
import com.obmebex.android.shoppingcart.parser.ShoppingCartParser;
import com.obmebex.android.shoppingcart.setters.AllServiceType;
import com.obmebex.android.shoppingcart.setters.LstShoppingCart;
import com.obmebex.android.shoppingcart.setters.RoomType;
import com.obmebex.android.shoppingcart.setters.SetterGetShoppingCartResponse;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.adapters.AdapterTourOptions;
import com.obmebex.android.tourmodule.setters.SetterTourDetail;
import com.obmebex.android.tourmodule.setters.Tour;
import com.obmebex.android.tourmodule.setters.TourRateOption;
import com.obmebex.android.visamodule.visasetter.SetterVisaPayload;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the time-slot callback, so the time-slot screen can rerun the selection, and as the
 * click listener for its own list rows.
 */
public class ActivityTourOptions extends AppCompatActivity implements TimeSlotInterface, AdapterView.OnItemClickListener {

    private Toolbar toolbar;
    private TextView titleTextView, toolbar_subtext;
    private ImageView actionBarBackButton;

    private ListView listView;
    private TextView txtTourOptionTourName,txtTourTypename;
    /**
     * Holds only the current tour's options that have rates for the chosen transfer type, so list
     * positions index into this list and not into the tour's full option list. It stays null when
     * the transfer type is not 1, 2 or 3, or when there is no current tour.
     */
    private List<TourRateOption> rateOptions;
    private ProgressBar progressBar;
    /**
     * Both indexes are read once when the activity is created. proceedToNextTour moves the model to
     * the next tour, and the next screen picks up the new value, not this instance.
     */
    private int currentTour = TourModel.getInstance().getCurrentTour();
    private int currentTransferType = TourModel.getInstance().getCurrentSelectedTransferType();

    /**
     * Analytics attributes for the add-to-cart event. addToursToShoppingCart fills them and
     * trackMoengageEvent sends them after the server accepts the cart.
     */
    PayloadBuilder AddToCart;

    /**
     * Taken from the first rate entry of the last option that matched the transfer type in
     * loadData. It is shown in the subtitle and sent as an analytics attribute.
     */
    private String transferName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_tour_options);

        // Replaces the process-wide default handler for uncaught exceptions, not just the one for
        // this screen, whenever the controller flag is set.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(ActivityTourOptions.this));
        }

        // Initializing AppBar Layout
        initToolbar();
        // Initializing UI Layout
        initViews();

        setTypeFace();

        // SetData in Layout
        loadData();

        //Set the interface so that when time slot activity ends the information in the listview is updated
        ClassCallbackFromTimeSlotActivity.getInstance().registerCallback(this);
    }

    /**
     * Picks the tour at currentTour, records it as the detail's current tour, filters its options
     * by transfer type, fills the title and subtitle, and binds the adapter.
     */
    private void loadData() {

        SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();
        if (setterTourDetail.getTours()!=null){
            // The current tour stored here is read again by addToursToShoppingCart for the service
            // name of a non-combo booking.
            setterTourDetail.setCurrentTour(setterTourDetail.getTours().get(currentTour));
        }
        Log.d("test","LoadData");

        if (setterTourDetail.getCurrentTour()!=null){

            // The title is numbered from one: index 0 and name "Desert Safari" give "Tour 1 -
            // Desert Safari".
            titleTextView.setText("Tour " + (currentTour + 1) + " - " + setterTourDetail.getCurrentTour().getTourName());

            // Type 1 keeps options with sharing rates, 2 those with private rates, and 3 those
            // without a transfer. Any other value adds no branch and leaves rateOptions unset.
            switch (currentTransferType) {
                case 1: {
                    rateOptions = new ArrayList<>();
                    for (int i = 0; i < setterTourDetail.getCurrentTour().getTourRateOptions().size(); i++) {
                        TourRateOption option = setterTourDetail.getCurrentTour().getTourRateOptions().get(i);
                        if (option.getSharingRate() != null && option.getSharingRate().size() > 0) {
                            rateOptions.add(setterTourDetail.getCurrentTour().getTourRateOptions().get(i));
                            // For options A (has sharing rates), B (none) and C (has sharing
                            // rates), rateOptions becomes [A, C] and transferName comes from C's
                            // first sharing rate.
                            transferName = option.getSharingRate().get(0).getTransferName();
                        }
                    }
                    break;
                }

                case 2: {
                    rateOptions = new ArrayList<>();
                    for (int i = 0; i < setterTourDetail.getCurrentTour().getTourRateOptions().size(); i++) {
                        TourRateOption option = setterTourDetail.getCurrentTour().getTourRateOptions().get(i);
                        if (option.getPrivateRate() != null && option.getPrivateRate().size() > 0) {
                            rateOptions.add(setterTourDetail.getCurrentTour().getTourRateOptions().get(i));
                            transferName = option.getPrivateRate().get(0).getTransferName();

                        }
                    }
                    break;
                }

                case 3: {
                    rateOptions = new ArrayList<>();
                    for (int i = 0; i < setterTourDetail.getCurrentTour().getTourRateOptions().size(); i++) {
                        TourRateOption option = setterTourDetail.getCurrentTour().getTourRateOptions().get(i);
                        if (option.getWithoutTransfer() != null && option.getWithoutTransfer().size() > 0) {
                            rateOptions.add(setterTourDetail.getCurrentTour().getTourRateOptions().get(i));
                            transferName = option.getWithoutTransfer().get(0).getTransferName();

                        }
                    }
                    break;
                }
            }

            txtTourOptionTourName.setText("Select Tour Option");

            // The subtitle joins the travel date, formatted with FORMAT9, and the transfer name
            // with " | ".
            toolbar_subtext.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT9,setterTourDetail.getTours().get(currentTour).getDateForTravellDate().getTime()) + " | " + transferName);

            toolbar_subtext.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);

        }

        if (setterTourDetail.getTours()!=null){
            // The adapter gets the filtered list, the travel date and the tour. onItemClick relies
            // on its row positions matching rateOptions indexes and its price array being in the
            // same order.
            AdapterTourOptions options = new AdapterTourOptions(this, rateOptions, (setterTourDetail.getTours().get(currentTour).getDateForTravellDate()),setterTourDetail.getTours().get(currentTour));
            listView.setAdapter(options);
        }

    }



    // Typefaces for the text views
    private void setTypeFace() {

        Fonts.getInstance().setTextViewFont(titleTextView, 3);
        Fonts.getInstance().setTextViewFont(txtTourOptionTourName, 3);
        Fonts.getInstance().setTextViewFont(txtTourTypename, 3);

    }


    // AppBar Initialization
    private void initToolbar() {

        // App bar instantiating
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes this screen. The tour index stored in TourModel is left as it is.
                finish();
            }
        });

        toolbar_subtext = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        toolbar_subtext.setVisibility(View.VISIBLE);

        Fonts.getInstance().setTextViewFont(toolbar_subtext, 2);

        AffiliateApplication.getInstance().marqueeTextView(titleTextView);

        // Use the toolbar as the action bar
        setSupportActionBar(toolbar);

    }

    // Views initialization
    private void initViews() {

        listView = (ListView)findViewById(R.id.listViewSelectOption);
        txtTourOptionTourName = (TextView)findViewById(R.id.txtTourOptionTourName);
        txtTourTypename= (TextView)findViewById(R.id.txtTourTypeName);
        progressBar = (ProgressBar)findViewById(R.id.touroption_progressBar);

        // The floating button opens the live chat screen.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityTourOptions.this,ActivityLiveChat.class));
            }
        });

        // Row clicks are handled by onItemClick in this activity.
        listView.setOnItemClickListener(this);

    }

    /**
     * Builds one cart request covering every tour in the booking, using each tour's current rate
     * option. Each tour must already have an option set by proceedToSelect. It is reached from
     * proceedToNextTour once the last tour has an option.
     */
    public void addToursToShoppingCart(){
        SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();
        List<Tour> tours = setterTourDetail.getTours();
        CommonPayload mPostCommonPayLoad = new CommonPayload();
        // Mode 1 saves new cart items. Any other mode updates existing items, and each item then
        // takes its cart id from the current cart object.
        if (TourModel.getInstance().getCurrentMode() == 1){
            mPostCommonPayLoad.setApiname("SaveShoppingCartv1");
        }else {
            mPostCommonPayLoad.setApiname("UpdateUserShoppingCartItemv1");
        }

        mPostCommonPayLoad.setToken(Pref.getInstance(this).getToken());
        mPostCommonPayLoad.setIsB2B("1");

        Payload mPayload = new Payload();
        mPayload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        mPayload.setRateCategoryId(""+ ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        mPayload.setAgentId(""+ ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        mPayload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());

        ArrayList<LstShoppingCart> mLstShoppingCartArrayList = new ArrayList<>();
        // B2B or concierge URL: send the markup percentage
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agent-portal.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("staging.hotel-desk.example")){
            // For either portal host the request is marked B2B. The percentage sent is the agent
            // markup, except on the second host, where the later call overwrites it with the
            // concierge markup.
            mPayload.setB2B(true);
            mPayload.setIsB2C(false);

            if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().isSubagentTrue()){
                // A sub-agent also sends its parent id from the login details.
                mPayload.setSubAgent(true);
                mPayload.setPercentage(TourModel.getInstance().getAgentMarkup()); // For Agent
                mPayload.setParentId("" + ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId());

                if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("staging.hotel-desk.example")){
                    mPayload.setPercentage(TourModel.getInstance().getConciergeMarkup());  // For Concierge
                }
            }else{
                mPayload.setPercentage(TourModel.getInstance().getAgentMarkup()); // For Agent

                if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("staging.hotel-desk.example")){
                    mPayload.setPercentage(TourModel.getInstance().getConciergeMarkup()); // For Concierge
                }
            }

        }else{
            // Any other host is treated as B2C, with a zero markup percentage.
            mPayload.setSubAgent(false);
            mPayload.setIsB2C(true);
            mPayload.setPercentage(0D);
            mPayload.setB2B(false);

        }
        // A new builder for each cart attempt, so attributes from an earlier attempt are not
        // carried into this one.
        AddToCart= new PayloadBuilder();

        // Running total of the marked-up price of each tour, sent as the Price attribute after the
        // loop.
        double totalAmount = 0;
        for (int i = 0; i < tours.size(); i++) {
            LstShoppingCart lstShoppingCart = new LstShoppingCart();
            // Every item carries the agent markup, even when the payload-level percentage above is
            // the concierge one.
            lstShoppingCart.setPercentage(TourModel.getInstance().getAgentMarkup());

            // The provider is set only when the supplier name is non-empty. Otherwise the item
            // keeps LstShoppingCart's default provider.
            if (!Strings.isNullOrEmpty(tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getSupplierName())){
                String supplierName = tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getSupplierName().toLowerCase();
                if (supplierName.equalsIgnoreCase("bigbustours")) {
                    supplierName = "bigbusxmltour";
                }

                // The lower-cased name picks the case, but a known supplier sends its name as
                // returned. "BurjKhalifa" matches "burjkhalifa" and is sent as "BurjKhalifa". An
                // unknown name is sent as "oth".
                switch (supplierName) {
                    case "burjkhalifa":
                    case "bigbustours":
                    case "dprxml":
                    case "bigbusxmltour":
                        lstShoppingCart.setProvider(tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getSupplierName());
                        break;
                    default:
                        lstShoppingCart.setProvider("oth");
                }

            }

            // A multi-slot option sends the selected slot's event id and its own slot id. The slot
            // id must parse as an integer. A single-slot option sends the supplier tour option id
            // for an XML supplier or "0" otherwise, with slot id 0.
            if (tours.get(i).getCurrentTourRateOption().getTimeSlot().getMultipletimeslot()){
                lstShoppingCart.setXMLHotelId(tours.get(i).getCurrentTourRateOption().getSelectedTimeSlot().getEventID());
                lstShoppingCart.setOwnTourTimeSlotId(Integer.parseInt(tours.get(i).getCurrentTourRateOption().getSelectedTimeSlot().getOwnTourTimeSlotId()));
            }else{
                if (tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getXMLSupplier()){
                    lstShoppingCart.setXMLHotelId(tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getSupplierTourOptionId());
                    lstShoppingCart.setOwnTourTimeSlotId(0);
                }else {
                    lstShoppingCart.setXMLHotelId("0");
                }

                lstShoppingCart.setOwnTourTimeSlotId(0);
            }
            // The guest user id comes from app preferences, and the agent id from the first home
            // entry of the white-label details.
            lstShoppingCart.setGuestUserId(new AppPreference(this).getUserId());
            lstShoppingCart.setAgentId(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
            lstShoppingCart.setCityId(""+tours.get(i).getCityID());
            lstShoppingCart.setCountryId(""+tours.get(i).getCountryID());
            // For a non-combo booking, the service id and name come from the current normal tour
            // and the detail's current tour, and product and image attributes are added. For a
            // combo, each item uses its own tour's id and name plus the combo id and discount, and
            // the payload is flagged as a combo.
            if (TourModel.getInstance().getSelectedTourType()!= TourModel.COMBO){
                lstShoppingCart.setComboId("0");
                lstShoppingCart.setDiscount(0D);
                lstShoppingCart.setServiceId(""+TourModel.getInstance().getCurrentTourNormal().getCityTourID());
                String tourOptionName = TourModel.getInstance().getSetterTourDetail().getCurrentTour()
                        .getTourName();
                lstShoppingCart.setServiceName(tourOptionName);
                AddToCart.putAttrString("ProductId", "" + TourModel.getInstance().getCurrentTourNormal().getCityTourID())
                        .putAttrString("ProductName", tourOptionName)
                        .putAttrString("TransferOptionName", transferName);

                String imageUrl = TourModel.getInstance().getCurrentTourMainImage().trim();

                // Relative image paths get the CDN path in front, and spaces are encoded. "img/a
                // b.jpg" becomes the CDN path followed by "img/a%20b.jpg".
                if(!imageUrl.startsWith("http"))
                {
                    imageUrl = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + imageUrl;

                }

                AddToCart.putAttrString("ImageUrl",imageUrl.replace(" ","%20"));

            }else{
                lstShoppingCart.setComboId(""+TourModel.getInstance().getCurrentComboNormal().getComboId());
                lstShoppingCart.setDiscount(TourModel.getInstance().getCurrentComboDiscount());
                lstShoppingCart.setServiceId(tours.get(i).getCityTourID());
                TourModel.getInstance().getCurrentComboNormal().getComboName();
                lstShoppingCart.setServiceName(tours.get(i).getTourName());

                mPayload.setIsCombo(true);

            }

            // A new item sends cart id "0". An edit takes the cart id of the i-th tour in the
            // current cart object, so tour order must match the order of the cart's tour list.
            if (TourModel.getInstance().getCurrentMode() == 1){
                lstShoppingCart.setUserCartId("0");
            }else{
                Log.d("test","edit:");
                lstShoppingCart.setUpdateFinal("0");
                if(ShoppingCartManager.getInstance().getCurrentShoppinCartObject() != null){
                    lstShoppingCart.setUserCartId(ShoppingCartManager.getInstance().getCurrentShoppinCartObject().getListTours().get(i).getShoppingCartId());
                }
            }
            lstShoppingCart.setNoOfAdults(TourModel.getInstance().getNoOfAdult());
            lstShoppingCart.setNoOfChilds(TourModel.getInstance().getNoOfChild());
            lstShoppingCart.setInfant(TourModel.getInstance().getNoOfInfant());
            // The option's total price goes through Markup.getTotalMarkup. The result is both this
            // item's service total and its share of totalAmount. Two tours at 100.0 and 50.0 after
            // markup give Price "150.0".
            double serviceTotal = Markup.getTotalMarkup(tours.get(i).getCurrentTourRateOption().getTotalPrice());
            lstShoppingCart.setServiceTotal(""+serviceTotal);
            totalAmount = totalAmount + serviceTotal;
            lstShoppingCart.setBookingStatusLive(tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTransferPax());

            lstShoppingCart.setSupplierTourOptionId(tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getSupplierTourOptionId());
            lstShoppingCart.setServiceType("City Tour");

            //dateFormat changes

            SimpleDateFormat inputDateFormat = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
            // The stored travel date is expected as weekday, day, short month name and year in
            // English. It is re-emitted as "yyyy/MM/dd/HH/mm" for the item and "yyyy/MM/dd" for
            // analytics.
            String inputDateStr = setterTourDetail.getTours().get(i).getTravellDate();
            Date date = null;

            // If the date fails to parse, the rest of this block is skipped for that item. Its
            // travel and check-out dates, option id, transfer type, pickup, duration, start time
            // and analytics attributes stay unset, but the item is still added below.
            try {
                date = inputDateFormat.parse(inputDateStr);
                SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm",Locale.ENGLISH);
                lstShoppingCart.setTravelDate(outputDateFormat.format(date));
                SimpleDateFormat travelDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
                // The check-out date is the current time in the same slash-separated format.
                lstShoppingCart.setStrCheckOutDate(outputDateFormat.format(new Date()));

                // A non-numeric tour time option id throws NumberFormatException, which the
                // ParseException catch below does not handle.
                lstShoppingCart.setTourOptionId(Integer.parseInt(tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTourTimeOptionId()));
                lstShoppingCart.setTransferType(tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTransferId());
                // Pickup and duration come only from the first tour time entry, and only when the
                // list is non-empty.
                if (tours.get(i).getCityTourTime().size()>0){
                    lstShoppingCart.setPickUp(tours.get(i).getCityTourTime().get(0).getReportingTime());
                    lstShoppingCart.setTourDuration(tours.get(i).getCityTourTime().get(0).getDuration());
                }
                lstShoppingCart.setTourStartTime(tours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTourOptionDepartureTime());

                // MoEngage add-to-cart attributes
                AddToCart.putAttrString("CityId", "" + tours.get(i).getCityID())
                        .putAttrString("CountryId", "" + tours.get(i).getCountryID())
                        .putAttrString("Discount", "" + tours.get(i).getDiscountedPrice())
                        .putAttrString("AdultCount", "" + TourModel.getInstance().getNoOfAdult())
                        .putAttrString("ChildCount", "" + TourModel.getInstance().getNoOfChild())
                        .putAttrString("DeviceId", Pref.getInstance(this).getdeviceId())
                        .putAttrString("AgentId", Pref.getInstance(this).getAgentId())
                        .putAttrString("TravelDate", travelDateFormat.format(date))
                        .putAttrString("TourOptionName", tours.get(i).getCurrentTourRateOption().getTourOptionName())
                        .putAttrString("CategoryName", TourModel.getInstance().getCurrentTourNormal().getCityTourTypeName())
                        .putAttrString("Currency", RaynaCurrencyManager.currentCurrency)
                ;

            } catch (ParseException e) {
                e.printStackTrace();
            }

            mLstShoppingCartArrayList.add(lstShoppingCart);
            // The same list object is set on every pass, so after the loop the payload holds one
            // item per tour, in tour order.
            mPayload.setLstShoppingCart(mLstShoppingCartArrayList);

        }
        // Price and PriceInAed both carry the same summed total.
        AddToCart.putAttrString("Price", "" + totalAmount)
                .putAttrString("PriceInAed", "" + totalAmount);

        mPostCommonPayLoad.setPayload(mPayload);
        addToShoppingCat(mPostCommonPayLoad);

    }

    /**
     * The progress bar doubles as an in-flight guard: a second call while it is visible sends
     * nothing. HandlerSaveShoingCart hides it again when the reply arrives.
     */
    public void addToShoppingCat(CommonPayload payload) {
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
            String addToCartUrl = getResources().getString(R.string.urlCommonAPIWeb);
            // The whole CommonPayload, including its nested payload and item list, is sent as Gson
            // JSON to the common web API URL.
            String requestBody = new Gson().toJson(payload);
            // Posting the cart request
            new ThreadGetResponsePost(this, new HandlerSaveShoingCart(), addToCartUrl, requestBody).execute();
        }
    }

    /**
     * Sets the list's height to fit every row. Each row is inflated through the adapter, a row
     * reporting zero measured height counts as 200 px, and the dividers plus an extra 200 px are
     * added. With three unmeasured rows and 2 px dividers, that is 600 + 4 + 200 = 804. It returns
     * false when no adapter is set.
     */
    public boolean setListViewHeightBasedOnItems() {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                if (item != null) {

                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0, 0);
                    item.setLayoutParams(params);
                    if (item.getMeasuredHeight() == 0) {

                        totalItemsHeight = totalItemsHeight + 200;
                    } else {
                        totalItemsHeight += item.getMeasuredHeight();
                    }

                }
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight + 200;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            return false;
        }

    }



    @Override
    public void callBack(Integer position) {
        proceedToSelect(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the options shown for the chosen transfer type (rateOptions).
        // The child rule is checked before the infant rule, so only one message is shown. The
        // counts are stored as strings and must parse as integers.
        if ((Integer.parseInt(TourModel.getInstance().getNoOfChild()))>0 && rateOptions.get(position).getDisableChild().equalsIgnoreCase("true")){
            Toast.makeText(this, "Child is not Allowed for this Tour Option", Toast.LENGTH_SHORT).show();
        }else if((Integer.parseInt(TourModel.getInstance().getNoOfInfant()))>0 && rateOptions.get(position).getDisableInfant().equalsIgnoreCase("true")){
            Toast.makeText(this, "Infant is not Allowed for this Tour Option", Toast.LENGTH_SHORT).show();
        }else {
            // A multi-slot option first opens the time-slot screen with the option's ids, travel
            // date, row position and the adapter's total price for that row. The position later
            // comes back through callBack.
            if (rateOptions.get(position).getTimeSlot().getMultipletimeslot()) {
                // This local variable is the adapter's Tour object, not the index field of the
                // same name.
                Tour currentTour = ((AdapterTourOptions) parent.getAdapter()).getTour();
                Double[] listTotalPrice = ((AdapterTourOptions) parent.getAdapter()).getAmountForTour();
                Intent timeSlotIntent = new Intent(this, ActivityTourTimeSlot.class);
                timeSlotIntent.putExtra("isXMLSupplier", rateOptions.get(position).getTimeSlot().getXMLSupplier());
                timeSlotIntent.putExtra("resourceId", rateOptions.get(position).getTimeSlot().getResourceId());
                timeSlotIntent.putExtra("transferId", rateOptions.get(position).getCurrentSelectedRate().getTransferId());
                timeSlotIntent.putExtra("supplierName", rateOptions.get(position).getTimeSlot().getSupplierName());
                timeSlotIntent.putExtra("supplierTourOptionId", rateOptions.get(position).getTimeSlot().getSupplierTourOptionId());
                timeSlotIntent.putExtra("tourOptionName", rateOptions.get(position).getTourOptionName());
                timeSlotIntent.putExtra("tourId", rateOptions.get(position).getCityTourID());
                timeSlotIntent.putExtra("tourTimeOptionId", rateOptions.get(position).getTourTimeOptionId());
                timeSlotIntent.putExtra("travelDate", currentTour.getDateForTravellDate().getTime());
                timeSlotIntent.putExtra("title", rateOptions.get(position).getTourOptionName());
                timeSlotIntent.putExtra("tourRatePosition", position);
                timeSlotIntent.putExtra("totalPrice",listTotalPrice[position]);
                startActivity(timeSlotIntent);
            } else {
                proceedToSelect(position);
            }
        }
    }

    public void proceedToSelect(int position){

        // A multi-slot option needs a chosen time slot before it is accepted. A single-slot option
        // only needs to be available. Either way, the option becomes the selection of this screen's
        // tour, also when a later tour's screens were opened before coming back here.
        if (rateOptions.get(position).getTimeSlot().getMultipletimeslot()) {
            if(rateOptions.get(position).getSelectedTimeSlot()!= null) {
                TourModel.getInstance().getSetterTourDetail().getTours().get(currentTour).setCurrentTourRateOption(rateOptions.get(position));
                proceedToNextTour();
            }else{
                Toast.makeText(this, "please select tour time", Toast.LENGTH_SHORT).show();
            }
        }else{
            if (rateOptions.get(position).isAvailable()) {
                TourModel.getInstance().getSetterTourDetail().getTours().get(currentTour).setCurrentTourRateOption(rateOptions.get(position));
                proceedToNextTour();
            }else{
                Toast.makeText(this, "This tour is not available. Please select another date", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * On the last tour index the cart request is built. Otherwise the model's index moves up by
     * one and the transfer screen opens for the next tour. With three tours, indexes 0 and 1
     * advance and index 2 submits. This screen stays in the back stack.
     */
    public void proceedToNextTour(){
        if (currentTour == TourModel.getInstance().getSetterTourDetail().getTours().size() - 1) {
            addToursToShoppingCart();
        } else {
            TourModel.getInstance().setCurrentTour(currentTour + 1);
            Intent tours = new Intent(this, ActivityTourTransfers.class);
            startActivity(tours);
        }
    }

    /**
     * Asks for the user's cart list, reusing the visa module's payload classes, with the guest
     * user id, agent id and rate category id. HandelrShoppingCart handles the reply.
     */
    public void getShoppingCart(){
        SetterVisaPayload objSetterVisaPayload = new SetterVisaPayload();
        objSetterVisaPayload.setApiname("GetShoppingCartList");
        objSetterVisaPayload.setToken(Pref.getInstance(this).getToken());
        objSetterVisaPayload.setIsB2B("1");

        com.obmebex.android.visamodule.visaobject.Payload payload = new com.obmebex.android.visamodule.visaobject.Payload();
        AppPreference preference = new AppPreference(this);
        preference.getUserName();
        payload.setGuestUserId(preference.getUserId());
        payload.setAgentId(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setRateCategoryId(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        payload.setIsHotel("true");

        objSetterVisaPayload.setPayload(payload);

        String requestBody = new Gson().toJson(objSetterVisaPayload);

        String URL = getResources().getString(R.string.commonApiDetail);
        // Fetching the shopping cart list
        new ThreadGetResponsePost(this, new HandelrShoppingCart(), URL, requestBody).execute();
    }

    /**
     * Parses the cart list and sorts service types by logical flag and room types by user cart id.
     * The cart screen opens only when at least one service type exists.
     */
    private class HandelrShoppingCart extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test","Response:"+response);
            if (response != null) {
                SetterGetShoppingCartResponse objShoppingCartResponseDetails = ShoppingCartParser.getUserShoppingCartList(response);
                List<AllServiceType> allServiceType = objShoppingCartResponseDetails.getAllServiceType();
                List<RoomType> listRoomType = objShoppingCartResponseDetails.getRoomType();
                Collections.sort(allServiceType, new Comparator<AllServiceType>() {
                    @Override
                    public int compare(AllServiceType object1, AllServiceType object2) {
                        return object1.getLogicalFlag().compareTo(object2.getLogicalFlag());
                    }
                });

                Collections.sort(listRoomType, new Comparator<RoomType>() {
                    @Override
                    public int compare(RoomType object1, RoomType object2) {
                        return object1.getUserCartId().compareTo(object2.getUserCartId());
                    }
                });
                if (allServiceType.size() != 0) {
                    // Edit mode 2 is turned back to new-item mode 1 once the updated cart is
                    // confirmed.
                    if (TourModel.getInstance().getCurrentMode() == 2){
                        TourModel.getInstance().setCurrentMode(1);
                    }
                    Intent mGoToShoppingCart = new Intent(ActivityTourOptions.this, ActivityShoppingCart.class);
                    mGoToShoppingCart.putExtra("IS_FROM_TOUR",true);
                    // CLEAR_TOP closes the activities above an existing cart screen in the task
                    // instead of stacking another one.
                    mGoToShoppingCart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mGoToShoppingCart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mGoToShoppingCart);
                    // Clears the stored time-slot choices after leaving for the cart, so a later
                    // booking starts without them.
                    TourModel.getInstance().setTimeSlotSelectionHashMap(null);
                }

            }
        }

    }
    /**
     * Handles the save or update reply. The progress bar is hidden first so another attempt
     * becomes possible whatever the outcome.
     */
    public class HandlerSaveShoingCart extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONObject json = new JSONObject(response);
                    // optInt returns 0 when "Status" is missing, which counts as success here. A
                    // missing "Message" makes getString throw, and the catch below skips the whole
                    // reply.
                    int Status = json.optInt("Status");
                    String message = json.getString("Message");
                    // The server's message is shown for every status, not only for success.
                    Toast.makeText(ActivityTourOptions.this, message, Toast.LENGTH_LONG).show();
                    if (Status == 0) {
                        trackMoengageEvent();
                        //for get shopping cart list
                        getShoppingCart();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Sends the add-to-cart event only when the preference flag equals 1, using the attributes
     * gathered in addToursToShoppingCart.
     */
    private void trackMoengageEvent()
    {
        if(Pref.getInstance(this).getIsMoengage() == 1)
        {
            MoEHelper.getInstance(this).trackEvent("Add To Cart", AddToCart);
            Log.d("test","track event: Add To Cart");
        }
    }


}

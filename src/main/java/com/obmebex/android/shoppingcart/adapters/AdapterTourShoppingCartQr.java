/*
 * Renders each cart line as a list row, either a tour (single or combo) with its status, time,
 * transfer, price and offer codes, or a visa item with nationality and count. getView builds the
 * row from a ShoppingCartObject and converts AED prices with the shared RaynaCurrencyManager rate.
 * It writes the recomputed total back into the list item and then asks the tour fragment to
 * refresh. The row's edit icon opens a small dialog whose visible actions request the cancellation
 * policy or delete the item after a confirmation. Offer selection and removal go to
 * FragmentTourShopingCartQr, while the policy and delete requests are posted here and answered by
 * the two Handler subclasses. Two analytics payloads are rebuilt on every getView call and sent
 * when an offer is applied or an item is removed.
 */
package com.obmebex.android.shoppingcart.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.Utils.ShowDialogInterface;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.obmebex.utils.Utils;
import com.obmebex.android.shoppingcart.ActivitySCCancellationPolicy;
import com.obmebex.android.shoppingcart.ModelShoppingCart;
import com.obmebex.android.shoppingcart.ShoppingCartManager;
import com.obmebex.android.shoppingcart.ShoppingCartObject;
import com.obmebex.android.shoppingcart.fragments.FragmentHolidayShoppingCart;
import com.obmebex.android.shoppingcart.fragments.FragmentTourShopingCartQr;
import com.obmebex.android.shoppingcart.parser.ShoppingCartParser;
import com.obmebex.android.shoppingcart.setters.CouponList;
import com.obmebex.android.shoppingcart.setters.SetterCancellationPolicyResponse;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.ActivitySelectNoOfTraveller;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;
import com.obmebex.android.tourmodule.setters.Tour;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over the list passed in by the caller, held by reference; getView changes items in place
 * (total price, coupon flag, discount), so the caller's list sees those changes.
 */
public class AdapterTourShoppingCartQr extends BaseAdapter {
    private Context mContext;
    private TextView totalCostTextView;
    private TextView countTextView;
    private List<ShoppingCartObject> mShoppingCartList;
    private FragmentHolidayShoppingCart fragmentHolidayShoppingCart;
    private FragmentTourShopingCartQr fragmentTourShopingCart;
    /**
     * Analytics payload for the Apply Offer event. It is replaced with a new builder on each
     * getView call, so it carries the attributes of the row drawn most recently when
     * trackOfferEvent sends it.
     */
    PayloadBuilder moTrackEvent=null;
    /**
     * Payload for the Remove From Cart event, also replaced on each getView call. The delete
     * confirmation adds counts, currency and location before the request goes out, and
     * trackMoengageEvent sends it when the response arrives.
     */
    PayloadBuilder moRemoveFromCart=null;
    private HashMap<String, Object> productDetails;
    private static final String TAG = "AdapterTourShoppingCartQr";
    /**
     * Position of the item being deleted, stored before the request so
     * HandlerDeleteShpoingCartItem can tell the fragment which row to drop.
     */
    private int currentPos;
    private String hotelPosition = "";
    /**
     * Position of the row whose cancellation policy was requested; HandlerShowCancellationPolicy
     * reads that row's tours to label the returned policy entries.
     */
    private int tourPosition;
    /**
     * The edit dialog opened by the most recent icon click; it is assigned before the user can tap
     * an action, and each action dismisses it first.
     */
    private AlertDialog alertDialog;
    /**
     * At most two fraction digits with trailing zeros dropped. Example: 27.2479 formats as "27.25"
     * and 27.5 as "27.5". Results are parsed back with Double.valueOf, so the format keeps the
     * English decimal point and digits whatever the device locale.
     */
    private static  final DecimalFormat twoDecimals = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

    /**
     * Variant for the holiday cart: it stores the holiday fragment and leaves
     * fragmentTourShopingCart unset.
     */
    public AdapterTourShoppingCartQr(Context context, ArrayList<ShoppingCartObject> shoppingCartList,
                                     TextView totalCostTextView, TextView countTextView, FragmentHolidayShoppingCart fragmentHolidayShoppingCart) {
        mContext = context;
        mShoppingCartList = shoppingCartList;
        this.totalCostTextView = totalCostTextView;
        this.countTextView = countTextView;
        this.fragmentHolidayShoppingCart=fragmentHolidayShoppingCart;
    }

    /**
     * Variant for the QR tour cart: it stores the tour fragment, which getView notifies after each
     * row and which handles offer lookups, offer removal and post-delete updates.
     */
    public AdapterTourShoppingCartQr(Context context, ArrayList<ShoppingCartObject> shoppingCartList, TextView totalAmountTextview, TextView countTextView, FragmentTourShopingCartQr fragmentTourShopingCartQr) {
        this.mContext = context;
        this.mShoppingCartList = shoppingCartList;
        this.totalCostTextView = totalAmountTextview;
        this.countTextView = countTextView;
        this.fragmentTourShopingCart = fragmentTourShopingCartQr;
    }

    @Override
    public int getCount() {
        // The row count follows the list size directly, with no filtering or grouping.
        return mShoppingCartList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an earlier item is removed.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mShoppingCartList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder viewHolder = null;
        final ShoppingCartObject shoppingCartObject = mShoppingCartList.get(position);

        // A new row inflates the layout and caches its children in a ViewHolder kept as the view's
        // tag. A recycled row reuses that holder, so every branch below has to reset any state the
        // previous item may have left, such as visibility, colors and added child views.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            row = View.inflate(mContext, R.layout.shopping_cart_lis_row, null);
            row.setTag(viewHolder);
            viewHolder.DateTitleTextView = row.findViewById(R.id.date_title_textview);
            viewHolder.StatusTitleTextView = row.findViewById(R.id.status_title_textview);
            viewHolder.TimeHeaderTextView = row.findViewById(R.id.time_header_textview);
            viewHolder.AdultHeaderTextView = row.findViewById(R.id.adult_header_textview);
            viewHolder.ChildrenHeaderTextView = row.findViewById(R.id.children_header_textview);
            viewHolder.NationalityHeaderTextview = row.findViewById(R.id.nationality_header_textview);
            viewHolder.NationalityLinearLayout = row.findViewById(R.id.nationality_layout);
            viewHolder.ShoppingCartPriceTotal = row.findViewById(R.id.total_text);//shoppingCart Price
            viewHolder.ShoppingCartDiscountPrice = row.findViewById(R.id.total_discount_text);//shoppingCart Discount Price
            viewHolder.total_discount_text1=row.findViewById(R.id.total_discount_text1);
            viewHolder.applied_offer_code=row.findViewById(R.id.applied_offer_code);
            viewHolder.tourTypeName = row.findViewById(R.id.tour_name_text);
            viewHolder.coupon_status=row.findViewById(R.id.coupon_status);
            viewHolder.shoppingCartDateTextView = row.findViewById(R.id.tour_date_text);
            viewHolder.shoppingCartStatusTextView = row.findViewById(R.id.tour_status_text);
            viewHolder.ShoppingCartTimeTextView = row.findViewById(R.id.tour_time_text);
            viewHolder.ShoppingCartAdultTextView = row.findViewById(R.id.no_of_adult_text);
            viewHolder.ShoppingCartChildTextView = row.findViewById(R.id.no_of_child_text);
            viewHolder.NationalityTextView = row.findViewById(R.id.nationality_text_value);
            viewHolder.pkgnmae_title_textview = row.findViewById(R.id.pkgnmae_title_textview);
            viewHolder.shopping_cart_edit_image = row.findViewById(R.id.shopping_cart_edit_image);
            viewHolder.fromAed = row.findViewById(R.id.shopping_cart_adapter_from_aed);
            viewHolder.line = row.findViewById(R.id.line08);
            viewHolder.linLayTime = row.findViewById(R.id.linLayShoppingCartTime);
            viewHolder.linLayShopingCartComboLayout = row.findViewById(R.id.linLayShopingCartComboLayout);
            viewHolder.linLayShopingCartCommonInfo = row.findViewById(R.id.linLayShopingCartCommonInfo);
            viewHolder.linLayShoppingCartTourStatus = row.findViewById(R.id.linLayShoppingCartTourStatus);
            viewHolder.linLaytTransferType = row.findViewById(R.id.linLayShoppingCartTransferType);
            viewHolder.txtHeaderTransferName = row.findViewById(R.id.transferType_header_textview);
            viewHolder.txtTransferType = row.findViewById(R.id.transferType_text);
            viewHolder.linLayInfant = row.findViewById(R.id.linLayInfant);
            viewHolder.layout_offer=row.findViewById(R.id.layout_offer);
            viewHolder.applied_details=row.findViewById(R.id.applied_details);
            viewHolder.offer_status=row.findViewById(R.id.offer_status);
            viewHolder.code_list=row.findViewById(R.id.code_list);
            viewHolder.mGroup=row.findViewById(R.id.mRadioGroup);
            viewHolder.txtHeaderInfant = row.findViewById(R.id.txtHeaderInfant);
            viewHolder.txtInfant = row.findViewById(R.id.txtInfant);
            //LinLayShopingCartTourOption
            viewHolder.linLayShopingCartTourOption = row.findViewById(R.id.linLayShopingCartTourOption);
            viewHolder.tour_option_title = row.findViewById(R.id.tour_option_title);
            viewHolder.tour_option_name_text =row.findViewById(R.id.tour_option_name_text);

        } else {
            viewHolder = (ViewHolder) row.getTag();
        }
        // New payloads for this row. The fields are shared by all rows, so after a list refresh
        // they describe whichever row was drawn last.
        moTrackEvent=new PayloadBuilder();
        moRemoveFromCart=new PayloadBuilder();
        //set tour labels
        String currentTourName = shoppingCartObject.getTourName();
        String selectedAdult = shoppingCartObject.getSelectedAdult();
        String visaType = shoppingCartObject.getVisaType();
        String totalVisa = shoppingCartObject.getTotalVisa();
        String visaCountry = shoppingCartObject.getVisaNationality();
        shoppingCartObject.getVisaPrice();

        viewHolder.txtTransferType.setText(shoppingCartObject.getTransferType());

        String currentDate = mShoppingCartList.get(position).getTourDate();
        // Converts the tour date from FORMAT9 to FORMAT1_Holiday for the TravelDate attribute
        // only; the date shown in the row uses the raw getTourDate string.
        currentDate = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT9, RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, currentDate);

        // Runs before the item type is checked, so every item, visa rows included, needs a
        // non-empty tour list whose first tour has a current rate option.
        moTrackEvent.putAttrString("ProductId",""+mShoppingCartList.get(position).getItemId())
                .putAttrString("ProductName",mShoppingCartList.get(position).getTourName())
                .putAttrString("TransferOptionName",mShoppingCartList.get(position).getTransferType())
                .putAttrString("TourOptionName",mShoppingCartList.get(position).getListTours().get(0).getCurrentTourRateOption().getTourOptionName())
                .putAttrString("TravelDate",currentDate)
                .putAttrString("DeviceId",Pref.getInstance(mContext).getdeviceId())
                .putAttrString("AgentId",Pref.getInstance(mContext).getAgentId())
                .putAttrString("Currency",RaynaCurrencyManager.currentCurrency);
        // Tour branch, taken when both the tour name and the adult count are non-null; otherwise
        // the visa fields are tried.
        if ( currentTourName != null && selectedAdult != null) {
            viewHolder.tourTypeName.setText(shoppingCartObject.getTourName());
            //show the tour option only for a single non-combo tour
            if (shoppingCartObject.getListTours().size() == 1 && !shoppingCartObject.isCombo()) {
                viewHolder.linLayShopingCartTourOption.setVisibility(View.VISIBLE);
                // The option line shows the first tour's own name, while analytics use that tour's
                // rate option name.
                viewHolder.tour_option_name_text.setText(shoppingCartObject.getListTours().get(0).getTourName());
            } else {
                viewHolder.linLayShopingCartTourOption.setVisibility(View.GONE);
            }
            viewHolder.shoppingCartDateTextView.setText(shoppingCartObject.getTourDate());//
            // Only the three known status values set a color; any other status keeps the color of
            // the recycled row. A null status also leaves the previous text in place.
            if (shoppingCartObject.getTourStatus() != null) {
                if (shoppingCartObject.getTourStatus().equalsIgnoreCase("Available")) {
                    viewHolder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusConfirmed));
                } else if (shoppingCartObject.getTourStatus().equalsIgnoreCase("On Request")) {
                    viewHolder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusOnRequest));
                } else if (shoppingCartObject.getTourStatus().equalsIgnoreCase("Not Available")) {
                    viewHolder.shoppingCartStatusTextView.setTextColor(mContext.getResources().getColor(R.color.statusCancelled));
                }
                viewHolder.shoppingCartStatusTextView.setText(shoppingCartObject.getTourStatus());//
            }
            // A null package name makes equalsIgnoreCase throw; the catch prints the trace and
            // leaves the label as the recycled row had it.
            try {
                if (!shoppingCartObject.getPackageName().equalsIgnoreCase("")) {
                    viewHolder.pkgnmae_title_textview.setVisibility(View.VISIBLE);
                    viewHolder.pkgnmae_title_textview.setText("Package Name: " + shoppingCartObject.getPackageName());
                } else {
                    viewHolder.pkgnmae_title_textview.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Heads the price with the active currency code, for example "Total USD".
            if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                viewHolder.fromAed.setText("Total " + RaynaCurrencyManager.currentCurrency);
            } else {
                if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                    viewHolder.fromAed.setText("Total AED");
                else viewHolder.fromAed.setText("Total SAR");
            }
            // Starts as the item's AED total: the sum of the tour costs for a combo, or the item's
            // stored total otherwise.
            double totalPrice=0;
            Log.d("test","price of Item:"+shoppingCartObject.getTotalPrice());
            Log.d("test","is combo:"+shoppingCartObject.isCombo());

            // Combo items hide the shared common-info, status, time and transfer rows and instead
            // add one inflated child view per tour.
            if (shoppingCartObject.isCombo()) {


                viewHolder.linLayShopingCartComboLayout.setVisibility(View.VISIBLE);
                viewHolder.linLayShopingCartCommonInfo.setVisibility(View.GONE);
                viewHolder.linLayShoppingCartTourStatus.setVisibility(View.GONE);
                viewHolder.linLayTime.setVisibility(View.GONE);
                viewHolder.linLaytTransferType.setVisibility(View.GONE);


                List<Tour> listTours = shoppingCartObject.getListTours();
                Log.d("test","list tour:"+listTours.size());
                double total=0;
                // Cleared first because a recycled row still holds the children added for its
                // previous item.
                viewHolder.linLayShopingCartComboLayout.removeAllViews();
                // Sums getTotalCostForTour over the tours. For example, tours costing 150 and 90
                // give a combo total of 240 AED, which then replaces the item's stored total.
                for (int i = 0; i < listTours.size(); i++) {
                    View child = View.inflate(mContext, R.layout.item_combo_tour, null);
                    Log.d("test", "combo");
                    Log.d("test","total cost for tour adapter:"+listTours.get(i).getTotalCostForTour());
                    total=total+listTours.get(i).getTotalCostForTour();
                    if (listTours.get(i).getAgentBuyingPrice() != null) {
                        listTours.get(i).getAgentBuyingPrice().doubleValue();
                    }
                    TextView txtShoppingCartComboTitle = child.findViewById(R.id.txtShoppingCartComboTitle);
                    TextView txtShoppingCartComboTourOptionText = child.findViewById(R.id.txtShoppingCartComboTourOptionText);

                    TextView txtShoppingCartComboTourDate = child.findViewById(R.id.txtShopingCartTourOptionDate);
                    TextView txtShoppingCartComboTourStatus = child.findViewById(R.id.txtShopingCartTourOptionStatus);
                    TextView txtTourDate = child.findViewById(R.id.txtTourDateLable);
                    TextView txtTourStatus = child.findViewById(R.id.txtTourStatusLable);

                    TextView txt_transferHeader = child.findViewById(R.id.txt_transferHeader);
                    TextView txt_transferType = child.findViewById(R.id.txt_transferType);
                    TextView txt_timeHeader = child.findViewById(R.id.txt_timeHeader);
                    TextView txt_timeValue = child.findViewById(R.id.txt_timeValue);
                    TextView pkgnmae_title_textview = child.findViewById(R.id.pkgnmae_title_textview);


                    txtTourDate.setText("Tour Date");
                    txtTourStatus.setText("Tour Status");

                    // Both params have zero width, so only the weights size the views: 0.8 and 1.2
                    // give a label 40% and a value 60% of a horizontal LinearLayout row.
                    LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    labelParams.weight = 0.8f;

                    LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    valueParams.weight =1.2f;


                    //set padding
                    txtShoppingCartComboTourDate.setPadding(0,10,0,5);
                    txtShoppingCartComboTourStatus.setPadding(0,10,0,5);
                    txtTourDate.setPadding(0,10,0,5);
                    txtShoppingCartComboTourOptionText.setPadding(0,10,0,5);
                    txtShoppingCartComboTitle.setPadding(0,10,0,5);
                    txt_transferHeader.setPadding(0,10,0,5);
                    txt_transferType.setPadding(0,10,0,5);
                    txt_timeHeader.setPadding(0,10,0,5);
                    txt_timeValue.setPadding(0,10,0,5);
                    //set layout weight
                    txtShoppingCartComboTitle.setLayoutParams(labelParams);

                    txtTourDate.setLayoutParams(labelParams);
                    txtTourStatus.setLayoutParams(labelParams);
                    txt_transferHeader.setLayoutParams(labelParams);
                    txt_timeHeader.setLayoutParams(labelParams);

                    txtShoppingCartComboTourOptionText.setLayoutParams(valueParams);

                    txtShoppingCartComboTourDate.setLayoutParams(valueParams);
                    txtShoppingCartComboTourStatus.setLayoutParams(valueParams);
                    txt_transferType.setLayoutParams(valueParams);
                    txt_timeValue.setLayoutParams(valueParams);
                    // Sizes are in sp; the time header and value are not resized and keep the
                    // sizes from their layout.
                    txtShoppingCartComboTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    txtShoppingCartComboTourOptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    txtShoppingCartComboTourDate.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    txtShoppingCartComboTourStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    txtTourDate.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    txtTourStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    txt_transferHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    txt_transferType.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

                    txtShoppingCartComboTitle.setText("Tour " + (i + 1));
                    txtShoppingCartComboTourOptionText.setText(listTours.get(i).getCurrentTourRateOption().getTourOptionName());
                    txt_transferType.setText(listTours.get(i).getTransferName());
                    // Tours with several time slots show the chosen slot's start
                    // (getTourStartTime); others show the fixed getStartTime. Both are converted
                    // from FORMAT8 to FORMAT10.
                    if (listTours.get(i).getMultipletimeslot()) {
                        //set start time
                        String starttime=listTours.get(i).getTourStartTime();
                        starttime = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8, RaynaUtils.DATE_FORMAT.FORMAT10, starttime);
                        txt_timeValue.setText(starttime);
                    } else {
                        String starttime=listTours.get(i).getStartTime();
                        starttime = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8, RaynaUtils.DATE_FORMAT.FORMAT10, starttime);
                        txt_timeValue.setText(starttime);
                    }
                    // A null travel date leaves the child's layout default, which is safe here
                    // because each child is freshly inflated.
                    if (listTours.get(i).getTravellDate() != null){
                        txtShoppingCartComboTourDate.setText(listTours.get(i).getTravellDate());
                    }
                    // Each combo tour needs a non-null status at this point. The three known
                    // values pick a color, and any other value keeps the layout's default color.
                    if (listTours.get(i).getTourStatus().equalsIgnoreCase("Available")) {
                        txtShoppingCartComboTourStatus.setTextColor(mContext.getResources().getColor(R.color.statusConfirmed));
                    } else if (listTours.get(i).getTourStatus().equalsIgnoreCase("On Request")) {
                        txtShoppingCartComboTourStatus.setTextColor(mContext.getResources().getColor(R.color.statusOnRequest));
                    } else if (listTours.get(i).getTourStatus().equalsIgnoreCase("Not Available")) {
                        txtShoppingCartComboTourStatus.setTextColor(mContext.getResources().getColor(R.color.statusCancelled));
                    }
                    txtShoppingCartComboTourStatus.setText(listTours.get(i).getTourStatus());

                    viewHolder.linLayShopingCartComboLayout.addView(child);
                }
                totalPrice=total;
            } else {
                // Single tour: restores the rows the combo branch hides, because a recycled row
                // may have shown a combo before.
                viewHolder.linLayShopingCartComboLayout.setVisibility(View.GONE);
                viewHolder.linLayShopingCartCommonInfo.setVisibility(View.VISIBLE);
                viewHolder.linLayShoppingCartTourStatus.setVisibility(View.VISIBLE);
                viewHolder.linLaytTransferType.setVisibility(View.VISIBLE);
                viewHolder.linLayTime.setVisibility(View.VISIBLE);
                // Start time converted from FORMAT8 to FORMAT10, the same conversion the combo
                // children use.
                viewHolder.ShoppingCartTimeTextView.setText(RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT8, RaynaUtils.DATE_FORMAT.FORMAT10, shoppingCartObject.getStartTime()));
                totalPrice=shoppingCartObject.getTotalPrice();
                shoppingCartObject.getTotalAgentBuingPrice();



            }
            Log.d("test","price price in adapter:"+totalPrice);
            // Stores the recomputed total in the list item, so later reads of getTotalPrice, here
            // and in the fragment, see the combo sum. For a single tour it stores back the same
            // value it read.
            mShoppingCartList.get(position).setTotalPrice(totalPrice);
            double serviceTotalPrice=0;
            // The total without an offer; removing an offer resets the item's total to this value,
            // and it is shown next to the price while a coupon is applied.
            serviceTotalPrice=shoppingCartObject.getServiceTotalPrice();
            // Outside AED, amounts are divided by currentCurrencyExchangeValue and rounded to two
            // places. For example, 100 AED at a rate of 3.6725 gives 27.2294…, shown as 27.23.
            // Price carries the converted figure, while PriceInAed keeps the raw one.
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                totalPrice = Double.valueOf(twoDecimals.format(shoppingCartObject.getTotalPrice() / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue()));
                serviceTotalPrice=Double.valueOf(twoDecimals.format(shoppingCartObject.getServiceTotalPrice() / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue()));
                moTrackEvent.putAttrString("Price",""+totalPrice);
                moRemoveFromCart.putAttrString("Price",""+totalPrice);
            }else{
                // In AED both payloads get the stored total unchanged, and serviceTotalPrice keeps
                // the value read above.
                totalPrice=shoppingCartObject.getTotalPrice();
                moTrackEvent.putAttrString("Price",""+totalPrice);
                moRemoveFromCart.putAttrString("Price",""+totalPrice);
            }

            moTrackEvent.putAttrString("PriceInAed",""+shoppingCartObject.getTotalPrice());
            moRemoveFromCart.putAttrString("PriceInAed",""+shoppingCartObject.getTotalPrice());

            // Calls the tour fragment once per row drawn, after this row's total has been written
            // back to the list.
            fragmentTourShopingCart.updatData();

            // With a coupon applied, the discount view shows the service total and the main total
            // turns red; without one, the discount view hides and the total is black.
            // Context.getColor needs API 23, which is why the version check falls back to
            // Resources.getColor.
            if (shoppingCartObject.isCounCodeApply()) {
                viewHolder.ShoppingCartDiscountPrice.setText(RaynaUtils.displayCurrency(serviceTotalPrice));
                viewHolder.ShoppingCartDiscountPrice.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHolder.ShoppingCartPriceTotal.setTextColor(mContext.getColor(R.color.redbutton));
                } else {
                    viewHolder.ShoppingCartPriceTotal.setTextColor(mContext.getResources().getColor(R.color.redbutton));
                }

            } else {
                viewHolder.ShoppingCartDiscountPrice.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHolder.ShoppingCartPriceTotal.setTextColor(mContext.getColor(R.color.black));
                } else {
                    viewHolder.ShoppingCartPriceTotal.setTextColor(mContext.getResources().getColor(R.color.black));
                }
            }
            viewHolder.ShoppingCartPriceTotal.setText(RaynaUtils.displayCurrency(totalPrice));
            viewHolder.ShoppingCartAdultTextView.setText(shoppingCartObject.getSelectedAdult());
            viewHolder.ShoppingCartChildTextView.setText(shoppingCartObject.getSelectedChild());



            // No coupon applied yet, so build the offer picker. The loop clears and refills the
            // same two containers for each tour, so the codes left on screen come from the last
            // tour in the list; a later tour with no coupons hides the offer area.
            if(!shoppingCartObject.isCounCodeApply()) {
                List<Tour> tours=shoppingCartObject.getListTours();
                for(int h=0;h<tours.size();h++) {
                    List<CouponList> couponLists=tours.get(h).getCouponList();
                    tours.get(h).getTourOptionId();
                    if (couponLists != null && couponLists.size() >= 1) {
                        viewHolder.layout_offer.setVisibility(View.VISIBLE);
                        viewHolder.code_list.removeAllViews();
                        viewHolder.mGroup.removeAllViews();
                        // Each coupon adds one text row and one radio button, kept in two parallel
                        // containers. The button id is the coupon's index, which the listener uses
                        // to find the coupon again.
                        for (int i = 0; i < couponLists.size(); i++) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_code_details, viewHolder.code_list, false);
                            TextView offer_code = view.findViewById(R.id.offer_code);
                            offer_code.setText(couponLists.get(i).getBookingCode());
                            TextView txtDetails = view.findViewById(R.id.txtDetails);
                            txtDetails.setText("Click on " + couponLists.get(i).getBookingCode() + " and get amazing discount");
                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,  // Width of RadioButton
                                    ViewGroup.LayoutParams.WRAP_CONTENT); // Height of RadioButton
                            RadioButton radioButton = new RadioButton(mContext);
                            // The margin and padding use the five_dp dimension resource, which is
                            // already converted to pixels for the screen.
                            int five_dp = mContext.getResources().getDimensionPixelOffset(R.dimen.five_dp);
                            params.setMargins(0, five_dp, 0, five_dp);
                            radioButton.setLayoutParams(params);
                            radioButton.setPadding(0, five_dp, five_dp, five_dp);
                            // Ids run from 0 to n-1 within each row's group; they are indexes, not
                            // resource ids.
                            radioButton.setId(i);
                            viewHolder.mGroup.addView(radioButton);
                            viewHolder.code_list.addView(view);

                        }
                    } else {
                        viewHolder.mGroup.removeAllViews();
                        viewHolder.code_list.removeAllViews();
                        viewHolder.layout_offer.setVisibility(View.GONE);
                    }


                }
                // The listener looks the coupon up in the first tour's list, using checkedId as
                // the index. For example, checking the second button (id 1) picks
                // couponLists.get(1) of tour 0. Setting the listener on a recycled group replaces
                // the previous row's listener.
                viewHolder.mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        List<CouponList> couponLists=shoppingCartObject.getListTours().get(0).getCouponList();
                        CouponList couponList=couponLists.get(checkedId);
                        // The code is added to the shared moTrackEvent, which trackOfferEvent
                        // sends later.
                        moTrackEvent.putAttrString("PromoCode",couponList.getBookingCode());
                        // The fragment receives the coupon's tour time option id, its booking code
                        // and this item's cart id to look up the offer.
                        getOfferDetails(couponList.getTourTimeOptionId(),couponList.getBookingCode(),shoppingCartObject.getCartID());
                    }
                });
                // The applied-offer views are hidden while no coupon is applied, since a recycled
                // row may have shown one.
                viewHolder.coupon_status.setVisibility(View.GONE);
                viewHolder.applied_details.setVisibility(View.GONE);
            }else{
                // Coupon applied: shows the status text, the applied code and the discount line.
                viewHolder.applied_details.setVisibility(View.VISIBLE);
                // The server text "Offer Apply Successfully" is reworded for display, and any
                // other status is shown as received. getOfferStatus must be non-null at this
                // point.
                if(shoppingCartObject.getOfferStatus().equals("Offer Apply Successfully"))
                viewHolder.coupon_status.setText("Offer Applied Successfully");
                else
                viewHolder.coupon_status.setText(shoppingCartObject.getOfferStatus());
                viewHolder.applied_offer_code.setText(shoppingCartObject.getOfferCode());
                // The discount is the agent buying price minus the current total, converted like
                // the other prices. For example, 120 − 100 = 20 AED, or 20 / 3.6725 ≈ 5.45 in
                // another currency; it is shown with a leading minus.
                double discount=exchangeAmount(shoppingCartObject.getAgentBuyingPrice()-shoppingCartObject.getTotalPrice());
                viewHolder.total_discount_text1.setText("-"+RaynaUtils.displayCurrency(discount));
                // Looked up on every render; setting the listener replaces the one a recycled row
                // carried for its previous item.
                row.findViewById(R.id.remove_offer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks the fragment to remove the offer, then resets the local item: no
                        // discount, coupon flag off, total set to the service total (AED). The
                        // list is then redrawn.
                        removeOffer(mShoppingCartList.get(position).getCartID(),0);
                        mShoppingCartList.get(position).setDiscountedPrice(0.0);
                        shoppingCartObject.setCounCodeApply(false);
                        shoppingCartObject.setTotalPrice(shoppingCartObject.getServiceTotalPrice());
                        notifyDataSetChanged();

                    }
                });

            }



        } else if (visaType != null && totalVisa != null && visaCountry != null) {
            // Visa rows reuse the tour layout with new header labels: the time column shows the
            // visa count, the adult column shows the express flag, and the child column and
            // divider are hidden.
            viewHolder.NationalityLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.DateTitleTextView.setText("Travel Date");
            viewHolder.TimeHeaderTextView.setText("No.Of Visa");
            viewHolder.AdultHeaderTextView.setText("Express");
            viewHolder.ChildrenHeaderTextView.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.NationalityTextView.setText(shoppingCartObject.getVisaNationality());
            viewHolder.ShoppingCartTimeTextView.setText(shoppingCartObject.getNoOfVisa());
            viewHolder.tourTypeName.setText(visaType);
            if (shoppingCartObject.getExpressVisa() == 1) {
                viewHolder.ShoppingCartAdultTextView.setText("No");
            } else {
                viewHolder.ShoppingCartAdultTextView.setText("Yes");
            }
            viewHolder.ShoppingCartChildTextView.setVisibility(View.GONE);
            viewHolder.shoppingCartDateTextView.setText(shoppingCartObject.getSelectedVisaDate());


            if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                viewHolder.fromAed.setText("Total " + RaynaCurrencyManager.currentCurrency);
            } else {
                if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                    viewHolder.fromAed.setText("Total AED");
                else viewHolder.fromAed.setText("Total SAR");
            }
            double visaPrice = 0;

            // Same two-decimal conversion as the tour prices, with no discount or analytics
            // handling.
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                visaPrice = Double.valueOf(twoDecimals.format(shoppingCartObject.getVisaPrice() / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue()));
            } else {
                visaPrice = shoppingCartObject.getVisaPrice();

            }
            viewHolder.ShoppingCartPriceTotal.setText(RaynaUtils.displayCurrency(visaPrice));
            viewHolder.linLayTime.setVisibility(View.VISIBLE);
        }

        // Set on every render, capturing this position and item. The dialog layout is inflated
        // through the application context, while the dialog itself is built on mContext.
        viewHolder.shopping_cart_edit_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) mContext.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View sortView = inflater.inflate(R.layout.sort_dialog_activity, null);
                TextView editDetailsText = sortView.findViewById(R.id.edit_details_text);
                TextView deleteItemText = sortView.findViewById(R.id.delete_item_text);
                TextView cancellationText = sortView.findViewById(R.id.cancellation_text);
                editDetailsText.setVisibility(View.GONE);
                cancellationText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // alertDialog always refers to the dialog opened by this click, because it
                        // is assigned before the dialog is shown.
                        alertDialog.dismiss();
                        tourPosition = position;
                        // A combo (more than one tour) is queried by combo id with cart id "0",
                        // and tour type "0" is queried by cart id. Any other type opens the policy
                        // screen directly with the tour type and sends no request.
                        if (mShoppingCartList.get(position).getListTours().size() > 1) {
                            showCancellationPolicy("0", mShoppingCartList.get(position).getComboId());

                        } else if (mShoppingCartList.get(position).getTourType().equals("0")) {
                            showCancellationPolicy(mShoppingCartList.get(position).getCartID(), "0");

                        } else {
                            Intent intent = new Intent(mContext, ActivitySCCancellationPolicy.class);
                            intent.putExtra("serviceName", "Tour");
                            intent.putExtra("tourType",mShoppingCartList.get(position).getTourType());
                            mContext.startActivity(intent);

                        }
                    }
                });
                editDetailsText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only item type 1 is editable. It stores edit mode 2, the cart id, the
                        // cart object, the tour name and the city in shared singletons. It then
                        // calls the fragment's finishActivity and opens traveller selection with
                        // the row position.
                        if (shoppingCartObject.getItemType() == 1) {
                            TourModel.getInstance().setCurrentMode(2);
                            TourModel.getInstance().setCurrentCartId(mShoppingCartList.get(position).getCartID());
                            ShoppingCartManager.getInstance().setCurrentShoppinCartObject(shoppingCartObject);
                            TourModel.getInstance().setCurrentCartTourName(mShoppingCartList.get(position).getTourName());
                            if (shoppingCartObject.isCombo()) {
                                // The combo discount is stored as a string; a non-numeric value
                                // makes parseDouble throw inside this click handler, and so does a
                                // non-numeric city id below.
                                TourModel.getInstance().setCurrentComboDiscount(Double.parseDouble(shoppingCartObject.getDiscount()));
                            }
                            SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();
                            setterPrefferdCity.setCityId(Integer.parseInt(mShoppingCartList.get(position).getCityID()));
                            setterPrefferdCity.setCountryId(mShoppingCartList.get(position).getCountryId());
                            TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);

                            alertDialog.dismiss();
                            fragmentTourShopingCart.finishActivity();
                            Intent i = new Intent(mContext, ActivitySelectNoOfTraveller.class);
                            i.putExtra("shoppingcartObjectPosition", position);

                            mContext.startActivity(i);

                        }
                    }


                });
                deleteItemText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // Confirmation dialog: only the "positive" action type deletes, and any
                        // other action just closes it.
                        RaynaUtils.showDialog(mContext, "Delete Item", "Do you really want to delete item from shopping cart?", "DELETE", "CANCEL", false, true, true, true, true, true, R.style.AppCompatAlertDialogStyle, new ShowDialogInterface() {
                            @Override
                            public void OnClickListner(String actionType, Dialog objDialog) {
                                if (actionType.equalsIgnoreCase("positive")) {
                                    try {

                                        // Checks the captured position against the current list
                                        // size, since the list may have shrunk after this listener
                                        // was set.
                                        if (mShoppingCartList.size() > 0 && mShoppingCartList.size() > position) {
                                            // Saved so the delete handler can tell the fragment
                                            // which row to drop.
                                            currentPos = position;
                                            moRemoveFromCart.putAttrString("AdultCount",mShoppingCartList.get(position).getSelectedAdult())
                                                    .putAttrString("ChildCount",mShoppingCartList.get(position).getSelectedChild())
                                                    .putAttrString("Discount",""+mShoppingCartList.get(position).getDiscountedPrice())
                                                    .putAttrString("DeviceId",Pref.getInstance(mContext).getdeviceId())
                                                    .putAttrString("AgentId",Pref.getInstance(mContext).getAgentId())
                                                    .putAttrString("Currency",RaynaCurrencyManager.currentCurrency)
                                                    .putAttrString("CountryId",mShoppingCartList.get(position).getCountryId())
                                                    .putAttrString("CityId",mShoppingCartList.get(position).getCityID());
                                            // A combo is deleted by its combo id. A single item is
                                            // deleted by its cart id, and only in that branch are
                                            // the product attributes added. They are added after
                                            // the request starts, but the response is handled
                                            // later on the same thread's looper, so they are in
                                            // place before the event is sent.
                                            if (mShoppingCartList.get(position).getListTours().size() > 1) {
                                                deleteItemFromShopingCart("0", mShoppingCartList.get(position).getComboId());
                                            } else {
                                                String currentDate = mShoppingCartList.get(position).getTourDate();
                                                currentDate = RaynaUtils.getDateString(RaynaUtils.DATE_FORMAT.FORMAT9, RaynaUtils.DATE_FORMAT.FORMAT1_Holiday, currentDate);
                                                deleteItemFromShopingCart(mShoppingCartList.get(position).getCartID() + "", "0");

                                                moRemoveFromCart.putAttrString("ProductId",""+mShoppingCartList.get(position).getItemId())
                                                        .putAttrString("ProductName",mShoppingCartList.get(position).getTourName())
                                                        .putAttrString("TransferOptionName",mShoppingCartList.get(position).getTransferType())
                                                        .putAttrString("TourOptionName",mShoppingCartList.get(position).getListTours().get(0).getCurrentTourRateOption().getTourOptionName())
                                                        .putAttrString("TravelDate",currentDate);
                                            }

                                        }

                                    } catch (Exception e) {
                                        // Any exception while building or posting the request is
                                        // printed, and the confirmation dialog still closes below.
                                        e.printStackTrace();
                                    }
                                    objDialog.dismiss();
                                } else {
                                    objDialog.dismiss();
                                }
                            }
                        });


                    }
                });

                // A new dialog is created on each click, with no title or buttons; the inflated
                // view supplies the actions.
                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                alertDialog = dialog.create();
                alertDialog.setCancelable(true);
                alertDialog.setView(sortView);
                alertDialog.show();
            }
        });

        // Runs over the whole row on each call, so it also reaches the child views added for
        // combos and coupons.
        Utils.overrideFonts(mContext, row);
        return row;
    }

    /**
     * Sends Apply Offer with the last-built payload, but only when the stored preference flag is 1
     * and a payload exists.
     */
    public void trackOfferEvent(){
        if(Pref.getInstance(mContext).getIsMoengage()==1&&moTrackEvent!=null) {
            MoEHelper.getInstance(mContext).trackEvent("Apply Offer", moTrackEvent);
            Log.d("test", "Track Event: " + "Apply Offer");
        }
    }

    /**
     * Caches a row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {

        private TextView DateTitleTextView;
        private TextView StatusTitleTextView;
        private TextView TimeHeaderTextView;
        private TextView AdultHeaderTextView;
        private TextView ChildrenHeaderTextView;
        private TextView NationalityHeaderTextview;
        private LinearLayout NationalityLinearLayout;

        private ImageView tourTypeImage;
        private TextView tourTypeName;
        private TextView shoppingCartDateTextView;
        private TextView shoppingCartStatusTextView;
        private TextView ShoppingCartTimeTextView;
        private TextView ShoppingCartAdultTextView;
        private TextView ShoppingCartChildTextView;
        private TextView editTextView;
        private TextView deleteTextView;
        private TextView ShoppingCartPriceTotal;//shopping Cart Price
        private TextView ShoppingCartDiscountPrice;//shopping Cart discounted Price
        private TextView total_discount_text1;
        private TextView applied_offer_code;
        private TextView fromAed;
        private TextView NationalityTextView;
        private View line;
        private TextView pkgnmae_title_textview;
        private LinearLayout linLayTime;
        private LinearLayout linLayShopingCartComboLayout;
        private LinearLayout linLayShopingCartCommonInfo;
        private LinearLayout linLayShoppingCartTourStatus;
        private LinearLayout layout_offer;
        private LinearLayout code_list;
        private RadioGroup mGroup;
        private LinearLayout linLaytTransferType;
        private TextView txtTransferType;
        private TextView txtHeaderTransferName;
        private LinearLayout linLayInfant;
        private ImageView shopping_cart_edit_image;
        private TextView tour_option_title;
        private TextView tour_option_name_text;
        private RelativeLayout offer_status;
        private TextView coupon_status;
        private TextView txtHeaderInfant;
        private TextView txtInfant;
        private LinearLayout linLayShopingCartTourOption;
        private LinearLayout applied_details;

    }


/**
 * Converts an AED amount to the current currency with the same two-decimal rounding as getView.
 * For example, 50 at a rate of 3.6725 is 13.6147…, returned as 13.61. In AED the amount is
 * returned unchanged.
 */
private double exchangeAmount(double amount){
    double converted=0;
    if(!RaynaCurrencyManager.currentCurrency.equals("AED")){
        converted=Double.valueOf(twoDecimals.format(amount/ RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue()));
    }else {
        converted=amount;
    }
    return converted;
}
    /**
     * Delegates to the tour fragment; the type is the offer type (0 for a cart line's offer).
     */
    private void removeOffer(String cartId, int type) {
        fragmentTourShopingCart.removeOffer(cartId,type);
    }
    /**
     * Passes the selected coupon to the tour fragment, which owns the offer request.
     */
    private void getOfferDetails(int tourId, String code, String cartId) {
    fragmentTourShopingCart.getOfferDetails(tourId,code,cartId);
}


    // Get Cancellation Policy from server using CartId

    private void showCancellationPolicy(String cartId, String comboId) {

        CommonPayload payload = new CommonPayload();
        payload.setToken(Pref.getInstance(mContext).getToken());
        payload.setApiname("getcancellationpolicy");
        payload.setIsB2B("1");

        // The guest user id is read from AppPreference, while the token comes from Pref.
        String guestId = new AppPreference(mContext).getUserId();


        //Set current date
        Calendar c = Calendar.getInstance();
        // The device's current time in yyyy/MM/dd/HH/mm format, with English digits whatever the
        // device locale.
        String currentDate = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH).format(c.getTime());

        Payload payloadCancellationPolicy = new Payload();
        payloadCancellationPolicy.setGuestUserId(guestId);
        payloadCancellationPolicy.setCurrentDate(currentDate);
        if (comboId.equalsIgnoreCase("0")) {
            payloadCancellationPolicy.setUserCartId(cartId);
            payloadCancellationPolicy.setIsCombo(false);
        } else {
            payloadCancellationPolicy.setUserCartId(comboId);
            payloadCancellationPolicy.setIsCombo(true);
        }
        payload.setPayload(payloadCancellationPolicy);

        String cancellationPolicyJsonBody = new Gson().toJson(payload);
        Log.d("test", "Payload:" + cancellationPolicyJsonBody);
        // The response is delivered to HandlerShowCancellationPolicy, which is bound to the looper
        // of the calling thread.
        new WebServicePOST(mContext, new HandlerShowCancellationPolicy(), mContext.getString(R.string.urlCommonAPIWeb), cancellationPolicyJsonBody).execute();

    }

    /**
     * Parses the policy and stores it in the ModelShoppingCart singleton. Each entry whose user
     * cart id matches one of the row's tours is labeled with that tour's rate option name. It then
     * opens the policy screen, which gets only the service name as an extra. A null result does
     * nothing.
     */
    private class HandlerShowCancellationPolicy extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;

            Log.d("test", "Response:" + result);

            if (result != null) {
                SetterCancellationPolicyResponse setterCancellationPolicyResponse = ShoppingCartParser.getCancellationPolicy(result);
                ModelShoppingCart.getInstance().setSetterCancellationPolicyResponse(setterCancellationPolicyResponse);
                for (int i = 0; i < ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().size(); i++) {
                    for (int j = 0; j < mShoppingCartList.get(tourPosition).getListTours().size(); j++) {
                        // getShoppingCartId is parsed as an int, so a non-numeric id throws here.
                        if (ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().get(i).getUserCartId() == Integer.parseInt(mShoppingCartList.get(tourPosition).getListTours().get(j).getShoppingCartId())) {
                            ModelShoppingCart.getInstance().getSetterCancellationPolicyResponse().getAllServiceType().get(i).setTourName(mShoppingCartList.get(tourPosition).getListTours().get(j).getCurrentTourRateOption().getTourOptionName());
                        }
                    }

                }
                Intent intent = new Intent(mContext, ActivitySCCancellationPolicy.class);
                intent.putExtra("serviceName", "Tour");
                mContext.startActivity(intent);
            }
        }
    }
    // Delete item from shopping cart
    public void deleteItemFromShopingCart(String productID, final String comboId) {
        String url = mContext.getString(R.string.urlCommonAPIWeb);
        Payload payloadDeleteCart = new Payload();
        AppPreference appPreference = new AppPreference(mContext);

        String userID = appPreference.getUserId();

        // The guest id and the user id are the same stored value.
        payloadDeleteCart.setGuestUserId(appPreference.getUserId());
        payloadDeleteCart.setUserId(userID);
        payloadDeleteCart.setProductId(productID);
        if (comboId.equalsIgnoreCase("0")) {
            payloadDeleteCart.setUserCartId(productID);
            payloadDeleteCart.setComboId("0");
        } else {
            payloadDeleteCart.setUserCartId("0");
            payloadDeleteCart.setComboId(comboId);
            payloadDeleteCart.setIsCombo(true);

        }
        // Requires the white-label details to be loaded, with at least one home entry; the agent
        // id comes from the first.
        payloadDeleteCart.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());

        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(mContext).getToken());
        commonPayload.setApiname("DeleteShoppingCartItem");
        commonPayload.setPayload(payloadDeleteCart);
        commonPayload.setIsB2B("1");

        String cartJsonBody = new Gson().toJson(commonPayload);

        Log.d("test", "Payload:" + cartJsonBody);

        // Posted through ThreadGetResponsePost; the result string arrives in msg.obj of
        // HandlerDeleteShpoingCartItem.
        new ThreadGetResponsePost(mContext, new HandlerDeleteShpoingCartItem(), url, cartJsonBody).execute();

    }

    /**
     * Sends the Remove From Cart event first, then shows the server's Message as a toast and asks
     * the fragment to drop currentPos. A body that isn't JSON or lacks Message raises
     * JSONException, which is caught: the event is still sent, but the fragment is not updated.
     */
    public class HandlerDeleteShpoingCartItem extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String deleteResult = (String) msg.obj;

            Log.d("test", "Response:" + deleteResult);

            try {
                trackMoengageEvent();
                JSONObject jsonObjectDeleteItem = new JSONObject(deleteResult);
                String message = jsonObjectDeleteItem.getString("Message");
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

                    fragmentTourShopingCart.updateData(currentPos);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Sends Remove From Cart only when the preference flag is 1; the payload holds whatever the
     * last getView call and delete confirmation wrote into it.
     */
    private void trackMoengageEvent() {
        if(Pref.getInstance(mContext).getIsMoengage()==1) {
        MoEHelper.getInstance(mContext).trackEvent("Remove From Cart", moRemoveFromCart);
        Log.d("test", "Track Event: " + "Remove From Cart");
        }
    }


}

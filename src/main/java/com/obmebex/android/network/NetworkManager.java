/*
 * Gathers endpoint URL constants, each built by joining a base URL to a path, and hands out one
 * lazily created shared instance. That instance keeps two listener lists, one for each listener
 * interface, and adds a listener only if it is not already present. replaceTokens fills "<name>"
 * placeholders, such as those in SEARCH_URL and CURRENCY_URL, with values passed as name/value
 * pairs.
 */
package com.obmebex.android.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkManager {
    private static final String TAG = "NetworkManager";
    public static final String CONTENT_TYPE = "Content-Type";
    private static final String APPLICATION_JSON = "application/json";
    /**
     * Resolves to "application/json; charset=utf-8".
     */
    public static final String APPLICATION_JSON_CHARSET_UTF_8 = APPLICATION_JSON + "; charset=utf-8";
    private static final String ROOT_URL = "http://layout.agency.example/api/";
    private static final String ROOT_URL_NEW = "http://xmlapi.agency.example/api/";

    private static final String ROOT_URL_PACKAGE = "http://xmlapi.agency.example/api/";

    private static final String ROOT_URL_PACKAGE_NEW = "https://webapi.vendor.example/api/";



    private static final String CANCEL_BOOKING_URL = ROOT_URL + "Tour/TourCancelConfirm";

    private static final String PAYMENT_ORDER_URL = "https://secure.payfort.com/ncol/non_refundable_diloug/orderdirect.asp";
    private static final String PAYMENT_ALIAS_URL = "https://secure.payfort.com//ncol/non_refundable_diloug/Alias_gateway_utf8.asp";
    private static final String PAYMENT_SAL_URL = "URL : https://secure.payfort.com/ncol/non_refundable_diloug/maintenancedirect.asp";
    private static final String GCM_REGISTRATION_URL = ROOT_URL + "Booking/SetRegistrationId";

    private static final String MY_BOOKING_URL = ROOT_URL + "Booking/GetUserBookingList";

    private static final String MY_BOOKING_DETAIL_URL = ROOT_URL + "Booking/GetBookingDetails";
    private static final String OFFLINE_MY_BOOKING_DETAIL_URL = ROOT_URL + "Booking/GetofflineBookingDetails";



    private static final String TOURS_LIST_URL =  ROOT_URL + "tour/GetAllTours";


    /**
     * The package, itinerary, enquiry and hotel-tour constants below all resolve to the same
     * Package/GetPackageAPIDetails address on ROOT_URL_PACKAGE_NEW, apart from this Tour one.
     */
    private static final String PACKAGE_HOTELXML_TOUR_URL=ROOT_URL_PACKAGE_NEW+"Tour/GetTourAPIDetails";

    private static final String PACKAGE_LIST_URL=ROOT_URL_PACKAGE_NEW+"Package/GetPackageAPIDetails";

    private static final String PACKAGE_DETAIL_URL=ROOT_URL_PACKAGE_NEW+"Package/GetPackageAPIDetails";

    // tours type according to tour id
    private static final String TOURS_TYPE_LIST_URL =  ROOT_URL + "tour/GetCityTourType";


    // cancellation details according to tour id
    private static final String CANCELLATION_DETAIL_URL =  ROOT_URL + "Tour/TourCancellationDetails";

    private static final String CANCELLATION_POLICY_URL = ROOT_URL + "tour/GetCityTourCancellationPolicy";



    private static final String TOUR_DETAIL_URL =  ROOT_URL + "tour/GetTourDetails";

    /**
     * Unlike the other URLs this is an instance field, so reading it needs the singleton. Its
     * <TourBookingDate> placeholder has the form replaceTokens fills.
     */
    private final String TOUR_DETAIL_CALCULATION =  ROOT_URL + "tour/GetTourDetails?TourBookingDate=<TourBookingDate>";

    // Month wise rates according to tour ids
    private static final String TOUR_MONTH_RATES_URL =  ROOT_URL + "tour/GetMonthlyRates";

    // VISA COUNTRY LIST
    private static final String VISA_COUNTRY_LIST_URL =  ROOT_URL + "visa/GetAllVisaCountry";

    // VISA LIST
    private static final String VISA_LIST_URL =  ROOT_URL + "visa/GetAllVisa";

    //TOUR FILTER
    private static final String TOURS_FILTER_LIST_URL =  ROOT_URL + "tour/GetAllTours";

    //COUPAN URL
    private static final String BANNER_COUPAN_URL =  ROOT_URL + "Booking/GetCouponCodeData";

    private static final String BANNER_IMAGE_URL =  ROOT_URL_NEW + "Common/GetBannerImages";

    //COUPAN URL

    private static final String COUPAN_URL =  ROOT_URL + "Package/ApplyCoupon ";



    //  TOURS CAT LIST
    private static final String TOURS_CAT_URL =  ROOT_URL + "Package/GetCategory";

    private static final String PACKAGE_ITINERARY_DAYDETAIL_URL = ROOT_URL_PACKAGE_NEW + "Package/GetPackageAPIDetails";

    // PACKAGE ENQUIRY URL
    private static final String PACKAGE_ENQUIRY = ROOT_URL_PACKAGE_NEW + "Package/GetPackageAPIDetails";

    private static final String PACKAGE_HOTEL_TOUR_URL= ROOT_URL_PACKAGE_NEW + "Package/GetPackageAPIDetails";

    private static final String FORGOT_PASSWORD_URL= ROOT_URL_PACKAGE_NEW + "Authentication/ForgotPassword";


    private static final String SIGN_IN_URL = ROOT_URL_PACKAGE_NEW + "Authentication/SignIn";
    private static final String SIGN_UP_URL = ROOT_URL_PACKAGE_NEW + "Authentication/SignUp";

    /**
     * Assigned once in the static block below. The reluctant "+?" stops at the first '>', so
     * "<a>x<b>" yields the two names "a" and "b" rather than "a>x<b".
     */
    private static final Pattern mPattern;
    private static final String SEARCH_URL = ROOT_URL + "Booking/CommonSearchData?startChar=<search>";
    private static final String CURRENCY_URL = ROOT_URL_PACKAGE_NEW + "Common/GetCurrency?CurrencyId=<currency>";

    private static final String SAVE_SHOPPING_CART_URL = ROOT_URL + "Tour/SaveShoppingCart";

    private static final String ALL_PACKAGE_URL = ROOT_URL_PACKAGE_NEW + "Package/GetPackageAPIDetails";



    static {
        mPattern = Pattern.compile("<(.+?)>");
    }

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static NetworkManager mInstance; // singleton instance
    private ArrayList<NetworkResponseListener> mListeners;
    private ArrayList<NetworkResponseListenerForConcierge> mListenersForConcierges;


    /**
     * Private, so other classes reach the listener lists only through getInstance.
     */
    private NetworkManager() {
        mListeners = new ArrayList<>();
        mListenersForConcierges=new ArrayList<>();

    }

    public static NetworkManager getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkManager();
        }
        return mInstance;
    }

    /**
     * Each argument is mapped to the one after it, so pairs overlap: ("a","1","b","2") also maps
     * "1" to "b". With fewer than two arguments the map is empty and the input comes back
     * unchanged. Example: (SEARCH_URL, "search", "dub") ends the URL with "startChar=dub".
     */
    private static String replaceTokens(String input, String... replacements) {
        Map<String, String> map = new HashMap<String,String>();
        // each element is mapped to the one following it
        for (int i = 0; i < replacements.length - 1; i++) {
            map.put(replacements[i], replacements[i + 1]);
        }

        Matcher matcher = mPattern.matcher(input);
        StringBuffer buffer = new StringBuffer();
        String replacement;
        while (matcher.find()) {
            // group(1) is the text between the angle brackets. A placeholder with no mapping is
            // left in place, because the next append copies it through.
            replacement = map.get(matcher.group(1));
            if (replacement != null) {
                // Appending an empty replacement and then the raw value stops '$' and '\' in the
                // value from being read as group references or escapes.
                matcher.appendReplacement(buffer, "");
                buffer.append(replacement);
            }
        }
        // Copies whatever follows the last placeholder that was replaced.
        matcher.appendTail(buffer);
        return buffer.toString();
    }


    public void registerListener(NetworkResponseListener listener) {
        // contains compares with equals, so registering the same listener twice keeps only one
        // entry.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }
    public void registerListenerForConcierge(NetworkResponseListenerForConcierge listener) {
        if (!mListenersForConcierges.contains(listener)) {
            mListenersForConcierges.add(listener);
        }
    }

    /**
     * Removes by equals, and does nothing if the listener is absent. This class offers removal
     * only for this list, not for the concierge list.
     */
    public void deRegisterListener(NetworkResponseListener listener) {
        mListeners.remove(listener);
    }
}

/*
 * Keeps the app's small saved settings and last-used search choices in one private
 * SharedPreferences file, and exposes them as typed getter and setter pairs. Callers get the
 * single shared instance through getInstance, then read or write single values. Each setter writes
 * through the one editor and commits at once, so the next getter call sees the new value. Getters
 * never fail on an absent key; they fall back to a per-key default, which is mostly an empty
 * string, zero or false, with a few exceptions noted at their methods.
 */
package com.obmebex.android.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class Pref {
    /**
     * Filled lazily by getInstance and then reused for the rest of the process; it is public and
     * static, so any code can read it directly, but it stays null until getInstance has run once.
     */
    public static Pref pref;
    /**
     * Handle to the file named by PREF_NAME; every getter reads from it.
     */
    private SharedPreferences preferences;
    /**
     * A single editor obtained in the constructor and reused by all setters; because each setter
     * calls commit right after its put, no change stays pending from one call to the next.
     */
    private SharedPreferences.Editor editor;
    /**
     * File name passed to getSharedPreferences; changing it starts an empty file and leaves all
     * earlier values unread.
     */
    private static final String PREF_NAME = "com.obmebex.android.affiliate";
    private static final String AFFILIATE_REF = "referral_code";
    private static final String KEY_AGENT_ID = "agent_id";
    private static final String KEY_SHOPPINGCART_COUNT = "shopping_cart_count";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_FIREBASE_TOKEN = "push_token";
    private static final String KEY_URL = "weburl";
    /**
     * Like every key below, the stored entry is found by this literal string rather than by the
     * constant's name, so editing a string value makes data saved earlier for that setting
     * unreachable.
     */
    private static final String PACKAE_NATIONALITY = "indian";
    private static final String CURRENCY_RESPONSE = "currencyList";
    private static final String AFFILIATE_REF_LINK = "referral_link";
    /**
     * Public, unlike most keys, so code outside the class can refer to the same stored key name.
     */
    public static final String IS_MOENGAGE = "is_moengage";
    /**
     * This key contains a space; SharedPreferences accepts any string as a key.
     */
    private static final String DEVICE_ID = "device id";
    private boolean isReferrar;
    private static final String IS_REFERRER_DONE = "isReferrerDone";
    private static final String USER_CITY = "user_city";
    private static final String HAS_INSTALL = "has_insalled";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String GUEST_USER_ID = "guest_user_id";
    public static final String KEY_NEWUSER = "is_new_user";
    private static final String IS_TEMP_PATCH = "is_temp_patch";
    public static final String KEY_LAST_VISITED_CITY_ID = "last_city_id";
    public static final String KEY_LAST_VISITED_CITY_NAME = "last_city_name";
    public static final String KEY_LAST_VISITED_COUNTRY_ID = "last_country_id";
    public static final String TOUR_CATEGORY_NAME = "tour_category_name";

    //Holiday City
    public static final String HOLIDAY_LAST_CITY_ID = "holiday_last_city_id";
    public static final String HOLIDAY_LAST_COUNTRY_ID = "holiday_last_country_id";
    public static final String HOLIDAY_LAST_CITY_NAME = "holiday_last_city_name";

    //Hotel Selected City and other info
    public static final String LAST_SELECTED_CITY_ID = "last_selected_city_id";
    public static final String LAST_SELECTED_CITY_LIST = "last_selected_city_list";
    public static final String LAST_SELECTED_ROOM_LIST = "last_selected_room_list";
    public static final String LAST_SELECTED_ADULTS = "last_selected_adult";
    public static final String LAST_SELECTED_CHILD = "last_selected_child";
    public static final String LAST_SELECTED_TOTAL_ROOMS = "last_selected_total_rooms";
    public static final String LAST_SELECTED_DESTINTION = "last_selected_destination";
    public static final String LAST_SELECTED_NATIONALITY = "last_selected_nationality";
    public static final String LAST_SELECTED_NO_OFF_NIGHTS = "last_selected_no_off_nights";
    public static final String LAST_SELECTED_HOTEL_ID = "last_selected_hotel_id";
    public static final String LST_VISITED_HOTEL = "lst_visited_hotel";
    public static final String LAST_SELECTED_CHECKIN = "last_selected_checkin";
    public static final String LAST_SELECTED_CHECKOUT = "last_selected_checkout";
    public static final String LAST_SELECTED_HOTEL = "last_selected_hotel";


    public static final String KEY_LAST_VISITED_TOURID = "last_tourId";
    public static final String KEY_LAST_VISITEDT_TOUR_TYPE = "last_visited_tour_type";
    public static final String KEY_LAST_VISITED_COMBOID = "last_comboId";
    public static final String KEY_LAST_VISITED_COMBONAME = "last_visited_combo_name";
    public static final String KEY_LAST_VISITED_TOURNAME = "last_visited_tour_name";
    public static final String KEY_LAST_VISITED_VISA_COUNTRY_NAME = "last_visited_visa_country_name";
    public static final String KEY_LAST_VISITED_COUNTRY_ID_VISA = "last_country_id_visa";
    public static final String CONCIERGE = "concierge";
    public static final String OBMEBEX = "obmebex";
    public static final String RAYNAB2C = "raynab2c";
    public static final String SHOW_SUPPLIER = "show_supplier";

    //for holiday last visited [Visa]
    public static final String KEY_LAST_VISITED_VISA_ID = "last_visa_id";
    public static final String KEY_LAST_VISITED_VISAOPTION_ID = "last_visa_option_id";
    public static final String KEY_LAST_VISITED_NATIONALITY_ID_VISA = "last_visa_nationality_id";
    public static final String KEY_LAST_VISITED_LIVING_ID_VISA = "last_visa_living_id";
    public static final String KEY_LAST_VISITED_VISA_OPTION_NAME = "last_visited_visa_option_name";



    /**
     * Private, so instances come only from getInstance; it keeps the preferences and editor but
     * not the Context itself.
     */
    private Pref(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Only the Context given on the first call is used; later calls ignore their argument and
     * return the cached object.
     */
    public static Pref getInstance(Context context) {
        if (pref == null) {
            pref = new Pref(context);
        }
        return pref;
    }


    /**
     * Returns the stored text as it is, or an empty string when nothing has been saved; any
     * parsing of the list is left to the caller.
     */
    public String getCurrencyResponse() {
        return preferences.getString(CURRENCY_RESPONSE, "");
    }
    /**
     * As in every setter here, commit writes to disk synchronously on the calling thread, and its
     * boolean result is discarded. Passing null removes the key, so the getter then returns its
     * default again.
     */
    public void setCurrencyResponse(String currencyList) {
        editor.putString(CURRENCY_RESPONSE, currencyList);
        editor.commit();
    }
    public String getAffiliateRef() {
        return preferences.getString(AFFILIATE_REF, "");
    }
    public void setAffiliateRef(String affiliateId) {
        editor.putString(AFFILIATE_REF, affiliateId);
        editor.commit();

    }

    /**
     * False until setHasInstall(true) has been committed.
     */
    public boolean hasInstalled() {
        return preferences.getBoolean(HAS_INSTALL, false);
    }

    public void setHasInstall(boolean hasInstalled) {
        editor.putBoolean(HAS_INSTALL, hasInstalled);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install reports a first launch until setFirstTimeLaunch(false)
     * is stored; the primitive is boxed into a Boolean on return.
     */
    public Boolean isFirstTimeLaunch() {
        return preferences.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }


    public String getAffiliateRefLink() {
        return preferences.getString(AFFILIATE_REF_LINK, "");
    }
    public void setAffiliateRefLink(String referralLink) {
        editor.putString(AFFILIATE_REF_LINK, referralLink);
        editor.commit();
    }

    /**
     * Stored as an int flag rather than a boolean; returns 0 when never set.
     */
    public int getIsMoengage() {
        return preferences.getInt(IS_MOENGAGE, 0);
    }
    public void setIsMoengage(int isMoEngage) {
        editor.putInt(IS_MOENGAGE, isMoEngage);
        editor.commit();
    }

    public String getTourCategoryName() {
        return preferences.getString(TOUR_CATEGORY_NAME, "");
    }
    public void setTourCategoryName(String categoryName) {
        editor.putString(TOUR_CATEGORY_NAME, categoryName);
        editor.commit();
    }

    /**
     * Holiday city and country ids are ints with a default of 0, kept apart from the string-valued
     * last-visited city keys further down. Each key must always be read with the same type it was
     * written with, since SharedPreferences throws ClassCastException on a mismatch.
     */
    public int getHolidayLastCityId() {
        return preferences.getInt(HOLIDAY_LAST_CITY_ID, 0);
    }

    public void setHolidayLastCityId(int cityId) {
        editor.putInt(HOLIDAY_LAST_CITY_ID, cityId);
        editor.commit();
    }

    public int getHolidayLastCountryId() {
        return preferences.getInt(HOLIDAY_LAST_COUNTRY_ID, 0);
    }

    public void setHolidayLastCountryId(int countryId) {
        editor.putInt(HOLIDAY_LAST_COUNTRY_ID, countryId);
        editor.commit();
    }

    public String getHolidayLastCityName() {
        return preferences.getString(HOLIDAY_LAST_CITY_NAME, "");
    }

    public void setHolidayLastCityName(String cityName) {
        editor.putString(HOLIDAY_LAST_CITY_NAME, cityName);
        editor.commit();
    }


    public String getKeyLastVisitedVisaCountryName() {
        return preferences.getString(KEY_LAST_VISITED_VISA_COUNTRY_NAME, "");
    }

    public void setKeyLastVisitedVisaCountryName(String countryName) {
        editor.putString(KEY_LAST_VISITED_VISA_COUNTRY_NAME, countryName);
        editor.commit();
    }


    /**
     * Counts such as rooms, adults, children and nights are ints defaulting to 0, so a caller
     * cannot tell "never saved" from an explicit 0.
     */
    public int getLastSelectedTotalRooms() {
        return preferences.getInt(LAST_SELECTED_TOTAL_ROOMS, 0);
    }
    public void setLastSelectedTotalRooms(int roomCount) {
        editor.putInt(LAST_SELECTED_TOTAL_ROOMS, roomCount);
        editor.commit();
    }


    public String getLastSelectedNationality() {
        return preferences.getString(LAST_SELECTED_NATIONALITY, "");
    }
    public void setLastSelectedNationality(String nationality) {
        editor.putString(LAST_SELECTED_NATIONALITY, nationality);
        editor.commit();
    }

    /**
     * Room and city lists are kept as JSON text supplied by the caller; nothing here checks it,
     * and an empty string means nothing has been saved.
     */
    public String getLastSelectedRoomList() {
        return preferences.getString(LAST_SELECTED_ROOM_LIST, "");
    }
    public void setLastSelectedRoomList(String roomListJsonString) {
        editor.putString(LAST_SELECTED_ROOM_LIST, roomListJsonString);
        editor.commit();
    }


    public String getLastSelectedCityList() {
        return preferences.getString(LAST_SELECTED_CITY_LIST, "");
    }
    public void setLastSelectedCityList(String cityListJson) {
        editor.putString(LAST_SELECTED_CITY_LIST, cityListJson);
        editor.commit();
    }

    public String getLastSelectedDestintion() {
        return preferences.getString(LAST_SELECTED_DESTINTION, "");
    }
    public void setLastSelectedDestintion(String destination) {
        editor.putString(LAST_SELECTED_DESTINTION, destination);
        editor.commit();
    }

    /**
     * The hotel id is a String, unlike the int city id; it is empty when unset.
     */
    public String getLastSelectedHotelId() {
        return preferences.getString(LAST_SELECTED_HOTEL_ID, "");
    }
    public void setLastSelectedHotelId(String hotelId) {
        editor.putString(LAST_SELECTED_HOTEL_ID, hotelId);
        editor.commit();
    }


    public String getLstVisitedHotel() {
        return preferences.getString(LST_VISITED_HOTEL, "");
    }
    public void setLstVisitedHotel(String hotel) {
        editor.putString(LST_VISITED_HOTEL, hotel);
        editor.commit();
    }




    public int getLastSelectedAdults() {
        return preferences.getInt(LAST_SELECTED_ADULTS, 0);
    }
    public void setLastSelectedAdults(int count) {
        editor.putInt(LAST_SELECTED_ADULTS, count);
        editor.commit();
    }


    /**
     * An int id defaulting to 0, separate from LAST_SELECTED_HOTEL_ID, which is stored as a
     * String.
     */
    public int getLastSelectedCityId() {
        return preferences.getInt(LAST_SELECTED_CITY_ID, 0);
    }

    public void setLastSelectedCityId(int cityId) {
        editor.putInt(LAST_SELECTED_CITY_ID, cityId);
        editor.commit();
    }

    public int getLastSelectedNoOffNights() {
        return preferences.getInt(LAST_SELECTED_NO_OFF_NIGHTS, 0);
    }

    public void setLastSelectedNoOffNights(int count) {
        editor.putInt(LAST_SELECTED_NO_OFF_NIGHTS, count);
        editor.commit();
    }

    public int getLastSelectedChild() {
        return preferences.getInt(LAST_SELECTED_CHILD, 0);
    }

    public void setLastSelectedChild(int count) {
        editor.putInt(LAST_SELECTED_CHILD, count);
        editor.commit();
    }

    /**
     * getLong returns a primitive that is boxed into a Long, so the result is never null; 0 means
     * no check-in has been saved.
     */
    public Long getLastSelectedCheckin() {
        return preferences.getLong(LAST_SELECTED_CHECKIN, 0);
    }

    /**
     * The Long argument is unboxed for putLong, so passing null throws NullPointerException
     * instead of clearing the value.
     */
    public void setLastSelectedCheckin(Long checkin) {
        editor.putLong(LAST_SELECTED_CHECKIN, checkin);
        editor.commit();
    }


    /**
     * Follows the same storage rules as the check-in pair: default 0, boxed on return.
     */
    public Long getLastSelectedCheckout() {
        return preferences.getLong(LAST_SELECTED_CHECKOUT, 0);
    }

    public void setLastSelectedCheckout(Long checkout) {
        editor.putLong(LAST_SELECTED_CHECKOUT, checkout);
        editor.commit();
    }


    public String getPackaeNationality() {
        return preferences.getString(PACKAE_NATIONALITY, "");
    }
    public void setPackaeNationality(String nationality) {
        editor.putString(PACKAE_NATIONALITY, nationality);
        editor.commit();
    }


    /**
     * Returns the stored URL text, or an empty string when none has been saved.
     */
    public String getKeyUrl() {
        return preferences.getString(KEY_URL, "");
    }
    public void setKeyUrl(String url) {
        editor.putString(KEY_URL, url);
        editor.commit();
    }

    /**
     * Empty string when no token is stored; setting null removes the key and brings that default
     * back.
     */
    public String getToken() {
        return preferences.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        editor.putString(KEY_TOKEN, token);
        editor.commit();
    }
    /**
     * Unlike most getters, this one defaults to null, so callers can tell "never stored" from an
     * empty token and must null-check the result.
     */
    public String getFirebaseToken(){
        return preferences.getString(KEY_FIREBASE_TOKEN, null);
    }
    public void setFirebaseToken(String token){
        editor.putString(KEY_FIREBASE_TOKEN, token);
        editor.commit();
    }

    /**
     * The count is kept as a String, not an int; before the first save the getter returns an empty
     * string, not "0".
     */
    public void setShoppingCartCount(String count) {
        editor.putString(KEY_SHOPPINGCART_COUNT, count);
        editor.commit();
    }
    public String getShoppinCartCount() {
        return preferences.getString(KEY_SHOPPINGCART_COUNT, "");
    }

    /**
     * putString returns the same shared editor, so chaining commit onto it behaves exactly like
     * the two-statement form in the other setters.
     */
    public void setGuestUserId(String guestUserId) {
        editor.putString(GUEST_USER_ID, guestUserId).commit();
    }
    public String getGuesUserId() {
        return preferences.getString(GUEST_USER_ID, "");
    }


    /**
     * Reads no stored key and returns true on every call, whatever is in the file.
     */
    public boolean getPaymentMode() {
        return true;
    }

    public String getAgentId() {
        return preferences.getString(KEY_AGENT_ID, "");
    }
    public void setAgentId(String id){
        editor.putString(KEY_AGENT_ID, id);
        editor.commit();

    }


    //for holiday

    public String getLastVisitedCityId() {
        // These holiday ids are Strings under keys distinct from HOLIDAY_LAST_CITY_ID and
        // HOLIDAY_LAST_COUNTRY_ID, so the two sets of values never overwrite each other.
        return preferences.getString(KEY_LAST_VISITED_CITY_ID, "");
    }
    public void setLastVisitedCityId(String id){
        editor.putString(KEY_LAST_VISITED_CITY_ID, id);
        editor.commit();
    }

    /**
     * Paired with setLastVisitedCountryId further down, which writes the same
     * KEY_LAST_VISITED_COUNTRY_ID key.
     */
    public String getLastVistedCountryId() {
        return preferences.getString(KEY_LAST_VISITED_COUNTRY_ID, "");
    }


    public String getLastVisitedCityName() {
        return preferences.getString(KEY_LAST_VISITED_CITY_NAME, "");
    }
    public void setLastVisitedCityName(String name){
        editor.putString(KEY_LAST_VISITED_CITY_NAME, name);
        editor.commit();
    }

    public String getLastVisitedTourId() {
        return preferences.getString(KEY_LAST_VISITED_TOURID, "");
    }
    public void setLastVisitedTourId(String id){
        editor.putString(KEY_LAST_VISITED_TOURID, id);
        editor.commit();
    }
    //comboId
    public String getLastVisitedComboId() {
        return preferences.getString(KEY_LAST_VISITED_COMBOID, "");
    }
    public void setLastVisitedComboId(String id){
        editor.putString(KEY_LAST_VISITED_COMBOID, id);
        editor.commit();
    }

    /**
     * Stored as an int under its own key; getLastVisidetTourType returns the written value
     * unchanged.
     */
    public void setLastVisitedTourType(int tourType) {
        editor.putInt(KEY_LAST_VISITEDT_TOUR_TYPE, tourType);
        editor.commit();
    }

    /**
     * Defaults to 1, not 0, when no tour type has been stored.
     */
    public int getLastVisidetTourType() {
        return preferences.getInt(KEY_LAST_VISITEDT_TOUR_TYPE, 1);
    }


    public String getLastVisitedComboName() {
        return preferences.getString(KEY_LAST_VISITED_COMBONAME, "");
    }
    public void setLastVisitedComboName(String name){
        editor.putString(KEY_LAST_VISITED_COMBONAME, name);
        editor.commit();
    }
    public String getLastVisitedTourName() {
        return preferences.getString(KEY_LAST_VISITED_TOURNAME, "");
    }
    public void setLastVisitedTourName(String name){
        editor.putString(KEY_LAST_VISITED_TOURNAME, name);
        editor.commit();
    }

    public String getLastVisitedVisaCountryId() {
        return preferences.getString(KEY_LAST_VISITED_COUNTRY_ID_VISA, "");
    }
    public void setLastVisitedVisaCountryId(String id){
        editor.putString(KEY_LAST_VISITED_COUNTRY_ID_VISA, id);
        editor.commit();
    }
    /**
     * Writes the key that getLastVistedCountryId above reads.
     */
    public void setLastVisitedCountryId(String id){
        editor.putString(KEY_LAST_VISITED_COUNTRY_ID, id);
        editor.commit();
    }

    //Visa
    public String getLastVisitedVisaId() {
        return preferences.getString(KEY_LAST_VISITED_VISA_ID, "");
    }
    public void setLastVisitedVisaId(String id){
        editor.putString(KEY_LAST_VISITED_VISA_ID, id);
        editor.commit();
    }

    public String getLastVisitedVisaOptionId() {
        return preferences.getString(KEY_LAST_VISITED_VISAOPTION_ID, "");
    }
    public void setLastVisitedVisaOptionId(String id){
        editor.putString(KEY_LAST_VISITED_VISAOPTION_ID, id);
        editor.commit();
    }

    /**
     * Writes the key that getLastVisitedNationalityId below reads; the method names differ but the
     * stored entry is the same.
     */
    public void setLastVisitedNationality(String id){
        editor.putString(KEY_LAST_VISITED_NATIONALITY_ID_VISA, id);
        editor.commit();
    }
    public String getLastVisitedNationalityId() {
        return preferences.getString(KEY_LAST_VISITED_NATIONALITY_ID_VISA, "");
    }
    public void setLastVisitedLivingInId(String id){
        editor.putString(KEY_LAST_VISITED_LIVING_ID_VISA, id);
        editor.commit();
    }
    /**
     * The only string getter whose default is "0" rather than empty, so an unset value still
     * parses as a number.
     */
    public String getLastVisitedGetLivingId() {
        return preferences.getString(KEY_LAST_VISITED_LIVING_ID_VISA, "0");
    }

    public String getLastVisitedVisaOptionName() {
        return preferences.getString(KEY_LAST_VISITED_VISA_OPTION_NAME, "");
    }
    public void setLastVisitedVisaOptionName(String name){
        editor.putString(KEY_LAST_VISITED_VISA_OPTION_NAME, name);
        editor.commit();
    }

    /**
     * Defaults to true, so a user counts as new until setIsNewUser(false) is committed.
     */
    public boolean getIsNewUser() {
        return preferences.getBoolean(KEY_NEWUSER, true);
    }

    public void setIsNewUser(boolean flag) {
        editor.putBoolean(KEY_NEWUSER, flag);
        editor.commit();
    }
    public boolean getIsTempPatch() {
        return preferences.getBoolean(IS_TEMP_PATCH, false);
    }

    public void setIsTempPatch(boolean flag) {
        editor.putBoolean(IS_TEMP_PATCH, flag);
        editor.commit();
    }

    /**
     * False until a true value has been committed through setShowSupplier.
     */
    public boolean getShowSupplier() {
        return preferences.getBoolean(SHOW_SUPPLIER, false);
    }

    public void setShowSupplier(boolean flag) {
        editor.putBoolean(SHOW_SUPPLIER, flag);
        editor.commit();
    }

    /**
     * The default is a single space, not an empty string, so an isEmpty check on the result is
     * false even when no device id was stored.
     */
    public String getdeviceId() {
        return preferences.getString(DEVICE_ID, " ");
    }

    public void setdeviceId(String deviceId) {
        editor.putString(DEVICE_ID, deviceId);
        editor.commit();
    }


    /**
     * Reads the IS_REFERRER_DONE key on each call; false until setReferrar(true) has been
     * committed.
     */
    public boolean isReferrar() {
        return preferences.getBoolean(IS_REFERRER_DONE, false);
    }
    public void setReferrar(boolean done) {
        editor.putBoolean(IS_REFERRER_DONE, done);
        editor.commit();
    }

    /**
     * Returns the last city string saved by setUserSelectedCity, or an empty string if none was
     * saved.
     */
    public String getUserSelectedCity() {
        return preferences.getString(USER_CITY, "");
    }

    public void setUserSelectedCity(String userCity) {
        editor.putString(USER_CITY, userCity);
        editor.commit();
    }
}

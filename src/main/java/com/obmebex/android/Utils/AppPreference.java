/*
 * Wraps one private SharedPreferences file with typed getters and setters for the signed-in user's
 * details, agent rights, service flags, site address, CDN path and chosen currency. Each setter
 * writes its key alone through put() or putInt and applies it at once, while clearPreference
 * removes the user keys in one batch. Getters fall back to fixed defaults when a key was never
 * written or was cleared, so a signed-out user reads as not logged in, with user id "0".
 */
package com.obmebex.android.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's store: who is signed in (customer, agent or guest), the agent's rights and
 * codes, the chosen currency, and the booking references looked up per email. Separate from
 * pref.Pref, which holds the device and session settings.
 */
public class AppPreference {

    /**
     * Name of the preference file; every AppPreference instance opened with it shares the same
     * data.
     */
    private static final String PREF_NAME = "com.obmebex.android.user";
    private static final String KEY_LOGIN_FLAG = "login_flag";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_GUEST_USER_ID = "guest_user_id";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_EMAIL_BOOKINGS = "email_bookings";
    private static final String KEY_ID = "id";
    private static final String KEY_HOTEL_NAME = "hotel_name";
    private static final String KEY_CONCIERGE = "concierge";
    private static final String KEY_AGENT_ID = "agent_id";
    private static final String KEY_AGENT_CODE = "agent_code";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_PARENT_ID = "parent_id";
    private static final String KEY_RATE_CATEGORY_ID = "rate_category_id";
    private static final String KEY_PARENT = "parent";
    private static final String KEY_SUBUSER = "subuser";
    private static final String KEY_HAS_TOUR_RIGHT = "has_tour_right";
    private static final String KEY_HAS_HOTEL_RIGHT = "has_hotel_right";
    private static final String KEY_HAS_HOLIDAY_RIGHT = "has_holiday_right";
    private static final String KEY_HAS_TARIFF_RIGHT = "has_tariff_right";
    private static final String KEY_CURRENCY_SHORT_NAME = "currency_short_name";
    private static final String KEY_TOUR = "tour";
    private static final String KEY_HOTEL = "hotel";
    private static final String KEY_HOLIDAY = "holiday";
    private static final String KEY_CURRENT_URL = "current_url";
    private static final String KEY_CDN_PATH = "cdn_path";
    private static final String KEY_CURRENT_CURRENCY = "current_currency";
    private static final String KEY_CURRENT_CURRENCY_SYMBOL = "current_currency_symbol";

    /**
     * Returned by getCurrentCurrency and getCurrentCurrencySymbol until a setter has stored
     * another value.
     */
    private static final String DEFAULT_CURRENCY = "AED";
    private static final String DEFAULT_CURRENCY_SYMBOL = "\u062f.\u0625";

    /** What sign-out clears: the signed-in user; the currency and the looked-up references stay. */
    private static final String[] USER_KEYS = {KEY_LOGIN_FLAG, KEY_USER_NAME, KEY_USER_ID, KEY_EMAIL, KEY_ID,
            KEY_HOTEL_NAME, KEY_CONCIERGE, KEY_AGENT_CODE, KEY_USER_TYPE, KEY_PARENT_ID, KEY_PARENT, KEY_SUBUSER,
            KEY_HAS_TOUR_RIGHT, KEY_HAS_HOTEL_RIGHT, KEY_HAS_HOLIDAY_RIGHT, KEY_HAS_TARIFF_RIGHT, KEY_CURRENCY_SHORT_NAME};

    /**
     * Opened in MODE_PRIVATE, so only this app can read the file.
     */
    private final SharedPreferences preferences;

    public AppPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key added for the signed-in user must also be listed in USER_KEYS, or sign-out leaves it
     * in place. One editor gathers every removal so they are applied together.
     */
    public void clearPreference() {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * Each call opens its own editor and applies it: the value is visible to readers at once and
     * is written to disk in the background.
     */
    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * False until setLoginFlag(true), and false again after clearPreference.
     */
    public boolean getLoginFlag() {
        return preferences.getBoolean(KEY_LOGIN_FLAG, false);
    }

    public void setLoginFlag(boolean loginFlag) {
        put(KEY_LOGIN_FLAG, loginFlag);
    }

    public String getUserName() {
        return preferences.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        put(KEY_USER_NAME, userName);
    }

    /**
     * Returns "0" when the id was never stored or has been cleared.
     */
    public String getUserId() {
        return preferences.getString(KEY_USER_ID, "0");
    }

    public void setUserId(String userId) {
        put(KEY_USER_ID, userId);
    }

    /**
     * The guest id is not in USER_KEYS, so it outlives sign-out.
     */
    public void setGuestUserId(String guestUserId) {
        put(KEY_GUEST_USER_ID, guestUserId);
    }

    public String getEmail() {
        return preferences.getString(KEY_EMAIL, "");
    }

    public void setEmail(String email) {
        put(KEY_EMAIL, email);
    }

    /** JSON object: email -> the booking references looked up with it; "" when none. */
    public String getEmailBookings() {
        return preferences.getString(KEY_EMAIL_BOOKINGS, "");
    }

    /**
     * Replaces the whole stored text, so the value passed has to hold every email's references.
     */
    public void setEmailBookings(String emailBookings) {
        put(KEY_EMAIL_BOOKINGS, emailBookings);
    }

    public void setId(String id) {
        put(KEY_ID, id);
    }

    public void setHotelName(String hotelName) {
        put(KEY_HOTEL_NAME, hotelName);
    }

    public void setConcierge(boolean concierge) {
        put(KEY_CONCIERGE, concierge);
    }

    /**
     * Stored as text: 42 becomes "42", and a null agent id becomes the text "null".
     */
    public void setAgentId(Integer agentId) {
        put(KEY_AGENT_ID, String.valueOf(agentId));
    }

    public void setAgentCode(String agentCode) {
        put(KEY_AGENT_CODE, agentCode);
    }

    public void setUserType(String userType) {
        put(KEY_USER_TYPE, userType);
    }

    /**
     * Kept as an int rather than as text, so it must be read back with getInt; reading it as a
     * string would throw.
     */
    public void setParentId(int parentId) {
        preferences.edit().putInt(KEY_PARENT_ID, parentId).apply();
    }

    public void setRateCategoryId(int rateCategoryId) {
        preferences.edit().putInt(KEY_RATE_CATEGORY_ID, rateCategoryId).apply();
    }

    public void setParent(boolean parent) {
        put(KEY_PARENT, parent);
    }

    public void setSubuser(boolean subuser) {
        put(KEY_SUBUSER, subuser);
    }

    public void setHasTourRight(boolean hasTourRight) {
        put(KEY_HAS_TOUR_RIGHT, hasTourRight);
    }

    public void setHasHotelRight(boolean hasHotelRight) {
        put(KEY_HAS_HOTEL_RIGHT, hasHotelRight);
    }

    public void setHasHolidayRight(boolean hasHolidayRight) {
        put(KEY_HAS_HOLIDAY_RIGHT, hasHolidayRight);
    }

    public void setHasTariffRight(boolean hasTariffRight) {
        put(KEY_HAS_TARIFF_RIGHT, hasTariffRight);
    }

    public void setCurrencyShortName(String currencyShortName) {
        put(KEY_CURRENCY_SHORT_NAME, currencyShortName);
    }

    /**
     * The tour, hotel and holiday flags sit outside USER_KEYS and keep their values across
     * sign-out.
     */
    public void setTour(boolean tour) {
        put(KEY_TOUR, tour);
    }

    public void setHotel(boolean hotel) {
        put(KEY_HOTEL, hotel);
    }

    public void setHoliday(boolean holiday) {
        put(KEY_HOLIDAY, holiday);
    }

    public void setCurrentUrl(String currentUrl) {
        put(KEY_CURRENT_URL, currentUrl);
    }

    /**
     * The CDN path, like the current site address, is not cleared by clearPreference.
     */
    public void setCDN_Path(String cdnPath) {
        put(KEY_CDN_PATH, cdnPath);
    }

    public String getCurrentCurrency() {
        return preferences.getString(KEY_CURRENT_CURRENCY, DEFAULT_CURRENCY);
    }

    public void setCurrentCurrency(String currency) {
        put(KEY_CURRENT_CURRENCY, currency);
    }

    public String getCurrentCurrencySymbol() {
        return preferences.getString(KEY_CURRENT_CURRENCY_SYMBOL, DEFAULT_CURRENCY_SYMBOL);
    }

    /**
     * Stored apart from the currency code, so changing the code alone leaves the old symbol in
     * place.
     */
    public void setCurrentCurrencySymbol(String symbol) {
        put(KEY_CURRENT_CURRENCY_SYMBOL, symbol);
    }
}

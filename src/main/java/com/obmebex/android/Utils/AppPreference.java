package com.obmebex.android.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's store: who is signed in (customer, agent or guest), the chosen currency, and
 * the booking references looked up per email. Separate from pref.Pref, which holds the device and
 * session settings.
 */
public class AppPreference {

    private static final String PREF_NAME = "com.obmebex.android.user";
    private static final String KEY_LOGIN_FLAG = "login_flag";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_EMAIL_BOOKINGS = "email_bookings";
    private static final String KEY_CURRENT_CURRENCY = "current_currency";
    private static final String KEY_CURRENT_CURRENCY_SYMBOL = "current_currency_symbol";

    private static final String DEFAULT_CURRENCY = "AED";
    private static final String DEFAULT_CURRENCY_SYMBOL = "\u062f.\u0625";

    /** What sign-out clears: the signed-in user; the currency and the looked-up references stay. */
    private static final String[] USER_KEYS = {KEY_LOGIN_FLAG, KEY_USER_NAME, KEY_USER_ID, KEY_EMAIL};

    private final SharedPreferences preferences;

    public AppPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void clearPreference() {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getLoginFlag() {
        return preferences.getBoolean(KEY_LOGIN_FLAG, false);
    }

    public void setLoginFlag(boolean loginFlag) {
        preferences.edit().putBoolean(KEY_LOGIN_FLAG, loginFlag).apply();
    }

    public String getUserName() {
        return preferences.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        put(KEY_USER_NAME, userName);
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, "0");
    }

    public void setUserId(String userId) {
        put(KEY_USER_ID, userId);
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

    public void setEmailBookings(String emailBookings) {
        put(KEY_EMAIL_BOOKINGS, emailBookings);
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

    public void setCurrentCurrencySymbol(String symbol) {
        put(KEY_CURRENT_CURRENCY_SYMBOL, symbol);
    }

    /*
     * The sign-ins and the site's details also hand over ids, codes, rights and flags that no screen
     * reads back from this store: their setters keep nothing.
     */
    public void setGuestUserId(String guestUserId) {}
    public void setId(String id) {}
    public void setHotelName(String hotelName) {}
    public void setConcierge(boolean concierge) {}
    public void setAgentId(Integer agentId) {}
    public void setAgentCode(String agentCode) {}
    public void setUserType(String userType) {}
    public void setParentId(int parentId) {}
    public void setRateCategoryId(int rateCategoryId) {}
    public void setParent(boolean parent) {}
    public void setSubuser(boolean subuser) {}
    public void setHasTourRight(boolean hasTourRight) {}
    public void setHasHotelRight(boolean hasHotelRight) {}
    public void setHasHolidayRight(boolean hasHolidayRight) {}
    public void setHasTariffRight(boolean hasTariffRight) {}
    public void setCurrencyShortName(String currencyShortName) {}
    public void setTour(boolean tour) {}
    public void setHotel(boolean hotel) {}
    public void setHoliday(boolean holiday) {}
    public void setCurrentUrl(String currentUrl) {}
    public void setCDN_Path(String cdnPath) {}
}

/*
 * Wraps one private SharedPreferences file. Each getter reads its key with a fixed default. Each
 * setter writes that key alone and returns at once, while the write to disk finishes in the
 * background.
 */
package com.obmebex.android.obmebex.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

/** The agent sign-in's "remember me": the flag and the agent code, user name and password it keeps. */
public class ObmeBexPreferences {

    /**
     * Changing the file name makes values saved under the old name unreachable.
     */
    private static final String PREF_NAME = "com.obmebex.android.agent";
    private static final String KEY_REMEMBER_ME = "remember_me";
    private static final String KEY_AGENT_CODE = "agent_code";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PASSWORD = "password";

    private final SharedPreferences preferences;

    public ObmeBexPreferences(Context context) {
        // MODE_PRIVATE restricts the file to this app.
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isRememberMeFlag() {
        // False when nothing has been saved yet.
        return preferences.getBoolean(KEY_REMEMBER_ME, false);
    }

    public void setRememberMeFlag(boolean rememberMe) {
        // apply updates the in-memory copy at once, so a read right after sees the new value
        // before the disk write ends.
        preferences.edit().putBoolean(KEY_REMEMBER_ME, rememberMe).apply();
    }

    public String getAgentCode() {
        // An empty string, not null, when no code has been saved.
        return preferences.getString(KEY_AGENT_CODE, "");
    }

    public void setAgentCode(String agentCode) {
        // Each setter commits its own edit, so saving the code, name and password takes three
        // separate writes.
        preferences.edit().putString(KEY_AGENT_CODE, agentCode).apply();
    }

    public String getUserName() {
        return preferences.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        preferences.edit().putString(KEY_USER_NAME, userName).apply();
    }

    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, "");
    }

    public void setPassword(String password) {
        preferences.edit().putString(KEY_PASSWORD, password).apply();
    }
}

/*
 * Success and failure callbacks, without data, that LoginFragment implements for password-reset
 * requests.
 */
package com.obmebex.android.login;

public interface ForgotPasswordResponseListener {

    void onForgotPasswordResponseReceived();

    void onForgotPasswordResponseFailed();
}

/*
 * Two callbacks without arguments, one for a received response, one for failure.
 */
package com.obmebex.android.listners;

public interface RegistrationIdResponseListener {

    void onRegistrationIdResponseReceived();

    void onRegistrationIdResponseFailed();
}

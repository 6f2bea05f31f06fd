/*
 * Four callbacks through which RaynaLoginManager reports sign-in results, a received/failed pair
 * each for normal and concierge sign-in.
 */
package com.obmebex.android.login;

public interface LoginResponceListener {

    void onLoginResponseReceived(SignInResponseObject response);

    void onLoginResponseFailed();

    void onLoginResponseReceivedConcierge(SignInResponseObjectConcierge response);

    void onLoginResponseFailedConcierge();

}

/*
 * Two callbacks reporting whether a currency rate request succeeded or failed.
 */
package com.obmebex.android.currency;

public interface RaynaCurrencyResponseListener {

    public void onCurrencyResponsReceived();

    public void onCurrencyResponseFailed();

}

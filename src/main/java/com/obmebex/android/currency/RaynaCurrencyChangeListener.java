/*
 * Single callback that RaynaCurrencyManager fires after storing a new rate.
 */
package com.obmebex.android.currency;

public interface RaynaCurrencyChangeListener {

    public void onCurrencyChangeListener();
}

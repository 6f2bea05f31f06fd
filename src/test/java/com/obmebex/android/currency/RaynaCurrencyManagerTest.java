/*
 * Registers a listener on the currency manager's singleton, asks the test server for the USD rate,
 * waits for the static rate to change and then checks that both the rate and the tariff rate are
 * 3.6725 and that the success callback ran.
 */
package com.obmebex.android.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmebex.android.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RaynaCurrencyManagerTest extends ServerTest {

    @Test
    public void keepsTheRateTheServerHoldsForTheCurrencyAndTellsTheListeners() {
        // A one-element array lets the anonymous listener set a flag, since a captured local must
        // be effectively final.
        boolean[] told = new boolean[1];
        RaynaCurrencyManager.getInstance().registerListener(new RaynaCurrencyResponseListener() {
            public void onCurrencyResponsReceived() {
                told[0] = true;
            }

            public void onCurrencyResponseFailed() {
            }
        });
        RaynaCurrencyManager.getInstance().sendCurrencyRequest(RuntimeEnvironment.getApplication(), "USD");
        await(() -> RaynaCurrencyManager.currentCurrencyExchangeValue != 1.0);

        assertEquals(3.6725, RaynaCurrencyManager.currentCurrencyExchangeValue, 1e-9);
        assertEquals(3.6725, RaynaCurrencyManager.currentCurrencyExchangeValueTariff, 1e-9);
        assertTrue(told[0]);
    }
}

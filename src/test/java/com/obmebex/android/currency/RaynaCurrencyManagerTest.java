package com.obmebex.android.currency;

import static org.junit.Assert.assertEquals;

import com.obmebex.android.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RaynaCurrencyManagerTest extends ServerTest {

    @Test
    public void keepsTheRateTheServerHoldsForTheCurrency() {
        RaynaCurrencyManager.getInstance().sendCurrencyRequest(RuntimeEnvironment.getApplication(), "USD");
        await(() -> RaynaCurrencyManager.currentCurrencyExchangeValue != 1.0);

        assertEquals(3.6725, RaynaCurrencyManager.currentCurrencyExchangeValue, 1e-9);
        assertEquals(3.6725, RaynaCurrencyManager.currentCurrencyExchangeValueTariff, 1e-9);
    }
}

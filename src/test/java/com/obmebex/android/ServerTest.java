package com.obmebex.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: the replacement server runs with fresh data, the app's process-wide
 * singletons start empty, and await() lets replies arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /** The app's singletons and static state, emptied before each test (one JVM runs them all). */
    private static final String[] SINGLETONS = {
            "com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails",
            "com.obmebex.android.obmebex.login.model.ModelLoginDetails",
            "com.obmebex.android.tourmodule.TourModel",
            "com.obmebex.android.hotel.model.HotelModel",
            "com.obmebex.android.currency.RaynaCurrencyManager",
    };

    @Before
    public void startServer() throws Exception {
        Backend.start();
        for (String name : SINGLETONS) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType().getName().equals(name)) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        com.obmebex.android.currency.RaynaCurrencyManager.currentCurrency = "AED";
        com.obmebex.android.currency.RaynaCurrencyManager.currentCurrencyExchangeValue = 1.0;
    }

    @After
    public void serverUp() {
        Backend.setRefusing(false);
    }

    /** Runs the main looper until the condition holds (replies come from other threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("condition not met in time");
    }
}

package com.obmebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.Backend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Base of the tests: the replacement server runs with fresh data, the app's process-wide
 * singletons start empty, and await() lets replies arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /** The app's classes, whose singletons (static fields of their own type) each test empties. */
    private static List<String> appClasses;

    @Before
    public void startServer() throws Exception {
        Backend.start();
        for (String name : appClasses()) {
            Class<?> type = Class.forName(name, false, ServerTest.class.getClassLoader());
            if (android.app.Application.class.isAssignableFrom(type)) {
                continue; // the running application's own instance stays
            }
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        com.obmebex.android.currency.RaynaCurrencyManager.currentCurrency = "AED";
        com.obmebex.android.currency.RaynaCurrencyManager.currentCurrencyExchangeValue = 1.0;
    }

    private static synchronized List<String> appClasses() throws IOException {
        if (appClasses == null) {
            Path root = Paths.get("target", "classes");
            try (Stream<Path> files = Files.walk(root.resolve("com/obmebex/android"))) {
                appClasses = files.map(root::relativize).map(Path::toString)
                        .filter(file -> file.endsWith(".class") && !file.contains("$") && !file.contains("/R."))
                        .map(file -> file.substring(0, file.length() - 6).replace('/', '.'))
                        .collect(Collectors.toList());
            }
        }
        return appClasses;
    }

    /**
     * Starts the app's QR splash, which signs in the affiliate agent of the stored referral code
     * (the default agent when none) and stores the white-label site and the login; returns the
     * screen it opened next.
     */
    protected static Intent signIn() {
        return next(Robolectric.buildActivity(ActivitySplashQR.class).setup().get());
    }

    /** Waits until the activity starts another screen and returns that screen's Intent. */
    protected static Intent next(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the activity starts another screen, of this class, and builds that screen. */
    protected static <T extends Activity> T next(Activity activity, Class<T> screen) {
        Intent started = next(activity);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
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

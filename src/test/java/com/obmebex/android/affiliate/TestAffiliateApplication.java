package com.obmebex.android.affiliate;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * Robolectric uses "Test" + the manifest's application class, when such a class exists, in place
 * of the real one. Every test gets a new Application in the same JVM while Picasso keeps a static
 * singleton, and a second Picasso.setSingletonInstance throws: clear it first.
 */
public class TestAffiliateApplication extends AffiliateApplication {

    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}

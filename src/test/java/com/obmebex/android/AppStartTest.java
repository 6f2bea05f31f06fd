/*
 * Runs the launcher path with Robolectric. ReferralActivity reads the install referrer and stores
 * an affiliate ref, ActivitySplashQR signs that agent in, WelcomeActivity greets it, and the home
 * screen lists offers. Each step builds the next activity from the Intent the previous one
 * started, so the extras pass along just as they would between screens. Other tests cover an
 * organic install, a second run, a missing referrer service, and an agent that is refused or
 * missing. print and texts walk a view tree to collect its visible text.
 */
package com.obmebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Store;

import com.obmebex.android.affiliate.activity.ReferralActivity;
import com.obmebex.android.affiliate.activity.intro.WelcomeActivity;
import com.obmebex.android.pref.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import playstore.InstallReferrerService;

/**
 * The app's start from the launcher. The first test is also the README's start command: it prints
 * each screen it passes through with its text.
 */
public class AppStartTest extends ServerTest {

    @Test
    public void firstRunReadsTheReferrerSignsInTheAgentAndShowsTheOffers() {
        // The referrer is installed before the launcher is built, because the launcher reads it
        // while being set up.
        InstallReferrerService.install(RuntimeEnvironment.getApplication(), "utm_source=MTAwMDE&utm_medium=qr");

        ReferralActivity launcher = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        print("Launcher", launcher);
        Intent splashIntent = next(launcher);
        assertEquals(ActivitySplashQR.class.getName(), splashIntent.getComponent().getClassName());
        // The stored ref is derived from utm_source; the test pins its exact stored form.
        assertEquals("MTAwMDE=", Pref.getInstance(launcher).getAffiliateRef());

        ActivitySplashQR splash = Robolectric.buildActivity(ActivitySplashQR.class, splashIntent).setup().get();
        print("QR splash", splash);
        Intent welcomeIntent = next(splash);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        print("Welcome", welcome);
        assertEquals("Welcome, Harbour Holidays", ((TextView) welcome.findViewById(R.id.welcome_text)).getText().toString());
        welcome.findViewById(R.id.welcome_continue).performClick();
        Intent homeIntent = next(welcome);

        RaynaToursActivity home = Robolectric.buildActivity(RaynaToursActivity.class, homeIntent).setup().get();
        RecyclerView offers = home.findViewById(R.id.recyclerViewHoemeNew);
        // Offers load asynchronously, so the test waits until three rows are attached.
        await(() -> offers.getChildCount() == 3);
        print("Home", home);
        List<String> texts = texts(offers);
        assertEquals("Desert Safari with BBQ Dinner - 15% off", texts.get(0));
        assertEquals("Harbour Hotel - third night free", texts.get(1));
        // texts collects every visible TextView under the list in layout order and keeps empty
        // ones, so index 2 is the third text found, which here is empty.
        assertEquals("", texts.get(2));
    }

    @Test
    public void organicInstallGetsTheFallbackCodeAndTheSecondRunSkipsTheReferrer() {
        InstallReferrerService.install(RuntimeEnvironment.getApplication(), "utm_source=google-play&utm_medium=organic");
        ReferralActivity firstRun = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        next(firstRun);
        // An organic referrer stores a fallback ref instead of one taken from utm_source.
        assertEquals("MjU2OTc=", Pref.getInstance(firstRun).getAffiliateRef());

        // A second run with a different referrer keeps the first ref, because the launcher skips
        // the referrer on that run.
        InstallReferrerService.install(RuntimeEnvironment.getApplication(), "utm_source=MTAwMDE");
        ReferralActivity secondRun = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        assertEquals(ActivitySplashQR.class.getName(), shadowOf(secondRun).getNextStartedActivity().getComponent().getClassName());
        assertTrue(secondRun.isFinishing());
        assertEquals("MjU2OTc=", Pref.getInstance(secondRun).getAffiliateRef());
    }

    @Test
    public void withoutThePlayStoreTheLauncherOpensTheSplash() {
        // No referrer service is installed here, yet the launcher still opens the splash and
        // finishes.
        ReferralActivity launcher = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        assertEquals(ActivitySplashQR.class.getName(), next(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void splashStaysWhenTheAgentIsRefusedAndFailsWithoutAnAgent() {
        // An unregistered ref is stored directly, so the splash starts without the launcher.
        Pref.getInstance(RuntimeEnvironment.getApplication()).setAffiliateRef("VW5rbm93bg==");
        ActivitySplashQR refused = Robolectric.buildActivity(ActivitySplashQR.class).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This affiliate code is not registered", ShadowToast.getTextOfLatestToast());
        // On refusal, the splash shows a toast, starts nothing and stays open.
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertFalse(refused.isFinishing());

        // With the backend's qrAgent password changed, the splash instead fails with code 101 and
        // finishes.
        Store.data("agents").getAsJsonObject().getAsJsonObject("qrAgent").addProperty("Password", "another");
        ActivitySplashQR noAgent = Robolectric.buildActivity(ActivitySplashQR.class).setup().get();
        Intent failed = next(noAgent);
        assertEquals(ActivityConnectionFailed.class.getName(), failed.getComponent().getClassName());
        assertEquals(101, failed.getIntExtra("responseCode", 0));
        assertTrue(noAgent.isFinishing());
    }

    /** Prints the screen's name and its visible texts, in layout order. */
    private static void print(String screen, Activity activity) {
        // The decor view covers the whole window, including the title.
        List<String> texts = texts(activity.getWindow().getDecorView());
        // Empty texts are dropped only for printing; texts itself keeps them.
        texts.removeIf(String::isEmpty);
        // The output looks like "== Home (RaynaToursActivity): a | b", or shows "(no text)" when
        // nothing is left.
        System.out.println("== " + screen + " (" + activity.getClass().getSimpleName() + "): "
                + (texts.isEmpty() ? "(no text)" : String.join(" | ", texts)));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Buttons and other TextView subclasses count as text; ViewGroups are searched depth
        // first, in child order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

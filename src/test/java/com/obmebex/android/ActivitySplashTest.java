/*
 * Drives ActivitySplash through its timed steps with Robolectric and checks where it leads.
 * runSplash advances the main looper's clock in small steps until a condition holds. The tests
 * then read the started Intent, the saved agent id and the white-label model. The second test
 * edits the backend's stored data, restarting the backend before each case, to reach each failure
 * branch.
 */
package com.obmebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obmebex.android.affiliate.activity.intro.WelcomeActivity;
import com.obmebex.android.obmebex.login.activity.ActivityLoginObmeBex;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Predicate;

/** The legacy start: API token, the splash animation, the white-label site, then the agent sign-in. */
public class ActivitySplashTest extends ServerTest {

    /** Starts the splash and lets its clock run (the animations) until the condition holds. */
    private static ActivitySplash runSplash(Predicate<ActivitySplash> until) {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // A wall-clock limit of 15 s; once it passes, the splash is returned with the condition
        // unmet, and the assertions that follow fail.
        long end = System.currentTimeMillis() + 15000;
        while (!until.test(splash) && System.currentTimeMillis() < end) {
            // idleFor moves the paused main looper's clock forward 100 ms and runs whatever falls
            // due, which lets delayed animation callbacks fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return splash;
    }

    private static boolean started(ActivitySplash splash) {
        // peek leaves the Intent queued, so the test can still take it afterwards with
        // getNextStartedActivity.
        return shadowOf(splash).peekNextStartedActivity() != null;
    }

    @Test
    public void getsATokenThenTheSiteThenOpensTheAgentSignIn() {
        ActivitySplash splash = runSplash(ActivitySplashTest::started);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityLoginObmeBex.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromSplash", false));
        assertTrue(splash.isFinishing());
        // The agent id is stored in two places: in preferences as text, and in the white-label
        // model as a number.
        assertEquals("25697", Pref.getInstance(splash).getAgentId());
        assertEquals(25697, (int) ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());

        // From the splash the sign-in waits and signs the site's agent in at once.
        ActivityLoginObmeBex login = Robolectric.buildActivity(ActivityLoginObmeBex.class, next).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.wait_page).getVisibility());
        assertEquals(WelcomeActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void noAgentFailsWith101NoSiteWith3AndAForcedUpdateStopsAtTheUpdateDialog() {
        // With no API accounts, the splash fails with code 101, finishes, and keeps the agent id
        // "0".
        JsonObject agents = Store.data("agents").getAsJsonObject();
        agents.add("apiAccounts", new JsonArray());
        ActivitySplash refused = runSplash(ActivitySplashTest::started);
        Intent failed = shadowOf(refused).getNextStartedActivity();
        assertEquals(ActivityConnectionFailed.class.getName(), failed.getComponent().getClassName());
        assertEquals(101, failed.getIntExtra("responseCode", 0));
        assertTrue(refused.isFinishing());
        assertEquals("0", Pref.getInstance(refused).getAgentId());

        Backend.start();
        // An empty Home list gives code 3.
        Store.data("whitelabel").getAsJsonObject().add("Home", new JsonArray());
        ActivitySplash noSite = runSplash(ActivitySplashTest::started);
        assertEquals(3, shadowOf(noSite).getNextStartedActivity().getIntExtra("responseCode", 0));

        Backend.start();
        // A forced-update flag stops the splash at a dialog that cannot be cancelled; nothing is
        // started, and the white-label details are never set.
        Store.data("agents").getAsJsonObject().getAsJsonObject("app").addProperty("isForceFullyUpdate", 1);
        // Here the wait is for a dialog rather than a started activity.
        ActivitySplash outdated = runSplash(splash -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("App Update", ((TextView) update.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(shadowOf(update).isCancelable());
        assertNull(shadowOf(outdated).peekNextStartedActivity());
        assertNull(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails());
    }
}

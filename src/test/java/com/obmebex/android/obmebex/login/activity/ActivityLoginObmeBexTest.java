/*
 * Tests the agent sign-in screen against the test server, along with the forgot-password and
 * register pages it links to. A helper signs the site in and waits until the screen has fetched an
 * API token of its own, and another fills the three fields without submitting. The tests cover a
 * good sign-in that opens the welcome screen and fills in the fields again when remember me is
 * set, the field errors, a wrong password, an unregistered agent, the splash path, a refused
 * connection, and the two forms' answers.
 */
package com.obmebex.android.obmebex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obmebex.android.ActivityConnectionFailed;
import com.obmebex.android.R;
import com.obmebex.android.ServerTest;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.affiliate.activity.intro.WelcomeActivity;
import com.obmebex.android.obmebex.activity.ActivityForgotPassword;
import com.obmebex.android.obmebex.activity.ActivityRegister;
import com.obmebex.android.pref.Pref;

import backend.Backend;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivityLoginObmeBexTest extends ServerTest {

    /** The sign-in screen after the site is loaded, once its API token has arrived. */
    private static ActivityLoginObmeBex signInScreen() {
        signIn();
        // The site's token is saved before the screen is built, so the wait below can tell when
        // the screen has replaced it with its own.
        String siteToken = Pref.getInstance(RuntimeEnvironment.getApplication()).getToken();
        ActivityLoginObmeBex login = Robolectric.buildActivity(ActivityLoginObmeBex.class).setup().get();
        await(() -> !Pref.getInstance(login).getToken().equals(siteToken));
        return login;
    }

    /**
     * Only fills the fields; each test presses the sign-in link itself, so it can first set
     * remember me or an affiliate reference.
     */
    private static void type(ActivityLoginObmeBex login, String agentId, String userName, String password) {
        ((EditText) login.findViewById(R.id.agent_id_et)).setText(agentId);
        ((EditText) login.findViewById(R.id.user_name_et)).setText(userName);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
    }

    @Test
    public void signsTheAgentInOpensWelcomeAndRemembersTheFields() {
        ActivityLoginObmeBex login = signInScreen();
        type(login, "AGT25697", "affiliate.desk", "secret");
        ((CheckBox) login.findViewById(R.id.remember_me_cb)).setChecked(true);
        login.findViewById(R.id.login_tv).performClick();
        // The sign-in must open the welcome screen and finish this one, and it stores the user
        // name in the preferences.
        Intent next = next(login);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("affiliate.desk", new AppPreference(login).getUserName());
        // The session for the new token holds the agent id without its letters: AGT25697 is kept
        // as 25697.
        assertEquals("25697", Store.session(Pref.getInstance(login).getToken()).get("AgentId").getAsString());

        // A second screen built after a remembered sign-in must come up with all three fields and
        // the check box as they were.
        ActivityLoginObmeBex again = Robolectric.buildActivity(ActivityLoginObmeBex.class).setup().get();
        assertEquals("AGT25697", ((EditText) again.findViewById(R.id.agent_id_et)).getText().toString());
        assertEquals("affiliate.desk", ((EditText) again.findViewById(R.id.user_name_et)).getText().toString());
        assertEquals("secret", ((EditText) again.findViewById(R.id.password_et)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.remember_me_cb)).isChecked());
    }

    @Test
    public void emptyFieldsAndARefusedAgentKeepTheScreen() {
        ActivityLoginObmeBex login = signInScreen();
        // Pressing sign-in with every field empty sets an error on each of the three fields.
        login.findViewById(R.id.login_tv).performClick();
        assertEquals("Please enter Agent Id", ((EditText) login.findViewById(R.id.agent_id_et)).getError().toString());
        assertEquals("Please enter User Name", ((EditText) login.findViewById(R.id.user_name_et)).getError().toString());
        assertEquals("Please enter Password", ((EditText) login.findViewById(R.id.password_et)).getError().toString());

        type(login, "AGT25697", "affiliate.desk", "wrong");
        login.findViewById(R.id.login_tv).performClick();
        // A known agent with the wrong password ends in a toast and not in a field error.
        await(() -> "Invalid user name or password".equals(ShadowToast.getTextOfLatestToast()));

        // With this affiliate reference stored, a filled-in form passes the field checks, so there
        // is no field error, and the server answers that the agent is not registered.
        Pref.getInstance(login).setAffiliateRef("OTk5OTk=");
        type(login, "AGT99999", "nobody", "secret");
        login.findViewById(R.id.login_tv).performClick();
        assertNull(((EditText) login.findViewById(R.id.agent_id_et)).getError());
        await(() -> "This agent is not registered".equals(ShadowToast.getTextOfLatestToast()));
        // Peeking leaves any started activity in place, and there must be none; the screen also
        // stays open.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aRefusedSignInFromTheSplashShowsTheFormAndNoReplyOpensTheFailedScreen() {
        signIn();
        Pref.getInstance(RuntimeEnvironment.getApplication()).setAffiliateRef("OTk5OTk=");
        // Built with the fromSplash extra and that affiliate reference, the screen signs in
        // without any typing and, once refused, hides its wait page and shows the form with the
        // toast.
        ActivityLoginObmeBex login = Robolectric.buildActivity(ActivityLoginObmeBex.class, new Intent().putExtra("fromSplash", true)).setup().get();
        await(() -> login.findViewById(R.id.login_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, login.findViewById(R.id.wait_page).getVisibility());
        assertEquals("This agent is not registered", ShadowToast.getTextOfLatestToast());

        // With the backend refusing, the sign-in opens the connection-failed screen instead of
        // showing a toast.
        Backend.setRefusing(true);
        type(login, "AGT25697", "affiliate.desk", "secret");
        login.findViewById(R.id.login_tv).performClick();
        assertEquals(ActivityConnectionFailed.class.getName(), next(login).getComponent().getClassName());
    }

    /** The page that a tap on the sign-in screen's link opens. */
    private static <T extends Activity> T fromSignIn(int linkId, Class<T> page) {
        // Waits for the token like every other test, then follows the link and builds the activity
        // it started as the given page class.
        ActivityLoginObmeBex login = signInScreen();
        login.findViewById(linkId).performClick();
        return next(login, page);
    }

    /** Types the text into the page's field of this id. */
    private static void fill(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() {
        // The page shows the server's answer in its own text view, and the tests wait for the text
        // because the reply arrives later.
        ActivityForgotPassword page = fromSignIn(R.id.forgot_pass_tv, ActivityForgotPassword.class);
        TextView answer = page.findViewById(R.id.form_answer);
        fill(page, R.id.form_agent_id, "AGT25697");
        fill(page, R.id.form_email, "desk@harbour.example");
        page.findViewById(R.id.form_submit).performClick();
        // The agent id with an email it does not hold is refused; the same id with its own email
        // gets the reset message.
        await(() -> "This agent id and email are not registered".contentEquals(answer.getText()));

        fill(page, R.id.form_email, "affiliates@agency.example");
        page.findViewById(R.id.form_submit).performClick();
        await(() -> "A link to reset your password has been sent to affiliates@agency.example".contentEquals(answer.getText()));
    }

    @Test
    public void registerRefusesAnEmptyFieldAndRecordsAFullForm() {
        ActivityRegister page = fromSignIn(R.id.register_btn, ActivityRegister.class);
        TextView answer = page.findViewById(R.id.form_answer);
        // The list is taken before any submit and read after the second one, so it holds exactly
        // what the page's submits recorded.
        JsonArray registrations = Store.state("registrations", JsonArray::new);
        fill(page, R.id.form_agency_name, "Desert Trails");
        fill(page, R.id.form_contact_name, "Mina Rahal");
        fill(page, R.id.form_email, "mina@deserttrails.example");
        page.findViewById(R.id.form_submit).performClick();
        // Without a mobile number the form is refused with the list of required fields, and
        // nothing is recorded.
        await(() -> "Please fill in the agency name, contact name, email and mobile".contentEquals(answer.getText()));
        assertEquals(0, registrations.size());

        fill(page, R.id.form_mobile, "+15550100009");
        page.findViewById(R.id.form_submit).performClick();
        await(() -> "Thank you, we will contact mina@deserttrails.example about the registration".contentEquals(answer.getText()));
        // The full form is stored as one entry, with the field names the server keeps.
        JsonObject registration = registrations.get(0).getAsJsonObject();
        assertEquals("Desert Trails", registration.get("AgencyName").getAsString());
        assertEquals("Mina Rahal", registration.get("ContactName").getAsString());
        assertEquals("+15550100009", registration.get("PrimaryMobileNo").getAsString());
    }
}

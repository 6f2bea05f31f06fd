/*
 * Exercises the tour customer sign-in screen against the test server: helpers sign the site in,
 * open the screen with the main looper drained, and type an email and password before pressing
 * submit. Tests cover a good sign-in that stores the email and login flag and changes the home
 * drawer, the empty-field and wrong-password messages, the forgot-password dialog with an
 * answering and a refused server, the form on a landscape tablet, and a concierge sign-in chosen
 * through the stored key URL. Two tests also check that the typed password never appears in the
 * log.
 */
package com.obmebex.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.RaynaToursActivity;
import com.obmebex.android.ServerTest;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.pref.Pref;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class RaynaTourLoginAcivityTest extends ServerTest {

    private RaynaTourLoginAcivity openSignIn() {
        signIn();
        RaynaTourLoginAcivity activity = Robolectric.buildActivity(RaynaTourLoginAcivity.class).setup().get();
        // Drains the work the screen posted while it was set up, so fields and messages are in
        // place before a test types.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Submits straight after typing, so each call is one full attempt; callers wait on its result
     * when the server has to answer.
     */
    private static void type(RaynaTourLoginAcivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.editText_mail)).setText(email);
        ((EditText) activity.findViewById(R.id.editTextPassword)).setText(password);
        activity.findViewById(R.id.btn_signIn_submit).performClick();
    }

    @Test
    public void knownEmailAndPasswordSignTheCustomerInAndTheDrawerShowsTheName() {
        RaynaTourLoginAcivity activity = openSignIn();
        type(activity, "tester@mail.example", "TEST_PASSWORD");
        await(activity::isFinishing);
        // The password used here is searched for in every captured log message, so any log of the
        // request body with it fails the test.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("TEST_PASSWORD")));

        AppPreference preference = new AppPreference(activity);
        assertTrue(preference.getLoginFlag());
        assertEquals("tester@mail.example", preference.getEmail());
        // The drawer's rows are not laid out here: the signed-in list is the guest list plus Signout.
        RaynaToursActivity home = Robolectric.buildActivity(RaynaToursActivity.class).create().start().resume().get();
        assertEquals("Test Customer", ((TextView) home.findViewById(R.id.signInTxt)).getText().toString());
        // Eighteen rows is the signed-in count: the guest list plus Signout.
        assertEquals(18, ((ListView) home.findViewById(R.id.left_drawer_list)).getAdapter().getCount());
    }

    @Test
    public void emptyFieldsWrongPasswordAndForgotPasswordShowTheirMessages() {
        RaynaTourLoginAcivity activity = openSignIn();
        TextView emailMessage = activity.findViewById(R.id.email_empty_text);
        TextView passwordMessage = activity.findViewById(R.id.pass_empty_text);
        // An empty email shows the email message only; an empty password then makes the password
        // message visible without any server call.
        type(activity, "", "TEST_PASSWORD");
        assertEquals("Please enter the valid email address", emailMessage.getText().toString());
        assertEquals(View.GONE, passwordMessage.getVisibility());
        type(activity, "tester@mail.example", "");
        assertEquals(View.VISIBLE, passwordMessage.getVisibility());

        // Both messages are hidden first, so their becoming visible again can only come from the
        // wrong-password reply.
        emailMessage.setVisibility(View.GONE);
        passwordMessage.setVisibility(View.GONE);
        type(activity, "tester@mail.example", "WRONG");
        await(() -> passwordMessage.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, emailMessage.getVisibility());
        // A failed sign-in must keep the form showing, not swap it for a progress view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rayna_login_scrollview).getVisibility());

        activity.findViewById(R.id.forgot_password_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email_edittext)).setText("+15550100003");
        dialog.findViewById(R.id.btnDialogForgotOk).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("A link to reset your password has been sent to tester@mail.example", ShadowToast.getTextOfLatestToast());

        // With the backend refusing, the same dialog ends in the "No Internet Connection" toast
        // and the form stays visible.
        Backend.setRefusing(true);
        activity.findViewById(R.id.forgot_password_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogForgotOk).performClick();
        await(() -> "No Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rayna_login_scrollview).getVisibility());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void aTabletInLandscapeShowsTheForm() {
        // The landscape tablet layout must still show the submit button.
        assertEquals(View.VISIBLE, openSignIn().findViewById(R.id.btn_signIn_submit).getVisibility());
    }

    @Test
    public void conciergeSignInSendsTheConciergeIdAndKeepsTheAnswer() {
        signIn();
        // Storing "concierge" as the key URL before the screen is built makes it open in the
        // concierge form with the concierge id field.
        Pref.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setKeyUrl("concierge");
        RaynaTourLoginAcivity activity = Robolectric.buildActivity(RaynaTourLoginAcivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppPreference preference = new AppPreference(activity);
        EditText conciergeId = activity.findViewById(R.id.editText_ConceiegeId);
        // Both the concierge id and the password start empty; joining them checks both in one
        // assertion.
        assertEquals("", conciergeId.getText().toString() + ((EditText) activity.findViewById(R.id.editTextPassword)).getText());
        conciergeId.setText("BEL-00002");
        type(activity, "concierge.tester@mail.example", "PASSWORD_PLACEHOLDER");
        // The concierge screen is not awaited to finish, so the stored login flag is the signal
        // that the reply was handled.
        await(preference::getLoginFlag);
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("PASSWORD_PLACEHOLDER")));

        // The typed concierge id is kept as the user id and the email as the user name.
        assertEquals("BEL-00002", preference.getUserId());
        assertEquals("concierge.tester@mail.example", preference.getUserName());

        ((EditText) activity.findViewById(R.id.editTextPassword)).setText("WRONG");
        activity.findViewById(R.id.btn_signIn_submit).performClick();
        await(() -> "No Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rayna_login_scrollview).getVisibility());
    }
}

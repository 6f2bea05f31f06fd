package com.obmebex.android.obmebex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obmebex.android.R;
import com.obmebex.android.ServerTest;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.affiliate.activity.intro.WelcomeActivity;
import com.obmebex.android.obmebex.activity.ActivityForgotPassword;
import com.obmebex.android.obmebex.activity.ActivityRegister;
import com.obmebex.android.pref.Pref;

import backend.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivityLoginObmeBexTest extends ServerTest {

    /** The sign-in screen after the site is loaded, once its API token has arrived. */
    private static ActivityLoginObmeBex signInScreen() {
        signIn();
        String siteToken = Pref.getInstance(RuntimeEnvironment.getApplication()).getToken();
        ActivityLoginObmeBex login = Robolectric.buildActivity(ActivityLoginObmeBex.class).setup().get();
        await(() -> !Pref.getInstance(login).getToken().equals(siteToken));
        return login;
    }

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
        Intent next = next(login);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("affiliate.desk", new AppPreference(login).getUserName());
        assertEquals("25697", Store.session(Pref.getInstance(login).getToken()).get("AgentId").getAsString());

        ActivityLoginObmeBex again = Robolectric.buildActivity(ActivityLoginObmeBex.class).setup().get();
        assertEquals("AGT25697", ((EditText) again.findViewById(R.id.agent_id_et)).getText().toString());
        assertEquals("affiliate.desk", ((EditText) again.findViewById(R.id.user_name_et)).getText().toString());
        assertEquals("secret", ((EditText) again.findViewById(R.id.password_et)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.remember_me_cb)).isChecked());
    }

    @Test
    public void emptyFieldsAndARefusedAgentKeepTheScreen() {
        ActivityLoginObmeBex login = signInScreen();
        login.findViewById(R.id.forgot_pass_tv).performClick();
        assertEquals(ActivityForgotPassword.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.register_btn).performClick();
        assertEquals(ActivityRegister.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        login.findViewById(R.id.login_tv).performClick();
        assertEquals("Please enter Agent Id", ((EditText) login.findViewById(R.id.agent_id_et)).getError().toString());
        assertEquals("Please enter User Name", ((EditText) login.findViewById(R.id.user_name_et)).getError().toString());
        assertEquals("Please enter Password", ((EditText) login.findViewById(R.id.password_et)).getError().toString());

        Pref.getInstance(login).setAffiliateRef("OTk5OTk=");
        type(login, "AGT99999", "nobody", "secret");
        login.findViewById(R.id.login_tv).performClick();
        assertNull(((EditText) login.findViewById(R.id.agent_id_et)).getError());
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This agent is not registered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}

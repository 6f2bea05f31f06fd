/*
 * Runs the agent sign-in screen. It picks a layout from the stored key URL and fetches an API
 * token unless it was started from the splash screen. It then either sends the sign-in request at
 * once behind a wait page (splash case) or waits for the user to submit agent code, user name and
 * password. Replies arrive on two Handler subclasses. The token handler stores the token and agent
 * id in Pref. The sign-in handler spreads the parsed login details across ModelLoginDetails,
 * ModelWhiteLableAPIDetails, TourModel, HotelModel, AppPreference and Pref, then opens
 * WelcomeActivity.
 */
package com.obmebex.android.obmebex.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.obmebex.android.ActivityConnectionFailed;
import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.affiliate.activity.intro.WelcomeActivity;
import com.obmebex.android.hotel.model.HotelModel;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.activity.ActivityForgotPassword;
import com.obmebex.android.obmebex.activity.ActivityRegister;
import com.obmebex.android.obmebex.font.Fonts;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.obmebex.login.parser.ParserLoginResponse;
import com.obmebex.android.obmebex.login.setter.SetterLoginDetails;
import com.obmebex.android.obmebex.network.WebServicePOST;
import com.obmebex.android.obmebex.network.payload.Payload;
import com.obmebex.android.obmebex.network.payload.SetterPayload;
import com.obmebex.android.obmebex.sharedpreference.ObmeBexPreferences;
import com.obmebex.android.obmebex.utils.Utils;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.token.SetterToken;
import com.obmebex.android.tourmodule.TourModel;

import es.dmoral.toasty.Toasty;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLoginObmeBex extends AppCompatActivity implements View.OnClickListener {

    private static final int RC_LOCATION = 100;
    private TextView forgotPassTV, loginTV;
    private EditText agentIdET, userNameET, passwordET;
    private Button registerBtn;
    private View waitPage;
    private RelativeLayout loginLayout;
    /**
     * Set from the "fromSplash" intent extra; stays false when the intent has no extras, which
     * makes onCreate fetch a token first.
     */
    private boolean fromSplash;
    /**
     * Holds the remember-me flag and the saved agent code, user name and password; created in
     * onCreate before any click can reach onClick.
     */
    private ObmeBexPreferences obmeBexPreferences;
    private CheckBox rememberMeCB;
    /**
     * Receives the session values copied out of a successful sign-in reply.
     */
    private AppPreference appPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A key URL of "concierge" (any case) selects the concierge layout; isValid and the
        // sign-in handler repeat the same test to pick labels and markups.
        if(Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("concierge")){
            setContentView(R.layout.activity_login_concierge);
        }
        else{
            setContentView(R.layout.activity_login_obmebex);
        }
        appPreference=new AppPreference(this);

        if (getIntent().getExtras() != null) {
            fromSplash = getIntent().getExtras().getBoolean("fromSplash");
        }

        if (!fromSplash) {
            // Only starts the request; the token lands in Pref later, when HandlerGetTokenResponse
            // runs.
            getToken();
        }

        // Views must be bound here, before setTypeFace and the splash block below touch waitPage
        // and loginLayout.
        initView();
        setTypeFace();

        if (fromSplash) {
            waitPage.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            // callServer reads the user name and password fields, which are still empty here
            // because remembered credentials are filled in only below. The agent id sent comes
            // from the affiliate reference in Pref, not from a field.
            callServer();
        }

        obmeBexPreferences = new ObmeBexPreferences(this);
        // Restores the saved credentials into the form; the checkbox is ticked so a later submit
        // keeps saving them.
        if (obmeBexPreferences.isRememberMeFlag()) {
            agentIdET.setText(obmeBexPreferences.getAgentCode());
            userNameET.setText(obmeBexPreferences.getUserName());
            passwordET.setText(obmeBexPreferences.getPassword());
            rememberMeCB.setChecked(true);
        }

    }

    /**
     * Serialises a SetterToken with Gson and posts it to the token URL on ThreadGetResponsePost;
     * the reply is handed to HandlerGetTokenResponse.
     */
    public void getToken() {
        String url = getResources().getString(R.string.urlGetTokenWeb);
        SetterToken setterToken = new SetterToken();
        setterToken.setUserName("API_USERNAME");
        setterToken.setPassword("API_PASSWORD");
        setterToken.setApptype("android");
        setterToken.setAppversion("26");

        Gson gson = new Gson();
        String json = gson.toJson(setterToken);

        Log.d("test", "url:" + url);
        ThreadGetResponsePost getResponsePost = new ThreadGetResponsePost(
                this, new HandlerGetTokenResponse(), url, json);
        getResponsePost.execute();

    }

    @Override
    public void onBackPressed() {
        // Ends the whole process instead of returning to any earlier screen.
        System.exit(0);
    }

    private class HandlerGetTokenResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null obj means the request got no reply; otherwise it carries the raw JSON body.
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when "Token" is absent, so nothing is stored in that case.
                    // optInt yields 0 for a missing key, so {"Token":"abc"} stores agent id "0"
                    // and flag 0.
                    String token = jsonObject.getString("Token");
                    int agentId = jsonObject.optInt("AgentId");
                    int isMoengage = jsonObject.optInt("IsMoEngage");
                    Pref.getInstance(ActivityLoginObmeBex.this).setToken(token);
                    Pref.getInstance(ActivityLoginObmeBex.this).setAgentId(agentId + "");
                    Pref.getInstance(ActivityLoginObmeBex.this).setIsMoengage(isMoengage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // With no reply, the agent id is reset to "0" and the connection-failed screen
                // opens with code 101; this screen is finished.
                Pref.getInstance(ActivityLoginObmeBex.this).setAgentId("0");
                Intent intent = new Intent(ActivityLoginObmeBex.this, ActivityConnectionFailed.class);
                intent.putExtra("responseCode", 101);
                startActivity(intent);
                finish();
            }

        }
    }

    /**
     * Input fields and the checkbox get style 3; the login text and register button get style 4.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(forgotPassTV, 3, false);
        Fonts.getInstance().setEditTextFont(userNameET, 3, false);
        Fonts.getInstance().setEditTextFont(passwordET, 3, false);
        Fonts.getInstance().setEditTextFont(agentIdET, 3, false);
        Fonts.getInstance().setCheckBoxFont(rememberMeCB, 3, false);
        Fonts.getInstance().setTextViewFont(loginTV, 4, false);
        Fonts.getInstance().setButtonFont(registerBtn, 4, false);
    }

    private void initView() {

        waitPage = findViewById(R.id.wait_page);
        loginLayout = findViewById(R.id.login_layout);

        loginTV = findViewById(R.id.login_tv);
        registerBtn = findViewById(R.id.register_btn);
        forgotPassTV = findViewById(R.id.forgot_pass_tv);

        agentIdET = findViewById(R.id.agent_id_et);
        userNameET = findViewById(R.id.user_name_et);
        passwordET = findViewById(R.id.password_et);
        rememberMeCB = findViewById(R.id.remember_me_cb);

        // Only these three views are clickable; all three route to onClick on this activity.
        forgotPassTV.setOnClickListener(this);
        loginTV.setOnClickListener(this);
        registerBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgot_pass_tv:
                startActivity(new Intent(this, ActivityForgotPassword.class));
                break;

            case R.id.login_tv:
                // The connectivity check runs before validation, so an offline user sees the
                // connection message rather than field errors.
                if (Utils.getConnectivityStatus(this) == Utils.TYPE_NOT_CONNECTED) {
                    Utils.connectionFailed(this);
                } else if (isValid()) {
                    // Credentials are saved before the request is sent, so they are kept even if
                    // the server refuses them. Unticking only clears the flag and leaves the old
                    // values stored.
                    if (rememberMeCB.isChecked()) {
                        obmeBexPreferences.setRememberMeFlag(true);
                        saveAgentCredentials();
                    } else {
                        obmeBexPreferences.setRememberMeFlag(false);
                    }
                    callServer();
                }
                break;

            case R.id.register_btn:
                startActivity(new Intent(this, ActivityRegister.class));
                break;
        }
    }

    private void saveAgentCredentials() {
        obmeBexPreferences.setAgentCode(agentIdET.getText().toString());
        obmeBexPreferences.setUserName(userNameET.getText().toString());
        obmeBexPreferences.setPassword(passwordET.getText().toString());
    }

    /**
     * Checks every field instead of stopping at the first empty one, so all errors show together;
     * the result is read back from the errors just set. Example: only the password empty → agent
     * and user errors cleared, password error set, returns false.
     */
    private boolean isValid() {
        if (agentIdET.getText().length() == 0) {
            if(Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("concierge")){
                agentIdET.setError(getString(R.string.error_conciergeCode));
            }
            else {
                agentIdET.setError(getString(R.string.error_agentId));
            }

        } else {
            agentIdET.setError(null);
        }
        if (userNameET.getText().length() == 0) {
            if(Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("concierge")){
                userNameET.setError(getString(R.string.error_conciergeName));
            }
            else {
                userNameET.setError(getString(R.string.error_userName));
            }
        } else {
            userNameET.setError(null);
        }
        if (passwordET.getText().length() == 0) {
            passwordET.setError(getString(R.string.error_password));
        } else {
            passwordET.setError(null);
        }
        return agentIdET.getError() == null && userNameET.getError() == null && passwordET.getError() == null;
    }

    /**
     * Builds a SetterPayload for "autosigninqragent" with the current Pref token. The payload
     * takes the agent id from the affiliate reference and the user name and password from the
     * form, then posts it via WebServicePOST to HandlerLoginResponse.
     */
    private void callServer() {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(this).getToken());

        Payload payload = new Payload();

        setterPayload.setApiName("autosigninqragent");
        payload.setAgentId(Pref.getInstance(this).getAffiliateRef());
        payload.setUserName(userNameET.getText().toString());
        payload.setPassword(passwordET.getText().toString());
        setterPayload.setPayload(payload);
        Gson gson = new Gson();
        String json = gson.toJson(setterPayload);
        WebServicePOST webServicePOST = new WebServicePOST(this, new HandlerLoginResponse(), url, json);
        webServicePOST.execute();
    }

    private class HandlerLoginResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;

            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when "Status" is missing, so such a reply takes the success
                    // branch.
                    int statusCode = jsonObject.optInt("Status");

                    if (statusCode == 0) {
                        SetterLoginDetails setterLoginDetails =
                                ParserLoginResponse.getLoginResponseDetails(response);
                        // Stored in the singleton so later screens can read the login details.
                        ModelLoginDetails.getInstance().setSetterLoginDetails(setterLoginDetails);
                        /** white label API single Agent and Sub Agent response **/
                        ModelWhiteLableAPIDetails
                                .geInstance()
                                .getSetterWhiteLableAPIDetails()
                                .getVoucher()
                                .get(0)
                                .setLogoUrl(setterLoginDetails.getLogo());

                        // The session token from the sign-in reply replaces the one fetched by
                        // getToken, so later calls use it.
                        Pref.getInstance(ActivityLoginObmeBex.this).setToken(ModelLoginDetails.getInstance().getSetterLoginDetails().getToken());

                        // Concierge sign-in sets the tour concierge markup to 5.0. Otherwise both
                        // tour markups and the hotel B2B markup are set to 0.0; the concierge
                        // branch leaves the hotel markup as it was.
                        if(Pref.getInstance(ActivityLoginObmeBex.this).getKeyUrl().equalsIgnoreCase("concierge")){
                            appPreference.setConcierge(true);
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setConcierge(true);
                            TourModel.getInstance().setAgentMarkup(0.0);
                            TourModel.getInstance().setConciergeMarkup(5.0);
                        }
                        else {
                            appPreference.setConcierge(false);
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setConcierge(false);
                            TourModel.getInstance().setAgentMarkup(0.0);
                            TourModel.getInstance().setConciergeMarkup(0.0);
                            HotelModel.getInstance().setB2bMarkup(0.0);
                        }

                        // parseInt throws NumberFormatException on a non-numeric agent id, which
                        // the JSONException catch below does not handle.
                        ModelWhiteLableAPIDetails.geInstance().
                                getSetterWhiteLableAPIDetails().
                                getHome().
                                get(0).setAgentId(Integer.parseInt(setterLoginDetails.getAgentId()));
                        ModelWhiteLableAPIDetails.geInstance().
                                getSetterWhiteLableAPIDetails().setRateCategoryId(setterLoginDetails.getMapCategoryId());

                        // Only a user type equal to "SubAgent" (ignoring case) sets the sub-agent
                        // flag; any other value clears it.
                        if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase(
                                "SubAgent")) {

                            ModelWhiteLableAPIDetails.geInstance().
                                    getSetterWhiteLableAPIDetails().setSubagentTrue(true);

                        } else {
                            ModelWhiteLableAPIDetails.geInstance().
                                    getSetterWhiteLableAPIDetails().setSubagentTrue(false);
                        }
                        appPreference.setUserName(setterLoginDetails.getUserName());
                        // The user id is stored as the string form of the guest user id, which is
                        // also stored separately as is.
                        appPreference.setUserId(""+setterLoginDetails.getGuestUserId());
                        appPreference.setGuestUserId(setterLoginDetails.getGuestUserId());

                        appPreference.setRateCategoryId(setterLoginDetails.getMapCategoryId());
                        appPreference.setAgentCode(setterLoginDetails.getAgentCode());
                        appPreference.setUserType(setterLoginDetails.getUserType());
                        appPreference.setParentId(setterLoginDetails.getParentId());
                        appPreference.setHasTourRight(setterLoginDetails.isHasTourRight());

                        appPreference.setHasHotelRight(setterLoginDetails.isHasHotelRight());
                        appPreference.setHasHolidayRight(setterLoginDetails.isHasHolidaysRight());
                        appPreference.setHasTariffRight(setterLoginDetails.isHasTariffRight());
                        appPreference.setCurrencyShortName(setterLoginDetails.getCurrencyShortName());
                        appPreference.setParent(setterLoginDetails.isParent());
                        appPreference.setSubuser(setterLoginDetails.isSubuser());
                        Pref.getInstance(ActivityLoginObmeBex.this).setShowSupplier(setterLoginDetails.isShowSupplier());
                        // A fresh session starts with an empty cart count.
                        Pref.getInstance(ActivityLoginObmeBex.this).setShoppingCartCount("0");

                        Intent intent = new Intent(ActivityLoginObmeBex.this, WelcomeActivity.class);
                        startActivity(intent);
                        // Finishing removes the sign-in screen from the back stack behind
                        // WelcomeActivity.
                        finish();
                    } else {
                        // optString gives an empty string when "Message" is absent, so the toast
                        // may be blank.
                        String errorMessage = jsonObject.optString("Message");
                        Toasty.error(ActivityLoginObmeBex.this, errorMessage, Toast.LENGTH_SHORT).show();
                        // A sign-in from the splash waits behind the wait page; a refusal shows the form
                        waitPage.setVisibility(View.GONE);
                        loginLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; in the splash case the wait page stays
                    // visible.
                    e.printStackTrace();
                }
            } else if (!Pref.getInstance(ActivityLoginObmeBex.this).getAffiliateRef().equals("MjU2OTc=")) {
                // No response: retry once with the default affiliate reference
                Pref.getInstance(ActivityLoginObmeBex.this).setAffiliateRef("MjU2OTc=");
                // Once the reference equals the default, a second missing reply falls through to
                // the connection-failed branch instead of retrying again.
                callServer();
            } else {
                // Reached when no reply came and the default affiliate reference was already in
                // use.
                Utils.connectionFailed(ActivityLoginObmeBex.this);
            }
        }
    }

}

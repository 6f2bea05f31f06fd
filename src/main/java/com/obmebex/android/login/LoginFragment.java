/*
 * Shows the sign-in form, requires the email and password fields to be non-empty, and hands the
 * credentials to RaynaLoginManager, which answers through this fragment's LoginResponceListener
 * callbacks. The key URL in Pref picks the mode: "concierge" hides the social buttons and new-user
 * links, shows a concierge id field and uses the concierge endpoint. While a request runs, the
 * form's scroll view is hidden and the progress bar is shown; every callback hides the bar, and
 * the failure callbacks bring the form back. The forgot-password dialog posts its own request,
 * answered by an inner Handler, and the Google button hands off to the hosting activity.
 */
package com.obmebex.android.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.RaynaToursActivity;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadLoadHotelFromSearch;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends Fragment implements View.OnClickListener,
        LoginResponceListener, ForgotPasswordResponseListener {

    private final String TAG = LoginFragment.class.getSimpleName();


    /**
     * Set in onCreateView before initView runs, and it must be: setupScreen and
     * sendLoginRequestMethod find their views through this field, not through initView's argument.
     */
    private View rootView;
    /**
     * Assigned only in sendLoginRequestMethod, so onLoginResponseReceivedConcierge, which reads
     * the user name from editTextUserName, depends on a sign-in having been sent first.
     */
    private EditText editTextUserName, editTextUserPassword;

    private static final int RC_SIGN_IN = 0;
    private static final int REQUEST_CODE_RESOLVE_ERR = 1;

    private boolean mIntentInProgress;
    private boolean mSignInClicked;
    private ConnectionResult mConnectionResult;
    /**
     * Null until initView runs; toggleProgress returns early in that case, so calls made before
     * the view exists do nothing.
     */
    private ProgressBar progressBar;

    private Button buttonSignUp, buttonSignIn;
    EditText userNameEditText, userPasswordEditText;
	LinearLayout linear_newuser;
    TextView userEmptyText, passwordEmptyText;
    /**
     * Set to GONE while any request is pending and made visible again by the callbacks, so the
     * form cannot be edited or pressed meanwhile.
     */
    private ScrollView raynaScrollView;
    private ProgressDialog mForgotPassDialog;
    EditText userConceiegeId;

    /**
     * Email typed at the last sign-in press; onLoginResponseReceived saves this value, not one
     * from the reply, as the user's email.
     */
    private String emailId;
    private Toolbar toolbar;
    private int RESULT_OK = 1;

    private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
    private Button facebookButton;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Tablets and phones share one layout; a tablet in landscape sets it up as a phone does.
        if (Utility.isTablet(getActivity())) {
            // Both tablet branches and the phone branch do the same three steps; only the logging
            // differs.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.i(TAG, "Tablet Mode : ");
                rootView = inflater.inflate(R.layout.login_fragment_layout, container, false);
                // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the window gains
                // focus, so the form opens without it.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // rootView is assigned on the line above, which setupScreen (called at the end of
                // initView) needs.
                initView(rootView);

            } else {
                rootView = inflater.inflate(R.layout.login_fragment_layout, container, false);
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                initView(rootView);
            }

        } else {
            Log.i(TAG, "Mobile Mode : ");
            rootView = inflater.inflate(R.layout.login_fragment_layout, container, false);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            initView(rootView);

        }
        return rootView;

    }


    /**
     * A long toast centred on screen; it carries the forgot-password reply text and the concierge
     * failure message.
     */
    private void showToast(String message) {
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void initView(View view) {

        userConceiegeId= view.findViewById(R.id.editText_ConceiegeId);
        userNameEditText = view.findViewById(R.id.editText_mail);
        userPasswordEditText = view.findViewById(R.id.editTextPassword);
        userEmptyText = view.findViewById(R.id.email_empty_text);
        passwordEmptyText = view.findViewById(R.id.pass_empty_text);
		linear_newuser = view.findViewById(R.id.linear_newuser);
        TextView forgotPassword = view.findViewById(R.id.forgot_password_text);
        raynaScrollView = view.findViewById(R.id.rayna_login_scrollview);
        Button signInButton = view.findViewById(R.id.btn_signIn_submit);
        progressBar = view.findViewById(R.id.login_progress_bar);
        facebookButton = view.findViewById(R.id.facebook_login_button);
        Button googleButton = view.findViewById(R.id.google_login_button);
        // Only these two buttons use the fragment itself as click listener, so onClick receives
        // just their ids.
        facebookButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);

		TextView newUserTextView = view.findViewById(R.id.new_user_Text);

         newUserTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves the pager held in a static field of RaynaTourLoginAcivity ten pages past
                // its current one; that activity must have set mViewPager before this click.
                int page = RaynaTourLoginAcivity.mViewPager.getCurrentItem();
                RaynaTourLoginAcivity.mViewPager.setCurrentItem(page+10);
            }
        });



        // Typeface.createFromAsset throws when ARIAL.TTF is missing from the assets, so the font
        // file is required for the screen to open.
        Typeface tf= Typeface.createFromAsset(getActivity().getAssets(), "ARIAL.TTF");
        forgotPassword.setTypeface(tf);
        signInButton.setTypeface(tf);
        facebookButton.setTypeface(tf);
        googleButton.setTypeface(tf);
	    newUserTextView.setTypeface(tf);

        // The same Pref value is checked again in sendLoginRequestMethod, so the fields shown here
        // match the endpoint used there; for example "Concierge" in any letter case shows the
        // concierge id field and later sends the concierge sign-in.
        String keyUrl = Pref.getInstance(getActivity()).getKeyUrl();
        Log.d("weburl", keyUrl);
        if(keyUrl.equalsIgnoreCase("concierge")){
            facebookButton.setVisibility(View.GONE);
            googleButton.setVisibility(View.GONE);
            userConceiegeId.setVisibility(View.VISIBLE);
			linear_newuser.setVisibility(View.GONE);
			newUserTextView.setVisibility(View.GONE);

        }

        setupScreen();
    }

    private void setupScreen() {


        // Checks the two fields on each press and sends the request only when both are non-empty.
        rootView.findViewById(R.id.btn_signIn_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {



                userNameEditText = rootView.findViewById(R.id.editText_mail);
                userPasswordEditText = rootView.findViewById(R.id.editTextPassword);
                userEmptyText = rootView.findViewById(R.id.email_empty_text);
                passwordEmptyText = rootView.findViewById(R.id.pass_empty_text);

                // Each watcher clears its field's error look (alert icon, red tint, error text)
                // once the field holds text; emptying the field again does not bring the error
                // back until the next press.
                userNameEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.length() > 0) {
                            userNameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            userNameEditText.getBackground().clearColorFilter();
                            userNameEditText.setOnKeyListener(null);
                            // The white SRC_IN filter replaces the red one set by the empty-field
                            // branch below or by onLoginResponseFailed.
                            userNameEditText.getBackground()
                                    .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                            userEmptyText.setVisibility(View.GONE);
                        }
                    }
                });

                userPasswordEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.length() > 0) {
                            userPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            userPasswordEditText.getBackground().clearColorFilter();
                            userPasswordEditText.setOnKeyListener(null);
                            userPasswordEditText.getBackground()
                                    .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                            passwordEmptyText.setVisibility(View.GONE);
                        }
                    }
                });



                String user= userNameEditText.getText().toString();
                String password=userPasswordEditText.getText().toString();
                // Only one error is shown per press, and an empty email takes precedence: both
                // fields empty marks only the email field; email filled and password empty marks
                // only the password field.
                if((user==null || user.isEmpty()) || (password==null || password.isEmpty())){
                    if(user.isEmpty()){
                        userNameEditText.setHighlightColor(Color.RED);
                        userEmptyText.setText("Please enter the valid email address");
                        userEmptyText.setTextColor(Color.RED);
                        userEmptyText.setVisibility(View.VISIBLE);
                        userNameEditText.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        userNameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.alert, 0);
                        }
                        else if((!user.isEmpty()) && (password.isEmpty())){
                        userPasswordEditText.setHighlightColor(Color.RED);
                        userPasswordEditText.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        passwordEmptyText.setText("Please enter the valid password");
                        passwordEmptyText.setTextColor(Color.RED);
                        passwordEmptyText.setVisibility(View.VISIBLE);
                        userPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.alert, 0);
                    }
                }else{
                    // Progress is shown here and again inside sendLoginRequestMethod; hiding
                    // raynaScrollView afterwards keeps the form out of reach until a callback
                    // makes it visible.
                    toggleProgress(true);
                    sendLoginRequestMethod();
                    raynaScrollView.setVisibility(View.GONE);
                }
            }
        });

        rootView.findViewById(R.id.forgot_password_text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog layout is inflated afresh on every tap, so its email field starts
                // empty each time.
                LayoutInflater li = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                 View dialogView = li.inflate(R.layout.forgot_password_dialog, null);
                EditText em_or_mob_no_edt = dialogView.findViewById(R.id.email_edittext);
                em_or_mob_no_edt.getBackground().setColorFilter(getResources().getColor(R.color.actbar_color),
                        PorterDuff.Mode.SRC_ATOP);
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(dialogView);
                    // With cancelable off, neither the back key nor a touch outside closes the
                    // dialog; Cancel or OK is the only way out.
                    dialog.setCancelable(false);

                    dialog.findViewById(R.id.btnDialogForgotCancel).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.findViewById(R.id.btnDialogForgotOk).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The dialog closes before the request starts; the progress bar and
                            // the hidden form then stay until HandlerForgotPasswordResponseRecive
                            // handles the reply.
                            dialog.dismiss();
                            toggleProgress(true);
                            // This local emailId shadows the field, so a reset request leaves the
                            // email kept for sign-in unchanged. The text is posted as typed,
                            // including an empty entry.
                            String emailId = em_or_mob_no_edt.getText().toString();
                            RaynaForgotPasswordPostObject object = new RaynaForgotPasswordPostObject(emailId);
                            Gson gson = new Gson();
                            String payload = gson.toJson(object);
                            Log.d("test", "payload:" + payload);
                            // The Handler is created here, on the main thread, with the
                            // no-argument constructor, so its handleMessage runs on the UI thread
                            // and may update views.
                            new ThreadLoadHotelFromSearch(getActivity(), new HandlerForgotPasswordResponseRecive(), "https://xmlapi.booking.example/api/Authentication/ForgotPassword", payload).execute();
                            raynaScrollView.setVisibility(View.GONE);


                        }
                    });
                    dialog.show();
                }

        });



    }

    /**
     * Expects the reply as a String in msg.obj and shows its errorDescription as a toast, whether
     * the request succeeded or not. No reply, or an unreadable one, goes to
     * onForgotPasswordResponseFailed.
     */
    private class HandlerForgotPasswordResponseRecive extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            // Progress is hidden before any branch, so every outcome, including a null or non-JSON
            // reply, removes the spinner.
            toggleProgress(false);
            if (response == null) {
                onForgotPasswordResponseFailed();
                return;
            }
            try {
                // A reply that is not JSON or lacks errorDescription counts as a failure.
                JSONObject object = new JSONObject(response);
                String errorDesc=object.getString("errorDescription");
                showToast(errorDesc);
                raynaScrollView.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
                onForgotPasswordResponseFailed();
            }

        }
    }

    private boolean isValidEmail(String email) {
        String pattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pat = Pattern.compile(pattern);
        Matcher m = pat.matcher(email);
        return m.matches();
    }

    /**
     * Each show re-applies the light grey MULTIPLY tint to the indeterminate drawable; hiding uses
     * GONE, so the bar takes no layout space.
     */
    public void toggleProgress(boolean show) {
        if (progressBar == null) {
            return;
        }
        if (show) {
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean getAllowEnterTransitionOverlap() {
        return super.getAllowEnterTransitionOverlap();
    }

    private boolean validateData(int id) {
        if (id == R.id.btn_signIn_submit) {
            EditText userMailEditText = rootView.findViewById(R.id.editText_mail);
            EditText userPasswordEditText = rootView.findViewById(R.id.editTextPassword);
            if (!userMailEditText.getText().toString().isEmpty() && !userPasswordEditText.getText().toString().isEmpty())
                return true;
        }
        return false;
    }


    /**
     * Stores the typed email in emailId, which onLoginResponseReceived later saves as the user's
     * email, and sends the sign-in (the concierge sign-in with the concierge id when the key URL
     * is "concierge"); the answer comes back to this fragment's LoginResponceListener callbacks.
     */
    private void sendLoginRequestMethod() {

        editTextUserName = rootView.findViewById(R.id.editText_mail);
        editTextUserPassword = rootView.findViewById(R.id.editTextPassword);
        String userName = editTextUserName.getText().toString();
        String password = editTextUserPassword.getText().toString();
        toggleProgress(true);
        String keyUrl = Pref.getInstance(getActivity()).getKeyUrl();
        Log.d("weburl", keyUrl);
        this.emailId = userName;
        // A new manager is made per request with this fragment as its listener, so the reply
        // arrives through the callbacks below.
        RaynaLoginManager loginManager = new RaynaLoginManager(this);
        if (keyUrl.equalsIgnoreCase("concierge")) {
            // The concierge form uses the three-argument RaynaLoginObject, which carries the
            // concierge id and sets UserName rather than username.
            loginManager.sendLoginRequestForConcierge(getActivity(), new RaynaLoginObject(userConceiegeId.getText().toString(), userName, password));
        } else {
            loginManager.sendLoginRequest(getActivity(), new RaynaLoginObject(userName, password));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void updateUI(boolean signedIn) {
        if (signedIn) {

            Intent intent = new Intent(getActivity(), RaynaToursActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    private void signInWithFacebook() {
    }


    public void getFacebookCallback(int requestCode, int responseCode, Intent intent) {
        Log.d("test", "parsing fb data");
    }

    @Override
    public void onClick(View view) {
        handleSocialSignIn(view.getId());
    }


    /**
     * Ids other than the two social buttons match no case and do nothing.
     */
    private void handleSocialSignIn(int id) {

        final View signInLayout = rootView.findViewById(R.id.signInLayout);
        switch (id) {
            case R.id.facebook_login_button:
                Log.i("fb", "clicked on fb button");
                signInWithFacebook();
                break;

            case R.id.google_login_button:
                Log.d("test", "clicked on g+ button");
                raynaScrollView.setVisibility(View.GONE);
                ((RaynaTourLoginAcivity) getActivity()).signInWithLatestGplus();
                break;


        }
    }


    /**
     * Shows progress and stores the Google account email in AppPreference; the id token is only
     * logged.
     */
    public void googlePlusRequest(String idToken, String emailId) {
        toggleProgress(true);
        Log.d("test", "id:-" + idToken);
        Log.d("test", "emailId:-" + emailId);
        AppPreference appPreference = new AppPreference(getActivity());
        appPreference.setEmail(emailId);

        JSONObject emailObj=new JSONObject();
        try {
            emailObj.put("email_id",appPreference.getEmail());
        } catch (JSONException e) {
        }
    }

    /**
     * Saves the login flag, the reply's id and name, and the email typed at sign-in, then finishes
     * the hosting activity, which also happens when the reply is null.
     */
    @Override
    public void onLoginResponseReceived(SignInResponseObject response) {

        Log.d("test", "far==");
        Log.d("test", "response:" + response);
        toggleProgress(false);
        if (response != null) {
            AppPreference appPreference = new AppPreference(getActivity());
            appPreference.setLoginFlag(true);
            appPreference.setUserId(response.getId());
            appPreference.setUserName(response.getName());
            appPreference.setEmail(this.emailId);
            // Resets the stored cart count to an empty string for the user who has just signed in.
            Pref.getInstance(getActivity()).setShoppingCartCount("");

            JSONObject emailObj=new JSONObject();
            try {
                emailObj.put("email_id",appPreference.getEmail());
            } catch (JSONException e) {
            }
        }
        getActivity().finish();


    }

    /**
     * Stores the typed concierge id as the user id, the user name from editTextUserName (set in
     * sendLoginRequestMethod), and the reply's hotel name and id; it hides progress and otherwise
     * leaves the screen as it is.
     */
    @Override
    public void onLoginResponseReceivedConcierge(SignInResponseObjectConcierge response) {
        Log.d("TAG", "onLoginResponseReceivedConcierge");
        Log.i("devlog", "response:" + response);
        toggleProgress(false);
        if (response != null){


            AppPreference preference = new AppPreference(getActivity());
            preference.setLoginFlag(true);
            preference.setUserId(userConceiegeId.getText().toString());
            preference.setUserName(editTextUserName.getText().toString());
            preference.setHotelName(response.getHotelname());
            preference.setId(response.getId());
        }

    }

    /**
     * Every concierge failure is reported as a lost connection, and the form is shown again.
     */
    @Override
    public void onLoginResponseFailedConcierge() {
        toggleProgress(false);
        showToast("No Internet Connection");
        raynaScrollView.setVisibility(View.VISIBLE);
    }


    /**
     * Reached for any normal sign-in failure, whether no reply or a reply without an id. Both
     * fields get the red tint, alert icon and error text at once, unlike the press-time check, and
     * the form is shown again; the watchers added on the sign-in press clear each mark once its
     * field gets text.
     */
    @Override
    public void onLoginResponseFailed() {
        toggleProgress(false);
        Log.e("test", "onLoginResponseFailed");
        Log.d("test", "failed");
        userNameEditText.setHighlightColor(Color.RED);
        userEmptyText.setText("Please enter the valid email address");
        userEmptyText.setTextColor(Color.RED);
        userEmptyText.setVisibility(View.VISIBLE);
        userNameEditText.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        userNameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.alert, 0);

	    userPasswordEditText.setHighlightColor(Color.RED);
	    userPasswordEditText.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
	    passwordEmptyText.setText("Please enter the valid password");
	    passwordEmptyText.setTextColor(Color.RED);
	    passwordEmptyText.setVisibility(View.VISIBLE);
	    userPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.alert, 0);

        raynaScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides progress and shows the form again, the same end state as the success branch of
     * HandlerForgotPasswordResponseRecive but without a toast.
     */
    @Override
    public void onForgotPasswordResponseReceived() {

        toggleProgress(false);
        Log.d("test", "response:forgot password");
        raynaScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Every failure is reported as a lost connection, and the form is shown again.
     */
    @Override
    public void onForgotPasswordResponseFailed() {
        toggleProgress(false);
        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        raynaScrollView.setVisibility(View.VISIBLE);
    }

}

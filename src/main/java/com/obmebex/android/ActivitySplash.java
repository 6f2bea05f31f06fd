/*
 * Runs app start-up: it records the device id, starts push and currency set-up, requests a session
 * token and plays a spinner animation. A good token response stores the token and agent id, sets
 * the update and disabled flags, then starts polling the spinner. Once the spinner is on its last
 * frame, the logo, bag and sky animations play. The end of the sky animation either shows a
 * blocking dialog or calls callServer, which posts the white-label config request with the stored
 * token. Its response fills the shared config singleton and preferences before the login screen
 * opens. A null or unparsable response to either request, or a zero agent id, opens
 * ActivityConnectionFailed.
 */
package com.obmebex.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.daimajia.androidanimations.library.specials.in.DropOutAnimator;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.models.GeoLocation;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.PushNotificationService;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.Utils.Utility;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.login.activity.ActivityLoginObmeBex;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.splashsetter.SetterWhiteLableAPIDetails;
import com.obmebex.android.tablet.PrefUtils;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.token.SetterToken;
import com.obmebex.android.tourmodule.TourModel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplash extends Activity {

    private static final String TAG = "ActivitySplash";

    private final int NORMAL_NOTIFICATION = 0;
    private final int TOUR_NOTIFICATION = 1;
    private final int VISA_NOTIFICATION = 2;
    private final int COMBO_NOTIFICATION = 3;
    private final int SHOPPINGCART_NOTIFICATION = 4;
    private final int PASSENGER_PAYMENT_INFO = 5;

    private final int TOUR_CITY_LIST = 6;
    private final int ALL_TOUR_CATEGORRY = 7;
    private final int LAST_VISITED_TOUR_DETAIL = 8;
    private final int LAST_VISITED_HOLIDAY_DETAIL = 9;
    private final int LAST_VISITED_VISA_DETAIL = 10;
    private final int SIGN_IN = 11;
    private final int TOUR_DETAIL = 12;

    /**
     * Started in onCreate and later polled by checkIfAnimationDone, which only the token handler
     * starts, through proceedToNext.
     */
    private AnimationDrawable spinnerAnimation;
    private ImageView imgLogo;
    private ImageView imgBag;
    private ImageView imgSky;
    private ImageView imgSplash;
    /**
     * Set only by callServer and saved as the preference key URL; a selectType outside 0 to 5
     * leaves it null.
     */
    private String intentType;
    private String currentCurrency;
    /**
     * Read from the isTablet resource in onCreate and copied into the config model only after a
     * successful config response.
     */
    private boolean tabstand = false;
    /**
     * Both flags are set only by the token response, when its isTempOff or isForceFullyUpdate
     * value equals 1. They are read when the sky animation ends.
     */
    private boolean isTempOff = false;
    private boolean isForceFullyUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spash_screen);

        Log.d("Test", "Is Tablet Version -" + getResources().getBoolean(R.bool.isTablet));
        tabstand = getResources().getBoolean(R.bool.isTablet);

        // The replacement handler is installed only when RaynaController.isHandleException is set;
        // otherwise the existing default handler stays.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));

        PrefUtils.setKioskModeActive(true, getApplicationContext());
        // ANDROID_ID is saved both in Pref and as the MoEHelper unique id, so both record the same
        // device identifier.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Pref.getInstance(ActivitySplash.this).setdeviceId(androidId);

        MoEHelper mInstance = MoEHelper.getInstance(getApplicationContext());
        mInstance.setUniqueId(androidId);

        MoEHelper.getInstance(ActivitySplash.this).setUserAttribute("lastSeen", new GeoLocation(40.77, 73.98));
        Intent notificationService = new Intent(getApplicationContext(), PushNotificationService.class);

        startService(notificationService);

        // The token handler, not onCreate, triggers the rest of the splash sequence, so nothing
        // proceeds until the token response arrives.
        getToken();

        AppPreference appPreference = new AppPreference(ActivitySplash.this);
        currentCurrency = appPreference.getCurrentCurrency();
        RaynaCurrencyManager.currentCurrency = currentCurrency;
        RaynaCurrencyManager.currentCurrencySymbol = appPreference.getCurrentCurrencySymbol();

        RaynaCurrencyManager.getInstance().registerNetworkListener();
        // AED needs no conversion request; any other stored currency, such as USD, triggers a
        // request for that currency right away.
        if (!currentCurrency.equals("AED")) {
            RaynaCurrencyManager.getInstance().sendCurrencyRequest(ActivitySplash.this, currentCurrency);
        }

        imgLogo = findViewById(R.id.logo);
        imgSplash = findViewById(R.id.imgSplash);
        imgBag = findViewById(R.id.logo_bag);
        imgSky = findViewById(R.id.imgSky);
        // The spinner is the view's background, cast to AnimationDrawable. It is set one-shot so
        // it halts on its final frame, the state checkIfAnimationDone waits for.
        imgSplash.setBackgroundResource(R.drawable.spinner);
        spinnerAnimation = (AnimationDrawable) imgSplash.getBackground();
        spinnerAnimation.start();
        spinnerAnimation.setOneShot(true);
    }

    /**
     * Logs under TAG the Base64 SHA-1 digest of each signing certificate of the package. Lookup
     * and digest errors are caught and ignored, so start-up goes on either way.
     */
    private void logSignatureHashes() {
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo("com.obmebex.android", PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                Log.i(TAG, Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    /**
     * Polls every 300 ms until the current frame is the same object as the last frame,
     * rescheduling itself otherwise. Example: if the last frame is reached 1 s after this call,
     * the checks at 300, 600 and 900 ms reschedule, and the one at 1200 ms proceeds.
     */
    private void checkIfAnimationDone(final AnimationDrawable animationDrawable) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Drawable currentFrame = animationDrawable.getCurrent();
                if (currentFrame == animationDrawable.getFrame(animationDrawable.getNumberOfFrames() - 1)) {
                    imgSplash.setVisibility(View.GONE);
                    imgBag.setVisibility(View.VISIBLE);
                    imgLogo.setVisibility(View.VISIBLE);
                    // The logo drop, bag slide and sky slide are each set to 1000 ms; only the sky
                    // animation's end decides what happens next.
                    DropOutAnimator dropOutAnimator = new DropOutAnimator();
                    dropOutAnimator.setTarget(imgLogo);
                    dropOutAnimator.setDuration(1000);
                    dropOutAnimator.start();
                    Animation anim = AnimationUtils.loadAnimation(ActivitySplash.this, R.anim.splash_screen_top_to_center);
                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                    anim.setDuration(1000);
                    // setFillAfter keeps the bag at its end position after the animation instead
                    // of returning it to the start.
                    anim.setFillAfter(true);
                    imgBag.setAnimation(anim);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }
                    });

                    imgSky.setVisibility(View.VISIBLE);
                    Animation topAnimation = AnimationUtils.loadAnimation(ActivitySplash.this, R.anim.topanimation);
                    topAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    topAnimation.setDuration(1000);
                    topAnimation.setFillAfter(true);
                    imgSky.setAnimation(topAnimation);
                    topAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The forced update is checked first, so when both flags are set only
                            // this dialog appears. It is not cancelable, and both buttons end the
                            // whole task with finishAffinity.
                            if (isForceFullyUpdate) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySplash.this).setCancelable(false).setMessage("Upgrade your App to Experience new Features with TravelDesk.").setTitle("App Update")
                                        .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finishAffinity();
                                            }
                                        })
                                        .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    // The store app link is tried first; if no activity
                                                    // can handle it, the same listing opens through its
                                                    // web address.
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.obmebex.android.affiliate")));
                                                } catch (ActivityNotFoundException anfe) {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obmebex.android.affiliate")));
                                                }
                                                finishAffinity();
                                            }
                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            } else if (isTempOff) {
                                // Its only button ends the task, so callServer is never reached
                                // while the disabled flag is set.
                                AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySplash.this).setMessage("TravelDesk is currently Disabled. Come back Later").setTitle("App Disabled") .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finishAffinity();
                                    }
                                });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            } else {
                                // The app type (3) selects the affiliate branch of callServer.
                                callServer(BuildConfig.APP_TYPE);
                            }
                        }
                    });
                } else {
                    checkIfAnimationDone(animationDrawable);
                }
            }
        }, 300);
    }

    /**
     * Posts the Gson form of SetterToken, with credentials, app type android and app version 26,
     * to the token URL resource. The stored token is emptied first, so a failed request leaves no
     * earlier token in Pref for callServer to send.
     */
    public void getToken() {
        String url = getResources().getString(R.string.urlGetTokenWeb);

        SetterToken setterToken = new SetterToken();
        setterToken.setUserName("YOUR_USERNAME");
        setterToken.setPassword("YOUR_PASSWORD");
        setterToken.setApptype("android");
        setterToken.setAppversion("26");

        Gson gson = new Gson();
        String json = gson.toJson(setterToken);

        Pref.getInstance(this).setToken("");
        new ThreadGetResponsePost(this, new HandlerGetTokenResponse(), url, json).execute();
    }

    /**
     * Builds the config request, first applying the settings for selectType. Types 0, 3, 4 and 5
     * share one portal current URL, reset the user id to "0" and differ only in the mode key.
     * Types 1 and 2 each use their own staging host and reset agent markup to 0. Any other value
     * changes no setting, but the request is still sent.
     */
    private void callServer(int selectType) {
        String url = getResources().getString(R.string.urlWhitelableWeb);
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("apiname", "GetWhiteLabelConfigSetting");

            JSONObject jsonPayload = new JSONObject();

            // For example, selectType 3 stores obmebex.affiliate as both intentType and the key
            // URL.
            if (selectType == 0) {
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agentportal.example");
                AppPreference appPreference = new AppPreference(ActivitySplash.this);
                appPreference.setUserId("0");
                intentType = "obmebex";
                Pref.getInstance(ActivitySplash.this).setKeyUrl(intentType);

            } else if (selectType == 1) {
                jsonPayload.put("AgentId", "11981");
                jsonPayload.put("Url", "staging.travelsite.example");
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("staging.travelsite.example");
                TourModel.getInstance().setAgentMarkup(0);
                intentType = "raynab2c";
                Pref.getInstance(ActivitySplash.this).setKeyUrl(intentType);

            } else if (selectType == 2) {
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("stagingconcierge.travelsite.example");
                TourModel.getInstance().setAgentMarkup(0);
                jsonPayload.put("AgentId", "11897");
                jsonPayload.put("Url", "stagingconcierge.travelsite.example");
                intentType = "concierge";
                Pref.getInstance(ActivitySplash.this).setKeyUrl(intentType);

            } else if (selectType == 3) {
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agentportal.example");
                AppPreference appPreference = new AppPreference(ActivitySplash.this);
                appPreference.setUserId("0");
                intentType = "obmebex.affiliate";
                Pref.getInstance(ActivitySplash.this).setKeyUrl(intentType);
            } else if (selectType == 4) {

                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agentportal.example");
                AppPreference appPreference = new AppPreference(ActivitySplash.this);
                appPreference.setUserId("0");
                intentType = "obmebex.activityLinker";
                Pref.getInstance(ActivitySplash.this).setKeyUrl(intentType);

            } else if (selectType == 5) {

                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agentportal.example");
                AppPreference appPreference = new AppPreference(ActivitySplash.this);
                appPreference.setUserId("0");
                intentType = "obmebex.meetingPoint";
                Pref.getInstance(ActivitySplash.this).setKeyUrl(intentType);

            }

            // The token is added after the branch, so every type sends it. A JSONException is only
            // printed, and the request still goes out with whatever fields were already added.
            jsonRequest.put("token", Pref.getInstance(ActivitySplash.this).getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new ThreadGetResponsePost(ActivitySplash.this, new HandlerB2BResponse(), url, jsonRequest.toString()).execute();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Called only after a successful token response. postDelayed returns at once, so the signature
     * hashes are logged before the first 300 ms poll runs.
     */
    private void proceedToNext() {
        checkIfAnimationDone(spinnerAnimation);
        logSignatureHashes();
    }

    /**
     * A Status of 1 shows an error and stays on the splash. Any other value, including a missing
     * one, is parsed as the config. A null or malformed response throws into the catch, which
     * opens the failure screen with code 3.
     */
    private class HandlerB2BResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;

            try {
                Log.d("test", "response:" + response);
                AppPreference appPreference = new AppPreference(ActivitySplash.this);
                Log.d("test", "Response:" + appPreference.getUserId());

                JSONObject json = new JSONObject(response);
                int status = json.optInt("Status");
                if (status == 1) {
                    Utility.showMessage(ActivitySplash.this, "Some issues are occured");
                } else {
                    Gson gson = new Gson();
                    SetterWhiteLableAPIDetails setterWhiteLableAPIDetails = gson.fromJson(response, SetterWhiteLableAPIDetails.class);
                    // The parsed config goes into the ModelWhiteLableAPIDetails singleton first,
                    // and the lines below read it back from there. They copy the first Home
                    // entry's agent id, tour, hotel and holiday values, the CDN path and the
                    // current URL chosen in callServer into AppPreference.
                    ModelWhiteLableAPIDetails.geInstance().setSetterWhiteLableAPIDetails(setterWhiteLableAPIDetails);
                    Log.d("My Response", "signInObject.getRateCategoryId():" + setterWhiteLableAPIDetails.getRateCategoryId());
                    Pref.getInstance(ActivitySplash.this).setIsTempPatch(false);
                    // Home must hold at least one entry. An empty list throws here, into the catch
                    // below.
                    Pref.getInstance(ActivitySplash.this).setGuestUserId("" + setterWhiteLableAPIDetails.getHome().get(0).getGuestUserId());
                    appPreference.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
                    appPreference.setTour(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour());
                    appPreference.setHotel(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel());
                    appPreference.setHoliday(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays());
                    appPreference.setCurrentUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
                    appPreference.setCDN_Path(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path());

                    // The tablet flag is only switched on here; this code never sets it false.
                    if (tabstand)
                        ModelWhiteLableAPIDetails.geInstance().setTabStand(true);

                    // The splash finishes after starting login, so back does not return to it. The
                    // failure path below does not finish, so the splash stays beneath the failure
                    // screen.
                    Intent i = new Intent(ActivitySplash.this, ActivityLoginObmeBex.class);
                    i.putExtra("fromSplash", true);
                    startActivity(i);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Intent i = new Intent(ActivitySplash.this, ActivityConnectionFailed.class);
                i.putExtra("responseCode", 3);
                startActivity(i);
            }
        }
    }

    /**
     * Token is required and AgentId defaults to 0 when absent. A nonzero agent id also requires
     * isForceFullyUpdate and isTempOff; if either is missing, getInt throws before anything is
     * stored, giving failure code 3.
     */
    private class HandlerGetTokenResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            JSONObject jsonResponse;
            String response = (String) msg.obj;

            if (response != null) {
                try {
                    jsonResponse = new JSONObject(response);
                    String token = jsonResponse.getString("Token");
                    int agentId = jsonResponse.optInt("AgentId");
                    int isMoengage = jsonResponse.optInt("IsMoEngage");
                    // Example: Token "abc", AgentId 12, isForceFullyUpdate 1 and isTempOff 0 store
                    // "abc" and "12", set only the update flag, and later lead to the update
                    // dialog. An AgentId of 0 or none stores "0", opens the failure screen with
                    // code 101 and finishes the splash.
                    if (agentId != 0) {
                        Integer isForceFullyUpdate = jsonResponse.getInt("isForceFullyUpdate");
                        Integer isTempOff = jsonResponse.getInt("isTempOff");
                        if (isForceFullyUpdate == 1)
                            ActivitySplash.this.isForceFullyUpdate = true;

                        if (isTempOff == 1)
                            ActivitySplash.this.isTempOff = true;

                        Pref.getInstance(ActivitySplash.this).setToken(token);
                        Pref.getInstance(ActivitySplash.this).setAgentId(agentId + "");
                        Pref.getInstance(ActivitySplash.this).setIsMoengage(isMoengage);

                        proceedToNext();
                    } else {
                        Pref.getInstance(ActivitySplash.this).setAgentId("0");
                        Intent i = new Intent(ActivitySplash.this, ActivityConnectionFailed.class);
                        i.putExtra("responseCode", 101);
                        startActivity(i);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Intent i = new Intent(ActivitySplash.this, ActivityConnectionFailed.class);
                    i.putExtra("responseCode", 3);
                    startActivity(i);

                }
            } else {
                // A null response opens the failure screen without a responseCode extra and leaves
                // the splash open beneath it.
                Intent i = new Intent(ActivitySplash.this, ActivityConnectionFailed.class);
                startActivity(i);
            }
        }
    }
}

/*
 * A splash screen that plays a frame animation while it posts a login request and applies the
 * reply to app-wide state. onCreate stores the device id, sets up the currency manager, starts the
 * spinner and calls getToken, which sends a JSON body on a ThreadGetResponsePost whose reply is
 * handled by HandlerResponse. The handler parses the reply into QrAppDetails, sets the
 * isForceFullyUpdate and isTempOff flags, fills the Pref, AppPreference and model singletons, and
 * either opens WelcomeActivity, opens ActivityConnectionFailed or shows an error toast.
 * checkIfAnimationDone waits for the spinner's last frame, then plays the logo, bag and sky
 * animations, and when the sky animation ends it reads the two flags to decide which blocking
 * dialog to show.
 */
package com.obmebex.android;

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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.specials.in.DropOutAnimator;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.affiliate.activity.intro.WelcomeActivity;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.hotel.model.HotelModel;
import com.obmebex.android.model.QrAppDetails;
import com.obmebex.android.model.TokenGenerate;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.obmebex.login.setter.SetterLoginDetails;
import com.obmebex.android.obmebex.network.payload.Payload;
import com.obmebex.android.obmebex.network.payload.SetterPayload;
import com.obmebex.android.obmebex.sharedpreference.ObmeBexPreferences;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.obmebex.android.tablet.PrefUtils;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.TourModel;

import es.dmoral.toasty.Toasty;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ActivitySplashQR extends AppCompatActivity {

    /*Components*/
    private ImageView imgSplash;
    private ImageView imgBag;
    private ImageView imgLogo;
    private ImageView imgSky;

    /**
     * Frame animation taken from imgSplash's background in onCreate; checkIfAnimationDone polls it
     * to learn when its last frame is showing.
     */
    private AnimationDrawable spinnerAnimation;
    /**
     * Created in onCreate after getToken is called, yet HandlerResponse still finds it set: a
     * no-argument Handler made in onCreate is bound to the main looper, so its messages run only
     * after onCreate returns.
     */
    private AppPreference preference;
    private String currentCurrency;
    private ObmeBexPreferences obmeBexPreferences;

    /**
     * Copied from the R.bool.isTablet resource; when true, a whitelabel reply also marks the model
     * singleton as tab-stand.
     */
    private boolean tabstand = false;

    /**
     * Set only by HandlerResponse when the reply's isTempOff is 1, and read when the sky animation
     * ends to show the non-cancelable-by-button "App Disabled" dialog.
     */
    private boolean isTempOff = false;
    /**
     * Set only by HandlerResponse when the reply's isForceFullyUpdate is 1; it takes precedence
     * over isTempOff when the sky animation ends, so only the update dialog appears if both are
     * set.
     */
    private boolean isForceFullyUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_qr);

        Log.d("Test", "Is Tablet Version -" + getResources().getBoolean(R.bool.isTablet));
        tabstand = getResources().getBoolean(R.bool.isTablet);
        //Install the app-wide uncaught exception handler when enabled
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        // Kiosk mode is switched on unconditionally each time this screen is created.
        PrefUtils.setKioskModeActive(true, getApplicationContext());

        // ANDROID_ID is saved in Pref and also given to MoEHelper as the unique user id.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Pref.getInstance(ActivitySplashQR.this).setdeviceId(deviceId);
        AppPreference appPreference = new AppPreference(this);
        // The stored email is passed to MoEHelper only when the login flag is set, so a logged-out
        // user gets just the device id.
        if (appPreference.getLoginFlag())
            MoEHelper.getInstance(getApplicationContext()).setEmail(appPreference.getEmail());
        MoEHelper.getInstance(getApplicationContext()).setUniqueId(deviceId);

        getToken();

        preference = new AppPreference(this);
        currentCurrency = preference.getCurrentCurrency();

        // The currency manager's static fields are filled from preferences before its listener is
        // registered or a request is sent, so both see the saved currency.
        RaynaCurrencyManager.currentCurrency = currentCurrency;
        RaynaCurrencyManager.currentCurrencySymbol = preference.getCurrentCurrencySymbol();
        RaynaCurrencyManager.getInstance().registerNetworkListener();

        // No currency request is sent when the saved currency is "AED"; any other code triggers
        // sendCurrencyRequest for that code.
        if (!currentCurrency.equals("AED"))
            RaynaCurrencyManager.getInstance().sendCurrencyRequest(this, currentCurrency);


        /*initialize*/
        imgLogo = findViewById(R.id.logo);
        imgSplash = findViewById(R.id.imgSplash);
        imgBag = findViewById(R.id.logo_bag);
        imgSky = findViewById(R.id.imgSky);


        imgSplash.setBackgroundResource(R.drawable.spinner);

        // Get the background, which has been compiled to an AnimationDrawable object.
        spinnerAnimation = (AnimationDrawable) imgSplash.getBackground();
        spinnerAnimation.start();
        // Setting one-shot after start makes the spinner stop on its final frame, which
        // checkIfAnimationDone needs; a looping animation would leave the current frame changing
        // and could keep the poll running.
        spinnerAnimation.setOneShot(true);


    }

    /**
     * Builds a "commonlogin" request whose payload carries fixed credentials, app type "android",
     * app version "26" and the affiliate reference from Pref, wraps it in a SetterPayload, and
     * serializes it with Gson. The request runs on ThreadGetResponsePost, and its JSON reply
     * reaches HandlerResponse.handleMessage as msg.obj.
     */
    public void getToken() {

        String url = getResources().getString(R.string.urlQrAPI);
        Payload payload = new Payload();
        payload.setUserName("QrAgent");
        payload.setPassword("YOUR_QR_AGENT_PASSWORD");
        payload.setApptype("android");
        payload.setAppversion("26");
        payload.setDcrAgentId(Pref.getInstance(this).getAffiliateRef());

        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setApiName("commonlogin");
        setterPayload.setPayload(payload);

        String json = new Gson().toJson(setterPayload);
        new ThreadGetResponsePost(this, new HandlerResponse(), url, json).execute();

    }

    /**
     * Polls every 300 ms by comparing the drawable now shown with the animation's last frame, and
     * schedules itself again until they match. For example, a spinner still on its third of ten
     * frames makes the check fail and posts a new 300 ms check. Once the frames match, the spinner
     * is hidden, the logo drops in over 1000 ms, and the bag and sky animations run for 1000 ms
     * with fill-after so the views keep their end positions. The bag listener is empty; the sky
     * listener's end callback is the only place the update and disabled dialogs appear.
     */
    private void checkIfAnimationDone(final AnimationDrawable frameAnimation) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Drawable lastFrame = frameAnimation.getFrame(frameAnimation.getNumberOfFrames() - 1);
                Drawable currentFrame = frameAnimation.getCurrent();

                if (currentFrame != lastFrame) {
                    // calling the method again, at a particular time interval
                    checkIfAnimationDone(frameAnimation);
                } else {
                    imgSplash.setVisibility(View.GONE);
                    imgBag.setVisibility(View.VISIBLE);
                    imgLogo.setVisibility(View.VISIBLE);

                    DropOutAnimator animations = new DropOutAnimator();
                    animations.setTarget(imgLogo);
                    animations.setDuration(1000);
                    animations.start();

                    final Animation bagAnimation = AnimationUtils.loadAnimation(ActivitySplashQR.this, R.anim.splash_screen_top_to_center);
                    bagAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    bagAnimation.setDuration(1000);
                    bagAnimation.setFillAfter(true);
                    imgBag.setAnimation(bagAnimation);


                    bagAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {


                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    imgSky.setVisibility(View.VISIBLE);
                    final Animation skyAnimation = AnimationUtils.loadAnimation(ActivitySplashQR.this, R.anim.topanimation);
                    skyAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    skyAnimation.setDuration(1000);
                    skyAnimation.setFillAfter(true);
                    imgSky.setAnimation(skyAnimation);

                    skyAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The update dialog cannot be dismissed; both of its buttons end with
                            // finishAffinity, which closes this task's activities.
                            if (isForceFullyUpdate)
                                new AlertDialog.Builder(ActivitySplashQR.this)
                                        .setCancelable(false)
                                        .setMessage("Upgrade your App to Experience new Features with ObmeBex.")
                                        .setTitle("App Update")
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
                                                    // The market scheme is tried first; if no installed
                                                    // app handles it, ActivityNotFoundException sends
                                                    // the same package id to the web store URL instead.
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.obmebex.android.affiliate")));
                                                } catch (ActivityNotFoundException anfe) {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obmebex.android.affiliate")));
                                                }
                                                finishAffinity();
                                            }
                                        })
                                        .create().show();
                            else {
                                // Shown only when no forced update is pending; this dialog lacks
                                // setCancelable(false), so it can also be dismissed with back,
                                // which leaves the app open.
                                if (isTempOff)
                                    new AlertDialog.Builder(ActivitySplashQR.this)
                                            .setMessage("ObmeBex is currently Disabled. Come back Later")
                                            .setTitle("App Disabled")
                                            .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    finishAffinity();
                                                }
                                            })
                                            .create().show();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });


                }
            }
        }, 300);
    }

    /**
     * Starts the frame poll and then logs signature hashes; the poll is posted to run later, so
     * hashing always finishes first.
     */
    private void proceedToNext(){
        checkIfAnimationDone(spinnerAnimation);
        logSignatureHashes();
    }

    /**
     * For each signing certificate of the package, computes a SHA digest of its bytes and logs it
     * Base64-encoded under tag "test". A missing package or algorithm is caught and nothing is
     * logged.
     */
    private void logSignatureHashes() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.obmebex.android", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i("test", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Runs on the main thread and reads msg.obj as the JSON string; a null string or a null Gson
     * result makes the message a no-op.
     */
    private class HandlerResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String jsonResponse = (String) msg.obj;
            if (jsonResponse != null) {


                QrAppDetails qrAppDetails = new Gson().fromJson(jsonResponse, QrAppDetails.class);
                if (qrAppDetails != null) {
                    if (qrAppDetails.getTokenGenerate() != null) {

                        TokenGenerate tokenGenerate = qrAppDetails.getTokenGenerate();
                        // A nonzero agent id counts as a good token: the flags, token, agent id
                        // and MoEngage setting are stored. An agent id of 0 stores "0", opens the
                        // connection-failed screen with code 101 and finishes, yet the remaining
                        // blocks below still run for the same reply.
                        if (tokenGenerate.getAgentId() != 0) {
                            Integer isForce = tokenGenerate.getIsForceFullyUpdate();
                            Integer isTemp = tokenGenerate.getIsTempOff();
                            // The flags are only ever raised here, never cleared, so they stay
                            // true for the life of this activity once set.
                            if (isForce == 1)
                                isForceFullyUpdate = true;
                            if (isTemp == 1)
                                isTempOff = true;
                            Pref.getInstance(ActivitySplashQR.this).setToken(tokenGenerate.getToken());
                            Pref.getInstance(ActivitySplashQR.this).setAgentId(tokenGenerate.getAgentId() + "");
                            Pref.getInstance(ActivitySplashQR.this).setIsMoengage(tokenGenerate.getIsMoEngage());
                        } else {
                            Pref.getInstance(ActivitySplashQR.this).setAgentId("0");
                            Intent intent = new Intent(ActivitySplashQR.this, ActivityConnectionFailed.class);
                            intent.putExtra("responseCode", 101);
                            startActivity(intent);
                            ActivitySplashQR.this.finish();
                        }
                    }

                    if (qrAppDetails.getWhitelabelDetails() != null) {

                        // The fixed URL and whitelabel details are put in the singleton first
                        // because the preference writes below read them back from it.
                        ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.b2bportal.example");
                        new AppPreference(ActivitySplashQR.this).setUserId("0");
                        Pref.getInstance(ActivitySplashQR.this).setKeyUrl("obmebex.affiliate");

                        ModelWhiteLableAPIDetails.geInstance().setSetterWhiteLableAPIDetails(qrAppDetails.getWhitelabelDetails());
                        Log.d("My Response", "signInObject.getRateCategoryId():" + qrAppDetails.getWhitelabelDetails().getRateCategoryId());

                        Pref.getInstance(ActivitySplashQR.this).setIsTempPatch(false);
                        // Every home-level value stored here comes from the first entry of the
                        // home list.
                        Pref.getInstance(ActivitySplashQR.this).setGuestUserId(qrAppDetails.getWhitelabelDetails().getHome().get(0).getGuestUserId()+"");
                        preference.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
                        preference.setTour(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getTour());
                        preference.setHotel(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHotel());
                        preference.setHoliday(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getHolidays());
                        preference.setCurrentUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
                        preference.setCDN_Path(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path());
                        if (tabstand)
                            ModelWhiteLableAPIDetails.geInstance().setTabStand(true);

                    }
                    // This block runs after the whitelabel block and relies on it: it reads the
                    // voucher list and home entry from the singleton that block filled, so a reply
                    // with agent details but no whitelabel details fails here.
                    if (qrAppDetails.getAgentDetails() != null) {
                        SetterLoginDetails signInObject = qrAppDetails.getAgentDetails();

                        obmeBexPreferences = new ObmeBexPreferences(ActivitySplashQR.this);


                        // Status 0 is the success path; any other status only shows the server's
                        // message in an error toast and keeps the user on this screen.
                        if (signInObject.getStatus() == 0) {
                            ModelLoginDetails.getInstance().setSetterLoginDetails(signInObject);
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0).setLogoUrl(signInObject.getLogo());
                            // Replaces the token saved from tokenGenerate above with the one
                            // inside the agent details.
                            Pref.getInstance(ActivitySplashQR.this).setToken(ModelLoginDetails.getInstance().getSetterLoginDetails().getToken());
                            preference.setConcierge(false);
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setConcierge(false);
                            // Agent, concierge and B2B markups are reset to 0 on each successful
                            // login, and concierge mode is turned off both in preferences and in
                            // the whitelabel model.
                            TourModel.getInstance().setAgentMarkup(0);
                            TourModel.getInstance().setConciergeMarkup(0);
                            HotelModel.getInstance().setB2bMarkup(0);
                            // The agent id arrives as a string and is parsed here; a non-numeric
                            // value throws NumberFormatException and stops the rest of the login
                            // steps.
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setAgentId(Integer.parseInt(signInObject.getAgentId()));
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setRateCategoryId(signInObject.getMapCategoryId());
                            // User type is compared ignoring case, so "subagent" or "SUBAGENT"
                            // also set the subagent flag; any other value clears it.
                            if (ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType().equalsIgnoreCase("SubAgent"))
                                ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setSubagentTrue(true);
                            else
                                ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setSubagentTrue(false);
                            preference.setUserName(signInObject.getUserName());
                            preference.setUserId(signInObject.getGuestUserId() + "");
                            preference.setGuestUserId(signInObject.getGuestUserId());
                            preference.setRateCategoryId(signInObject.getMapCategoryId());
                            preference.setAgentCode(signInObject.getAgentCode());
                            preference.setUserType(signInObject.getUserType());
                            preference.setParentId(signInObject.getParentId());
                            preference.setHasTourRight(signInObject.isHasTourRight());
                            preference.setHasHotelRight(signInObject.isHasHotelRight());
                            preference.setHasHolidayRight(signInObject.isHasHolidaysRight());
                            preference.setHasTariffRight(signInObject.isHasTariffRight());
                            preference.setCurrencyShortName(signInObject.getCurrencyShortName());

                            preference.setParent(signInObject.isParent());
                            preference.setSubuser(signInObject.isSubuser());
                            Pref.getInstance(ActivitySplashQR.this).setShowSupplier(signInObject.isShowSupplier());
                            // The cart count is reset to "0" before WelcomeActivity opens, and
                            // this activity finishes so back does not return to the splash.
                            Pref.getInstance(ActivitySplashQR.this).setShoppingCartCount("0");
                            Intent intent = new Intent(ActivitySplashQR.this, WelcomeActivity.class);
                            startActivity(intent);
                            ActivitySplashQR.this.finish();

                        } else {
                            Toasty.error(ActivitySplashQR.this, qrAppDetails.getAgentDetails().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        }
    }

}

/*
 * Reads the Play install referrer and turns it into an affiliate code before handing over to
 * ActivitySplashQR. If Pref already records a referrer, onCreate jumps straight to the splash;
 * otherwise checkInstallReferrer connects an InstallReferrerClient on a background thread. On an
 * OK response the raw referrer is saved through Pref and the referrar flag is set. updateUI then
 * extracts the utm_source value, stores it as the affiliate code and opens the splash, and an
 * activity-private flag marks the check as done. The two track methods hand a referrer to
 * LaunchReceiver directly, and onReceive reruns updateUI.
 */
package com.obmebex.android.affiliate.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.obmebex.android.ActivitySplashQR;
import com.obmebex.android.affiliate.R;
import com.obmebex.android.affiliate.broadcast.LaunchReceiver;
import com.obmebex.android.affiliate.broadcast.OnReferralReceive;
import com.obmebex.android.pref.Pref;

import es.dmoral.toasty.Toasty;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ReferralActivity extends AppCompatActivity implements OnReferralReceive{


    public static final String REFERRER = "referrer";
    public static final String INSTALL_REFERRER_ACTION = "com.android.vending.INSTALL_REFERRER";
    private static OnReferralReceive listener;
    BroadcastReceiver receiver;
    /**
     * Key of a boolean in this activity's own preferences from getPreferences, kept apart from
     * Pref; it is written only after a successful OK read.
     */
    private final String prefKey = "checkedInstallReferrer";
    private static LaunchReceiver mInstance;
    /**
     * A single thread runs the referrer connection so it stays off the main thread.
     */
    private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    InstallReferrerClient mReferrerClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);
        if(Pref.getInstance(ReferralActivity.this).isReferrar()) {

            Intent jumpToHomeActivity = new Intent(ReferralActivity.this, ActivitySplashQR.class);
            startActivity(jumpToHomeActivity);
            finish();

        } else {
            checkInstallReferrer();
        }
    }

    private void checkInstallReferrer() {
        // If this activity-private flag is already set, the method returns and the activity opens
        // no other screen by itself.
        if (getPreferences(MODE_PRIVATE).getBoolean(prefKey, false)){
            return;
        }

        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        backgroundExecutor.execute(() -> getInstallReferrerFromClient(referrerClient));
    }

    void getInstallReferrerFromClient(InstallReferrerClient referrerClient) {

        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Any code other than OK leaves both flags unset, so the next launch tries again.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established, proceed to retrieve InstallReferrer
                        ReferrerDetails response;
                        try {
                            response = referrerClient.getInstallReferrer();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            // A failed read returns before either flag is written, so the check
                            // runs again on the next launch.
                            return;
                        }

                        String referrerUrl = response.getInstallReferrer();
                        // The raw referrer is stored first because updateUI reads it back from
                        // Pref rather than taking it as an argument.
                        Pref.getInstance(getApplication()).setAffiliateRef(referrerUrl);

                        Log.d("referrerUrl", "" + referrerUrl);
                        Pref.getInstance(getApplication()).setReferrar(true);
                        updateUI();

                        // The flag is written after updateUI even when updateUI caught an error
                        // and showed a toast; commit writes synchronously.
                        getPreferences(MODE_PRIVATE).edit().putBoolean(prefKey, true).commit();
                        referrerClient.endConnection();
                    break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // No referrer can be read: the splash opens with the affiliate code
                        // stored so far (none on a first run).
                        runOnUiThread(() -> {
                            startActivity(new Intent(ReferralActivity.this, ActivitySplashQR.class));
                            finish();
                        });
                    break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() { }
        });
    }

    private void trackInstallReferrer(String referrer) {

        // Posts to the main looper and calls LaunchReceiver.onReceive directly with an
        // INSTALL_REFERRER intent carrying the referrer as the referrer extra, rather than sending
        // a broadcast.
        new Handler(this.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                LaunchReceiver  receiver = new LaunchReceiver();
                Intent mIntent = new Intent(INSTALL_REFERRER_ACTION);
                mIntent.putExtra(REFERRER, referrer);
                receiver.onReceive(getApplicationContext(), mIntent);
            }
        });


    }

    private void trackInstallReferrerforGTM(String referrer) {

        // Same steps as trackInstallReferrer: the same intent is built and delivered to a new
        // LaunchReceiver on the main looper.
        new Handler(this.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LaunchReceiver  receiver = new LaunchReceiver();
                Intent mIntent = new Intent(INSTALL_REFERRER_ACTION);
                mIntent.putExtra(REFERRER, referrer);
                receiver.onReceive(getApplicationContext(), mIntent);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Parses the stored referrer. Example: utm_source%3Dabc123%26utm_medium%3Dx decodes to
     * utm_source=abc123&utm_medium=x and splits into two params. The first param yields the token
     * abc123, which has no equals sign and is stored as abc123=.
     */
    private void updateUI() {

        String referrerDetails = Pref.getInstance(ReferralActivity.this).getAffiliateRef();
        Log.d("devlog", "Referrer details " + referrerDetails);
        // Stored values of length 0 or 1 count as missing: only a toast is shown and the activity
        // stays open.
        if(referrerDetails.length() > 1) {
            try {
                String token = null;
                String  decodedReferrer =  URLDecoder.decode(referrerDetails, "UTF-8");
                Log.d("test", "Referrer details " + decodedReferrer);
                List<String> details = splitString(decodedReferrer, "&");
                for(String param : details){
                    Log.d("test", ""+param);
                    if(param.contains("utm_source=")){
                        // Everything after source= is the code; an empty value leaves no index 1,
                        // and the catch below turns that into a toast.
                        token = param.split("source=")[1];
                        Log.d("test", "My Referral Code "+token);
                        if(token.equalsIgnoreCase("google-play") || token.contains("google-play") || token.equalsIgnoreCase("(not set)")) {
                             token = "MjU2OTc"; // Fallback referral code for organic installs
                        }
                        // A code without an equals sign gets one appended before saving, so every
                        // code stored here contains it.
                        if (!token.contains("=")) {
                            Pref.getInstance(ReferralActivity.this).setAffiliateRef(token+"=");
                        } else {
                            Pref.getInstance(ReferralActivity.this).setAffiliateRef(token);
                        }
                        break;
                    }
                }

                // If no param holds utm_source, the raw referrer stays stored unchanged and the
                // splash still opens.
                Intent jumpToHomeActivity = new Intent(ReferralActivity.this, ActivitySplashQR.class);
                startActivity(jumpToHomeActivity);
                finish();

            } catch (Exception e) {
                Toasty.error(ReferralActivity.this, Pref.getInstance(ReferralActivity.this).getAffiliateRef() + " App Referrer Failed", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else {
            Toasty.error(ReferralActivity.this, "App Referrer Fails, Referrer code not available", Toast.LENGTH_LONG).show();
        }
    }

    private List<String> splitString(@Nullable String input, String splitChar) {
        // Returns null for null input; split treats splitChar as a regular expression, which makes
        // no difference for &.
        return input != null ? Arrays.asList(input.split(splitChar)) : null;
    }

    @Override
    public void onReceive(String referrer) {
        Log.d("test", " OnReceive "+referrer);
        updateUI();
    }
}

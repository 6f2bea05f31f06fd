/*
 * Copies the referrer extra from the broadcast into Pref and calls setReferrar(true).
 */
package com.obmebex.android.affiliate.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obmebex.android.affiliate.activity.ReferralActivity;
import com.obmebex.android.pref.Pref;

/** Receives the install referrer broadcast and keeps the referrer for ReferralActivity to parse. */
public class LaunchReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra(ReferralActivity.REFERRER);
        // Without the extra nothing is written, so any earlier referrer and flag stay as they
        // were.
        if (referrer != null) {
            Pref.getInstance(context).setAffiliateRef(referrer);
            Pref.getInstance(context).setReferrar(true);
        }
    }
}

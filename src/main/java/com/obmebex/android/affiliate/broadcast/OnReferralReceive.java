package com.obmebex.android.affiliate.broadcast;

/** Told when an install referrer has arrived. */
public interface OnReferralReceive {

    void onReceive(String referrer);
}

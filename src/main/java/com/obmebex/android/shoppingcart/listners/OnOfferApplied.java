/*
 * Callback through which a parsed coupon code reply reaches its listener.
 */
package com.obmebex.android.shoppingcart.listners;

import com.obmebex.android.copuncode.setters.SetterCouponCodeResponse;

public interface OnOfferApplied {


    void onOfferResponseReceived(SetterCouponCodeResponse offerResponse);
}

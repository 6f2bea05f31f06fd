package com.obmebex.android.visamodule.visasetter;

import com.obmebex.android.commonpayload.CommonPayload;

/** The common request envelope, under the name the cart and visa calls use. */
public class SetterVisaPayload extends CommonPayload {
}

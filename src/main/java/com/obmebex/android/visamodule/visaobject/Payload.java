package com.obmebex.android.visamodule.visaobject;

/** The common request payload, under the name the cart and visa calls use. */
public class Payload extends com.obmebex.android.commonpayload.Payload {
}

package com.obmebex.android.checkout.setters;

import com.obmebex.android.commonpayload.CommonPayload;

/** The common request envelope, under the name the terms call uses. */
public class SetterTermsAndConditionsPayload extends CommonPayload {
}

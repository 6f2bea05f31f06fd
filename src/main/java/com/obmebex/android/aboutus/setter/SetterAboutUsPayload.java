package com.obmebex.android.aboutus.setter;

import com.obmebex.android.commonpayload.CommonPayload;

/** The common request envelope, under the name the About Us call uses. */
public class SetterAboutUsPayload extends CommonPayload {
}

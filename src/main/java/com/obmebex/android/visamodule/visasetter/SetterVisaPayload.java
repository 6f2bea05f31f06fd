package com.obmebex.android.visamodule.visasetter;

import android.content.Context;

import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.commonpayload.Payload;
import com.obmebex.android.pref.Pref;

/** The common request envelope, under the name the cart and visa calls use. */
public class SetterVisaPayload extends CommonPayload {

    /** The envelope of a visa screen's call: the operation, the session token, B2B and the payload. */
    public static SetterVisaPayload request(Context context, String apiName, Payload payload) {
        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setApiname(apiName);
        setterVisaPayload.setToken(Pref.getInstance(context).getToken());
        setterVisaPayload.setIsB2B("1");
        setterVisaPayload.setPayload(payload);
        return setterVisaPayload;
    }
}

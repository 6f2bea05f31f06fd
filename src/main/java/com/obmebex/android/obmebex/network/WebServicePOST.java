package com.obmebex.android.obmebex.network;

import android.content.Context;
import android.os.Handler;

import com.obmebex.android.thread.ThreadGetResponsePost;

/** The same JSON POST as ThreadGetResponsePost, under the name its callers use. */
public class WebServicePOST extends ThreadGetResponsePost {

    public WebServicePOST(Context context, Handler handler, String url, String jsonBody) {
        super(context, handler, url, jsonBody);
    }

    public WebServicePOST(Context context, Handler handler, String url, String jsonBody, boolean flag) {
        super(context, handler, url, jsonBody, flag);
    }
}

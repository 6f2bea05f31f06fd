package com.obmebex.android.obmebex.network;

import android.content.Context;
import android.os.Handler;

import com.obmebex.android.thread.ThreadGetResponsePost;

/** A GET of the URL; the handler gets the reply body as msg.obj, or null on failure. */
public class WebServiceGET extends ThreadGetResponsePost {

    public WebServiceGET(Context context, Handler handler, String url) {
        super(context, handler, url, null);
    }
}

package com.obmebex.android.thread;

import android.content.Context;
import android.os.Handler;

/** The same JSON POST as ThreadGetResponsePost, under the name its callers use. */
public class ThreadLoadHotelFromSearch extends ThreadGetResponsePost {

    public ThreadLoadHotelFromSearch(Context context, Handler handler, String url, String jsonBody) {
        super(context, handler, url, jsonBody);
    }
}

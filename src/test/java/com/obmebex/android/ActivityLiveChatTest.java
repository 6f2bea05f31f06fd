/*
 * Checks that the live-chat screen loads the URL returned by its server call into its WebView.
 */
package com.obmebex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityLiveChatTest extends ServerTest {

    @Test
    public void loadsTheChatPageThatTheServerNames() {
        ActivityLiveChat activity = Robolectric.buildActivity(ActivityLiveChat.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The URL arrives asynchronously, so the test waits until the WebView has loaded
        // something.
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);

        assertEquals("https://webapi.backend.example/livechat/QRtrips", shadowOf(webView).getLastLoadedUrl());
    }
}

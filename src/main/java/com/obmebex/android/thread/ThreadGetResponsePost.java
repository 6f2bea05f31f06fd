package com.obmebex.android.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obmebex.android.network.NetworkManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON body to a URL off the main thread and hands the reply to the handler: exactly one
 * Message, whose obj is the reply body as a String, or null when the request failed (no
 * connection, timeout, or a status other than 2xx).
 */
public class ThreadGetResponsePost {

    private static final int TIMEOUT_MILLIS = 30000;

    private final Handler handler;
    private final String url;
    private final String jsonBody;

    public ThreadGetResponsePost(Context context, Handler handler, String url, String jsonBody) {
        this.handler = handler;
        this.url = url;
        this.jsonBody = jsonBody;
    }

    /** The flag changes nothing in the request; every caller passes true. */
    public ThreadGetResponsePost(Context context, Handler handler, String url, String jsonBody, boolean flag) {
        this(context, handler, url, jsonBody);
    }

    public void execute() {
        new Thread(() -> {
            String reply = null;
            try {
                reply = request(url, jsonBody);
            } catch (IOException e) {
                Log.d("test", "request to " + url + " failed: " + e);
            }
            handler.sendMessage(Message.obtain(handler, 0, reply));
        }).start();
    }

    /** Sends the body with POST, or a GET when the body is null; returns the reply body. */
    static String request(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty(NetworkManager.CONTENT_TYPE, NetworkManager.APPLICATION_JSON_CHARSET_UTF_8);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }
}

/*
 * Builds sign-in requests and routes the server's replies to a LoginResponceListener. The two
 * sign-in methods post JSON through ThreadLoadHotelFromSearch with a HandlerLoginResponse whose
 * concierge flag picks the reply type and the pair of callbacks. The social and forgot-password
 * methods only build and log JSON. Each call makes its own Gson and handler, so the listener is
 * the only state the class keeps.
 */
package com.obmebex.android.login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.obmebex.android.thread.ThreadLoadHotelFromSearch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method serializes its request object with Gson. The sign-in and the concierge sign-in are
 * posted to the server and their answer goes to the listener, and their log leaves the password
 * out; the other methods only log the JSON.
 */
public class RaynaLoginManager {

    /**
     * Null when built with the no-argument constructor; a sign-in reply would then have no
     * listener to reach, so that constructor fits only the methods that just log.
     */
    private LoginResponceListener listener;

    public RaynaLoginManager(){

    }

    public RaynaLoginManager(LoginResponceListener listener) {
        this.listener = listener;
    }

    public void sendLoginRequest(Context context,RaynaLoginObject obj){

        Gson gson = new Gson();
        JSONObject object = null;
        try {
            object = new JSONObject(gson.toJson(obj));
            // The password is removed only from this parsed copy used for logging; the payload
            // posted below is a fresh gson.toJson(obj) and still holds it. If parsing fails,
            // object stays null and the log prints null, but the request is still sent.
            object.remove("password");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("test","json object:"+object);
        // Gson leaves out null fields by default, so a two-argument RaynaLoginObject posts only
        // username and password; the reply goes to onLoginResponseReceived or
        // onLoginResponseFailed.
        new ThreadLoadHotelFromSearch(context, new HandlerLoginResponse(false), "https://xmlapi.booking.example/api/Authentication/SignIn", gson.toJson(obj)).execute();
    }

    public void sendLoginRequestForConcierge(Context context, RaynaLoginObject obj) {

        Gson gson = new Gson();
        JSONObject object = null;
        try {
            object = new JSONObject(gson.toJson(obj));
            object.remove("password");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("test", " Sending login request : ");
        Log.d("test", "json object:" + object);
        // With the three-argument RaynaLoginObject this posts ConciergeCode, UserName and
        // password; the reply goes to the concierge callback pair.
        new ThreadLoadHotelFromSearch(context, new HandlerLoginResponse(true), "https://xmlapi.booking.example/api/Authentication/ConciergeLogin", gson.toJson(obj)).execute();
    }

    /**
     * Created on the calling (main) thread. A reply with an Id reaches the listener's received
     * callback; no reply, or one without Id (wrong credentials), reaches its failed callback.
     */
    private class HandlerLoginResponse extends Handler {
        private final boolean concierge;

        HandlerLoginResponse(boolean concierge) {
            this.concierge = concierge;
        }

        @Override
        public void handleMessage(Message msg) {
            String response = (String) msg.obj;
            Gson gson = new Gson();
            if (concierge) {
                SignInResponseObjectConcierge reply = response == null ? null : gson.fromJson(response, SignInResponseObjectConcierge.class);
                if (reply == null || reply.getId() == null) {
                    listener.onLoginResponseFailedConcierge();
                } else {
                    listener.onLoginResponseReceivedConcierge(reply);
                }
            } else {
                SignInResponseObject reply = response == null ? null : gson.fromJson(response, SignInResponseObject.class);
                if (reply == null || reply.getId() == null) {
                    listener.onLoginResponseFailed();
                } else {
                    listener.onLoginResponseReceived(reply);
                }
            }
        }
    }

    public void sendFbSignInRequest(String userId, String emailId) {

        Gson gson = new Gson();
        // RaynaLoginFbObject takes the email first, then the user id; nothing is posted, and the
        // JSON is only logged.
        RaynaLoginFbObject obj = new RaynaLoginFbObject(emailId,userId);
        JSONObject object = null;
        try {
            object = new JSONObject(gson.toJson(obj));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("test","json object:"+object);
    }

    public void sendGooglePlusSignInRequest(String userId, String emailId){

        Gson gson = new Gson();
        RaynaLoginGooglePlusObject obj = new RaynaLoginGooglePlusObject(emailId,userId);
        JSONObject object = null;
        try {
            object = new JSONObject(gson.toJson(obj));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("test", "json object:" + object);
    }

    public void sendForgotPasswordRequest(Context context,RaynaForgotPasswordPostObject object){

        Gson gson = new Gson();
        JSONObject requestObject = null;
        try {
            // The object is only converted and logged here; LoginFragment posts its
            // forgot-password request itself.
            requestObject = new JSONObject(gson.toJson(object));
            Log.d("test","Response:"+requestObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}

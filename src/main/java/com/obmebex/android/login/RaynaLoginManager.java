package com.obmebex.android.login;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method serializes its request object with Gson and only logs the resulting JSON; no request
 * is sent from here.
 */
public class RaynaLoginManager {


    public RaynaLoginManager(){

    }
    public void sendLoginRequest(Context context,RaynaLoginObject obj){

        Gson gson = new Gson();
        // Stays null if the Gson output fails to parse, in which case the log prints "null".
        JSONObject object = null;
        try {
            object = new JSONObject(gson.toJson(obj));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("test","json object:"+object);
    }

    public void sendLoginRequestForConcierge(Context context, RaynaLoginObject obj) {

        Gson gson = new Gson();
        JSONObject object = null;
        try {
            object = new JSONObject(gson.toJson(obj));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("test", " Sending login request : ");
        Log.d("test", "json object:" + object);
    }

    public void sendFbSignInRequest(String userId, String emailId) {

        Gson gson = new Gson();
        // The constructor takes the email first, so the parameters are passed in the reverse of
        // this method's order.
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
            requestObject = new JSONObject(gson.toJson(object));
            // This logs the request body being built, not a server response.
            Log.d("test","Response:"+requestObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}

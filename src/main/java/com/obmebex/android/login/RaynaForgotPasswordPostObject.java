package com.obmebex.android.login;

/** The forgot-password body: {"emailId": text}. */
public class RaynaForgotPasswordPostObject {

    private String emailId;

    public RaynaForgotPasswordPostObject(String emailId) {
        this.emailId = emailId;
    }
}

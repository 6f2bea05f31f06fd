package com.obmebex.android.login;

/**
 * The Facebook sign-in body; Gson turns the field names emailId and fbId into the JSON keys.
 */
public class RaynaLoginFbObject {

    private String emailId;
    private String fbId;

    /**
     * The email comes first and the Facebook id second.
     */
    public RaynaLoginFbObject(String emailId, String fbId) {
        this.emailId = emailId;
        this.fbId = fbId;
    }
}

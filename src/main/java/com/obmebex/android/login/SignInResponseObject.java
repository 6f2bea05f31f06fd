/*
 * Gson reads a sign-in reply into this read-only pair of Id and Name; an absent key leaves its
 * getter returning null.
 */
package com.obmebex.android.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInResponseObject {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Gson reads the concierge sign-in reply into this pair; the server key "Hotelname" keeps its
 * lowercase n, and an absent key reads null.
 */
package com.obmebex.android.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInResponseObjectConcierge {

    @SerializedName("Hotelname")
    @Expose
    private String hotelname;
    @SerializedName("Id")
    @Expose
    private String id;

    public String getHotelname() {
        return hotelname;
    }

    public String getId() {
        return id;
    }
}

/*
 * Gson target for a reply holding a Message and an integer Status, read through getters; absent
 * keys leave null and 0.
 */
package com.obmebex.android.rpoint.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RpointDetailSetter {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Status")
    @Expose
    private int status;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}

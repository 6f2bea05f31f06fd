package com.obmebex.android.commonpayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The request envelope of the common API: the operation name, the session token and its payload. */
public class CommonPayload {

    @SerializedName("APIName")
    @Expose
    private String apiname;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("IsB2B")
    @Expose
    private String isB2B;
    @SerializedName("payload")
    @Expose
    private Payload payload;

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIsB2B(String isB2B) {
        this.isB2B = isB2B;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }
}

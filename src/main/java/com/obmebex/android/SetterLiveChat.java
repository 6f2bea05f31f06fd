/*
 * Gson model of a request body with an API name, a B2B flag, a nested Payload carrying the
 * LiveChat value, and a token, each written under the JSON key in its annotation.
 */
package com.obmebex.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterLiveChat {

    @SerializedName("APIName")
    @Expose
    private String aPIName;
    /**
     * An Integer rather than an int, so leaving it unset omits the key, because Gson skips null
     * fields by default.
     */
    @SerializedName("IsB2B")
    @Expose
    private Integer isB2B;
    @SerializedName("payload")
    @Expose
    private Payload payload;
    @SerializedName("token")
    @Expose
    private String token;

    public String getAPIName() {
        return aPIName;
    }

    public void setAPIName(String aPIName) {
        this.aPIName = aPIName;
    }

    public Integer getIsB2B() {
        return isB2B;
    }

    public void setIsB2B(Integer isB2B) {
        this.isB2B = isB2B;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}

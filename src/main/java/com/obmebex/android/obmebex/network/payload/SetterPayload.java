/*
 * Filled through setters and serialized by Gson into a request body; its top-level keys match the
 * JsonObject that ActivityAllReportsDetails builds by hand, plus objParams.
 */
package com.obmebex.android.obmebex.network.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The request envelope of the agent (obmebex) calls: operation name, token, payload and method parameters. */
public class SetterPayload {

    @SerializedName("APIName")
    @Expose
    private String apiName;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * A string field, so "1" goes out quoted, as in the hand-built request.
     */
    @SerializedName("IsB2B")
    @Expose
    private String isB2B;
    @SerializedName("payload")
    @Expose
    private Payload payload;
    /**
     * Nested as a JSON object; if left null, the key is omitted.
     */
    @SerializedName("objParams")
    @Expose
    private ObjParams objParams;

    public void setApiName(String apiName) {
        this.apiName = apiName;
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

    public void setObjParams(ObjParams objParams) {
        this.objParams = objParams;
    }
}

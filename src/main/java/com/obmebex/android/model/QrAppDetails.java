/*
 * Gson-mapped container that reads three nested JSON objects, "TokenGenerate", "WhitelabelDetails"
 * and "AgentDetails", into a TokenGenerate, a white-label settings object and agent login details.
 * Its accessors only store and return these fields. Any key missing from the JSON leaves its field
 * null.
 */
package com.obmebex.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obmebex.android.obmebex.login.setter.SetterLoginDetails;
import com.obmebex.android.splashsetter.SetterWhiteLableAPIDetails;

public class QrAppDetails {

    @SerializedName("TokenGenerate")
    @Expose
    private TokenGenerate tokenGenerate;
    @SerializedName("WhitelabelDetails")
    @Expose
    private SetterWhiteLableAPIDetails whitelabelDetails;
    @SerializedName("AgentDetails")
    @Expose
    private SetterLoginDetails agentDetails;

    public TokenGenerate getTokenGenerate() {
        return tokenGenerate;
    }

    public void setTokenGenerate(TokenGenerate tokenGenerate) {
        this.tokenGenerate = tokenGenerate;
    }

    public SetterWhiteLableAPIDetails getWhitelabelDetails() {
        return whitelabelDetails;
    }

    public void setWhitelabelDetails(SetterWhiteLableAPIDetails whitelabelDetails) {
        this.whitelabelDetails = whitelabelDetails;
    }

    public SetterLoginDetails getAgentDetails() {
        return agentDetails;
    }

    public void setAgentDetails(SetterLoginDetails agentDetails) {
        this.agentDetails = agentDetails;
    }
}

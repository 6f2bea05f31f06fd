/*
 * Gson-mapped token payload holding a token string, an agent id, several integer flags and a
 * white-label URL. Every numeric field is a boxed Integer, so a key absent from the JSON leaves it
 * null, and callers must check for null before unboxing.
 */
package com.obmebex.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenGenerate {

    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("AgentId")
    @Expose
    private Integer agentId;
    @SerializedName("IsMoEngage")
    @Expose
    private Integer isMoEngage;
    @SerializedName("IsMoEngageIos")
    @Expose
    private Integer isMoEngageIos;
    /**
     * The key begins with lowercase "is", unlike "Token" or "AgentId", and must be kept exactly as
     * written to match the JSON.
     */
    @SerializedName("isTempOff")
    @Expose
    private Integer isTempOff;
    @SerializedName("isForceFullyUpdate")
    @Expose
    private Integer isForceFullyUpdate;

    public String getWhiteLableUrl() {
        return whiteLableUrl;
    }

    public void setWhiteLableUrl(String whiteLableUrl) {
        this.whiteLableUrl = whiteLableUrl;
    }

    /**
     * Declared after its accessors. Gson maps fields by annotation, not by where they sit in the
     * class, so this field still takes the "WhiteLableUrl" key.
     */
    @SerializedName("WhiteLableUrl")
    @Expose
    private String whiteLableUrl;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getAgentId() {
        return agentId;
    }

    public void setAgentId(Integer agentId) {
        this.agentId = agentId;
    }

    public Integer getIsMoEngage() {
        return isMoEngage;
    }

    public void setIsMoEngage(Integer isMoEngage) {
        this.isMoEngage = isMoEngage;
    }

    public Integer getIsMoEngageIos() {
        return isMoEngageIos;
    }

    public void setIsMoEngageIos(Integer isMoEngageIos) {
        this.isMoEngageIos = isMoEngageIos;
    }

    public Integer getIsTempOff() {
        return isTempOff;
    }

    public void setIsTempOff(Integer isTempOff) {
        this.isTempOff = isTempOff;
    }

    public Integer getIsForceFullyUpdate() {
        return isForceFullyUpdate;
    }

    public void setIsForceFullyUpdate(Integer isForceFullyUpdate) {
        this.isForceFullyUpdate = isForceFullyUpdate;
    }


}

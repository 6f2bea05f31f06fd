/*
 * Method parameters of a request, sent as "objParams" inside SetterPayload; every value is text,
 * and this class only sets values and never reads them.
 */
package com.obmebex.android.obmebex.network.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjParams {

    @SerializedName("AgentId")
    @Expose
    private String agentId;
    @SerializedName("BannerId")
    @Expose
    private String bannerId;
    @SerializedName("Id")
    @Expose
    private String id;
    /**
     * Text, not a boolean, so it goes out as a JSON string.
     */
    @SerializedName("IsMobile")
    @Expose
    private String isMobile;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;

    /**
     * A field left unset stays null and is omitted by plain Gson.
     */
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsMobile(String isMobile) {
        this.isMobile = isMobile;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}

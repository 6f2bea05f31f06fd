/*
 * A sub-agent entry that Gson fills from the keys AgentCode, AgentID and AgentName;
 * ModelSubAgentList keeps a list of these for the report filters.
 */
package com.obmebex.android.obmebex.mybooking.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterSubAgentList {

    @SerializedName("AgentCode")
    @Expose
    private String agentCode;
    /**
     * AgentID is a primitive int, so an entry whose JSON lacks the key reads as 0, not null.
     */
    @SerializedName("AgentID")
    @Expose
    private int agentID;
    @SerializedName("AgentName")
    @Expose
    private String agentName;

    public String getAgentCode() {
        return agentCode;
    }

    public int getAgentID() {
        return agentID;
    }

    public String getAgentName() {
        return agentName;
    }
}

/*
 * A sub-user entry that Gson fills from Name, SubUserCode and SubUserID; ModelSubAgentList keeps a
 * list of these for the report filters.
 */
package com.obmebex.android.obmebex.mybooking.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterSubUserList {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("SubUserCode")
    @Expose
    private String subUserCode;
    /**
     * Primitive int, so a reply without SubUserID leaves 0 here rather than null.
     */
    @SerializedName("SubUserID")
    @Expose
    private int subUserID;

    public String getName() {
        return name;
    }

    public String getSubUserCode() {
        return subUserCode;
    }

    public int getSubUserID() {
        return subUserID;
    }
}

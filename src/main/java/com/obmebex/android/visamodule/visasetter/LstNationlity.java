/*
 * One Nationality string read by Gson from the key Nationality and exposed through its getter
 * only.
 */
package com.obmebex.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstNationlity {

    @SerializedName("Nationality")
    @Expose
    private String nationality;

    public String getNationality() {
        return nationality;
    }
}

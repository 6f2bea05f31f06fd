/*
 * One LivingName value read by Gson from JSON; with only a getter, parsing is its sole source.
 */
package com.obmebex.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstLiving {

    @SerializedName("LivingName")
    @Expose
    private String livingName;

    public String getLivingName() {
        return livingName;
    }
}

/*
 * Points balance as Gson reads it: available, earned, future and redeemed points, each kept as the
 * string found in the JSON and exposed by a getter, with no parsing or checks, so any of them is
 * null when its key is absent.
 */
package com.obmebex.android.rpoint.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RpointsSetter {

    @SerializedName("AvailablePoints")
    @Expose
    private String availablePoints;
    @SerializedName("EarnedPoints")
    @Expose
    private String earnedPoints;
    @SerializedName("FuturePoints")
    @Expose
    private String futurePoints;
    @SerializedName("RedeemedPoints")
    @Expose
    private String redeemedPoints;

    public String getAvailablePoints() {
        return availablePoints;
    }

    public String getEarnedPoints() {
        return earnedPoints;
    }

    public String getFuturePoints() {
        return futurePoints;
    }

    public String getRedeemedPoints() {
        return redeemedPoints;
    }
}

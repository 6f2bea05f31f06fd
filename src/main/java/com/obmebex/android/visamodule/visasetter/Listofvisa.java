/*
 * One visa-list row, filled by Gson from the JSON keys CountryName and Description; with no
 * setters, its values come only from parsing.
 */
package com.obmebex.android.visamodule.visasetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Listofvisa {

    @SerializedName("CountryName")
    @Expose
    private String countryName;
    @SerializedName("Description")
    @Expose
    private String description;

    public String getCountryName() {
        return countryName;
    }

    public String getDescription() {
        return description;
    }
}

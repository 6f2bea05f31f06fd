/*
 * Gson fills this read-only record of one office by reflection. Only getters exist, so an office's
 * values come from parsing alone.
 */
package com.obmebex.android.contactus.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One office of the Contact Us list: name, address and position (numeric text). */
public class SetterOfficesList {

    /**
     * The coordinates stay as text, so anyone placing the office on a map must parse them, and a
     * missing key leaves them null.
     */
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;
    @SerializedName("OfficeAddress")
    @Expose
    private String officeAddress;
    @SerializedName("OfficeName")
    @Expose
    private String officeName;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public String getOfficeName() {
        return officeName;
    }
}

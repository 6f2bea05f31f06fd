/*
 * A write-only bean for a four-field JSON object: each setter fills one field, and Gson writes it
 * under the key its @SerializedName gives, such as Apptype or UserName; @Expose keeps the fields
 * when Gson excludes unannotated ones.
 */
package com.obmebex.android.token;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterToken {

    @SerializedName("Apptype")
    @Expose
    private String apptype;
    @SerializedName("Appversion")
    @Expose
    private String appversion;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("UserName")
    @Expose
    private String userName;

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

package com.obmebex.android.visamodule.visauploaddocument;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelSelectedDocument {

    private static ModelSelectedDocument instance;

    @SerializedName("Passport")
    @Expose
    private boolean passport;

    public static ModelSelectedDocument getInstance() {
        if (instance == null) {
            instance = new ModelSelectedDocument();
        }
        return instance;
    }

    public void setPassport(boolean passport) {
        this.passport = passport;
    }
}

package com.obmebex.android.visamodule.visauploaddocument;


public class ModelSelectedDocument {

    private static ModelSelectedDocument instance;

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

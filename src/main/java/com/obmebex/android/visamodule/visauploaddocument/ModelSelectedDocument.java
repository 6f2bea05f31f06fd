package com.obmebex.android.visamodule.visauploaddocument;

/**
 * Which kind of document the user is adding: a passport (true) or a photo (false). The add
 * buttons set it, the upload screen reads it when the chosen file comes back.
 */
public class ModelSelectedDocument {

    private static ModelSelectedDocument instance;

    private boolean passport;

    public static ModelSelectedDocument getInstance() {
        if (instance == null) {
            instance = new ModelSelectedDocument();
        }
        return instance;
    }

    public boolean isPassport() {
        return passport;
    }

    public void setPassport(boolean passport) {
        this.passport = passport;
    }
}

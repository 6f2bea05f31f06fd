/*
 * Keeps the parsed agent sign-in details in one lazily created static holder, so other screens can
 * read them after login. Each set replaces the previous details.
 */
package com.obmebex.android.obmebex.login.model;

import com.obmebex.android.obmebex.login.setter.SetterLoginDetails;

public class ModelLoginDetails {

    private static ModelLoginDetails instance;

    /**
     * This is null until a sign-in reply has been stored, so readers must check it before calling
     * getters.
     */
    private SetterLoginDetails setterLoginDetails;

    public static ModelLoginDetails getInstance() {
        if (instance == null) {
            instance = new ModelLoginDetails();
        }
        return instance;
    }

    public SetterLoginDetails getSetterLoginDetails() {
        return setterLoginDetails;
    }

    public void setSetterLoginDetails(SetterLoginDetails setterLoginDetails) {
        this.setterLoginDetails = setterLoginDetails;
    }
}

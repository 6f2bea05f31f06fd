package com.obmebex.android.obmebex.login.model;

import com.obmebex.android.obmebex.login.setter.SetterLoginDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelLoginDetails {

    private static ModelLoginDetails instance;

    // TYPES SetterLoginDetails: ['SetterLoginDetails', '[login details type]']
    @SerializedName("SetterLoginDetails")
    @Expose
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

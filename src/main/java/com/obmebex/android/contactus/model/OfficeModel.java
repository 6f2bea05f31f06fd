package com.obmebex.android.contactus.model;

import com.obmebex.android.contactus.setter.SetterOfficesList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfficeModel {

    private static OfficeModel instance;

    @SerializedName("SetterOfficesList")
    @Expose
    private SetterOfficesList setterOfficesList;

    public static OfficeModel getInstance() {
        if (instance == null) {
            instance = new OfficeModel();
        }
        return instance;
    }

    public SetterOfficesList getSetterOfficesList() {
        return setterOfficesList;
    }
}

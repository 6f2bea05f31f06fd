package com.obmebex.android.contactus.model;

import com.obmebex.android.contactus.setter.SetterOfficesList;

public class OfficeModel {

    private static OfficeModel instance;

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

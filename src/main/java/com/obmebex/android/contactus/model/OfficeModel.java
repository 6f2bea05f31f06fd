/*
 * Keeps one shared holder for a single selected office. It is created on the first getInstance
 * call and stays in a static field. Each set overwrites the previous office, and it reads null
 * until the first set.
 */
package com.obmebex.android.contactus.model;

import com.obmebex.android.contactus.setter.SetterOfficesList;

/** Holds the office chosen on the Contact Us screen, which MapActivity shows. */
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

    public void setSetterOfficesList(SetterOfficesList setterOfficesList) {
        this.setterOfficesList = setterOfficesList;
    }
}

package com.obmebex.android.splashmodel;

import com.obmebex.android.splashsetter.SetterWhiteLableAPIDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelWhiteLableAPIDetails {

    private static ModelWhiteLableAPIDetails instance;

    @SerializedName("CurrentUrl")
    @Expose
    private String currentUrl;
    // TYPES SetterWhiteLableAPIDetails: ['SetterWhiteLableAPIDetails', '[details type]', 'splashsetter.SetterWhiteLableAPIDetails']
    @SerializedName("SetterWhiteLableAPIDetails")
    @Expose
    private SetterWhiteLableAPIDetails setterWhiteLableAPIDetails;
    @SerializedName("TabStand")
    @Expose
    private boolean tabStand;

    public static ModelWhiteLableAPIDetails geInstance() {
        if (instance == null) {
            instance = new ModelWhiteLableAPIDetails();
        }
        return instance;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public SetterWhiteLableAPIDetails getSetterWhiteLableAPIDetails() {
        return setterWhiteLableAPIDetails;
    }

    public void setSetterWhiteLableAPIDetails(SetterWhiteLableAPIDetails setterWhiteLableAPIDetails) {
        this.setterWhiteLableAPIDetails = setterWhiteLableAPIDetails;
    }

    public boolean isTabStand() {
        return tabStand;
    }

    public void setTabStand(boolean tabStand) {
        this.tabStand = tabStand;
    }
}

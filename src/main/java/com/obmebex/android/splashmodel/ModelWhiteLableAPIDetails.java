/*
 * Process-wide holder for the white-label API details, the current URL and a tablet flag, reached
 * through geInstance and shared by every caller that uses it.
 */
package com.obmebex.android.splashmodel;

import com.obmebex.android.splashsetter.SetterWhiteLableAPIDetails;

public class ModelWhiteLableAPIDetails {

    private static ModelWhiteLableAPIDetails instance;

    private String currentUrl;
    private SetterWhiteLableAPIDetails setterWhiteLableAPIDetails;
    private boolean tabStand;

    /**
     * Creates the instance on the first call and returns that same instance afterwards, so values
     * set anywhere are seen by later callers until the process ends.
     */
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

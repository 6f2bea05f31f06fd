/*
 * Holds a feedback form's values as a Gson-mapped bean: three integer ratings, three integer
 * selection flags, free text and contact details, each with a getter and setter. Every field
 * carries @SerializedName, so its JSON key is exactly the field name. It also carries @Expose, so
 * it is kept even when Gson is built to skip unannotated fields. No method checks or converts a
 * value; setters store what they are given.
 */
package com.obmebex.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityFeedBackObject {
    /**
     * Ratings are boxed Integers, so a rating that is never set stays null rather than 0. With
     * Gson's default settings a null field is left out of the JSON instead of being sent as 0.
     */
    @Expose
    @SerializedName("HelpFullRating")
    private Integer HelpFullRating;
    @Expose
    @SerializedName("EasyOfUseRating")
    private Integer EasyOfUseRating;
    @Expose
    @SerializedName("DesignRating")
    private Integer DesignRating;
    /**
     * The three selection flags are Integers, not booleans, so they serialize as numbers; nothing
     * here limits them to particular values.
     */
    @Expose
    @SerializedName("IsVisaSelected")
    private Integer IsVisaSelected;
    @Expose
    @SerializedName("IsHolidaySelected")
    private Integer IsHolidaySelected;
    @Expose
    @SerializedName("IsTourSelected")
    private Integer IsTourSelected;
    /**
     * Text and contact fields are stored as given, with no trimming or format check on the number
     * or address.
     */
    @Expose
    @SerializedName("FeedBackText")
    private String FeedBackText;
    @Expose
    @SerializedName("MobileNumber")
    private String MobileNumber;
    @Expose
    @SerializedName("EmailId")
    private String EmailId;
    @Expose
    @SerializedName("UserName")
    private String UserName;

    public Integer getHelpFullRating() {
        return HelpFullRating;
    }

    public void setHelpFullRating(Integer helpFullRating) {
        HelpFullRating = helpFullRating;
    }

    public Integer getEasyOfUseRating() {
        return EasyOfUseRating;
    }

    public void setEasyOfUseRating(Integer easyOfUseRating) {
        EasyOfUseRating = easyOfUseRating;
    }

    public Integer getDesignRating() {
        return DesignRating;
    }

    public void setDesignRating(Integer designRating) {
        DesignRating = designRating;
    }

    public Integer getIsTourSelected() {
        return IsTourSelected;
    }

    public void setIsTourSelected(Integer isTourSelected) {
        IsTourSelected = isTourSelected;
    }

    public Integer getIsHolidaySelected() {
        return IsHolidaySelected;
    }

    public void setIsHolidaySelected(Integer isHolidaySelected) {
        IsHolidaySelected = isHolidaySelected;
    }

    public Integer getIsVisaSelected() {
        return IsVisaSelected;
    }

    public void setIsVisaSelected(Integer isVisaSelected) {
        IsVisaSelected = isVisaSelected;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getFeedBackText() {
        return FeedBackText;
    }

    public void setFeedBackText(String feedBackText) {
        FeedBackText = feedBackText;
    }
}

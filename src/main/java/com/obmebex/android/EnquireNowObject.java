package com.obmebex.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The enquiry that EnquireNowActivity posts: the sender and the enquiry text. */
public class EnquireNowObject {

    @Expose
    @SerializedName("UserName")
    private String userName;
    @Expose
    @SerializedName("EmailId")
    private String emailId;
    @Expose
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @Expose
    @SerializedName("EnquiryText")
    private String enquiryText;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setEnquiryText(String enquiryText) {
        this.enquiryText = enquiryText;
    }
}

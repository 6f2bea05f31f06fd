package com.obmebex.android.passengerdetail.model;

import java.util.ArrayList;
import com.obmebex.android.passengerdetail.setters.SetterMainDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelPassengerDetail {

    private static ModelPassengerDetail instance;

    @SerializedName("ListSetterMainDetails")
    @Expose
    private ArrayList<SetterMainDetail> listSetterMainDetails;
    @SerializedName("LstHotelAllocations")
    @Expose
    private String lstHotelAllocations;
    @SerializedName("LstHotelCancelArrayList")
    @Expose
    private String lstHotelCancelArrayList;
    @SerializedName("LstRoomRateArrayList")
    @Expose
    private String lstRoomRateArrayList;
    @SerializedName("LstTimeSlotList")
    @Expose
    private String lstTimeSlotList;
    @SerializedName("PrimaryEmailID")
    @Expose
    private String primaryEmailID;
    @SerializedName("PrimaryMobileNo")
    @Expose
    private String primaryMobileNo;
    @SerializedName("UserRemark")
    @Expose
    private String userRemark;
    @SerializedName("CurrentMainDetail")
    @Expose
    private SetterMainDetail currentMainDetail;
    @SerializedName("CurrentReffrenceNumber")
    @Expose
    private String currentReffrenceNumber;

    public static ModelPassengerDetail getInstance() {
        if (instance == null) {
            instance = new ModelPassengerDetail();
        }
        return instance;
    }

    public ArrayList<SetterMainDetail> getListSetterMainDetails() {
        return listSetterMainDetails;
    }

    public String getLstHotelAllocations() {
        return lstHotelAllocations;
    }

    public String getLstHotelCancelArrayList() {
        return lstHotelCancelArrayList;
    }

    public String getLstRoomRateArrayList() {
        return lstRoomRateArrayList;
    }

    public String getLstTimeSlotList() {
        return lstTimeSlotList;
    }

    public String getPrimaryEmailID() {
        return primaryEmailID;
    }

    public void setPrimaryEmailID(String primaryEmailID) {
        this.primaryEmailID = primaryEmailID;
    }

    public String getPrimaryMobileNo() {
        return primaryMobileNo;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setCurrentMainDetail(SetterMainDetail currentMainDetail) {
        this.currentMainDetail = currentMainDetail;
    }

    public void setCurrentReffrenceNumber(String currentReffrenceNumber) {
        this.currentReffrenceNumber = currentReffrenceNumber;
    }
}

package com.obmebex.android.passengerdetail.model;

import java.util.ArrayList;
import com.obmebex.android.passengerdetail.setters.SetterMainDetail;

public class ModelPassengerDetail {

    private static ModelPassengerDetail instance;

    private ArrayList<SetterMainDetail> listSetterMainDetails;
    private String lstHotelAllocations;
    private String lstHotelCancelArrayList;
    private String lstRoomRateArrayList;
    private String lstTimeSlotList;
    private String primaryEmailID;
    private String primaryMobileNo;
    private String userRemark;
    private SetterMainDetail currentMainDetail;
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

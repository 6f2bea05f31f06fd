package com.obmebex.android.passengerdetail.model;

import java.util.ArrayList;
import com.obmebex.android.passengerdetail.setters.SetterMainDetail;

/**
 * The checkout's passengers, shared by the checkout screens: one SetterMainDetail per cart item,
 * the booking's contact (primary email and mobile) and remark, and the item whose lead traveller
 * a passenger screen edits. The hotel allocation, cancellation, room rate and time slot lists are
 * sent as they are (unset: the cart holds none).
 */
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

    public void setListSetterMainDetails(ArrayList<SetterMainDetail> listSetterMainDetails) {
        this.listSetterMainDetails = listSetterMainDetails;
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

    public void setPrimaryMobileNo(String primaryMobileNo) {
        this.primaryMobileNo = primaryMobileNo;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public SetterMainDetail getCurrentMainDetail() {
        return currentMainDetail;
    }

    public void setCurrentMainDetail(SetterMainDetail currentMainDetail) {
        this.currentMainDetail = currentMainDetail;
    }

    public void setCurrentReffrenceNumber(String currentReffrenceNumber) {
        this.currentReffrenceNumber = currentReffrenceNumber;
    }
}

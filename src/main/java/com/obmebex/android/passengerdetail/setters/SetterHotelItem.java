package com.obmebex.android.passengerdetail.setters;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterHotelItem {

    @SerializedName("ChildrenItemDetailList")
    @Expose
    private ArrayList<SetterItem> childrenItemDetailList;
    @SerializedName("ParentsItemDetailList")
    @Expose
    private ArrayList<SetterItem> parentsItemDetailList;

    public ArrayList<SetterItem> getChildrenItemDetailList() {
        return childrenItemDetailList;
    }

    public ArrayList<SetterItem> getParentsItemDetailList() {
        return parentsItemDetailList;
    }
}

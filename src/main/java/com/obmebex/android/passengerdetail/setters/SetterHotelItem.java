package com.obmebex.android.passengerdetail.setters;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One room of a hotel item: its adult guests and its children. */
public class SetterHotelItem {

    @SerializedName("ChildrenItemDetailList")
    @Expose
    private ArrayList<SetterItem> childrenItemDetailList = new ArrayList<>();
    @SerializedName("ParentsItemDetailList")
    @Expose
    private ArrayList<SetterItem> parentsItemDetailList = new ArrayList<>();

    public ArrayList<SetterItem> getChildrenItemDetailList() {
        return childrenItemDetailList;
    }

    public ArrayList<SetterItem> getParentsItemDetailList() {
        return parentsItemDetailList;
    }
}

package com.obmebex.android.passengerdetail.setters;

import java.util.ArrayList;

/** One room of a hotel item: its adult guests and its children. */
public class SetterHotelItem {

    private ArrayList<SetterItem> childrenItemDetailList = new ArrayList<>();
    private ArrayList<SetterItem> parentsItemDetailList = new ArrayList<>();

    public ArrayList<SetterItem> getChildrenItemDetailList() {
        return childrenItemDetailList;
    }

    public ArrayList<SetterItem> getParentsItemDetailList() {
        return parentsItemDetailList;
    }
}

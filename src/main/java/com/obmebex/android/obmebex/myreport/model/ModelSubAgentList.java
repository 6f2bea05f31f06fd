package com.obmebex.android.obmebex.myreport.model;

import java.util.ArrayList;
import com.obmebex.android.obmebex.mybooking.setter.SetterSubAgentList;
import com.obmebex.android.obmebex.mybooking.setter.SetterSubUserList;

public class ModelSubAgentList {

    private static ModelSubAgentList instance;

    public static ModelSubAgentList getInstance() {
        if (instance == null) {
            instance = new ModelSubAgentList();
        }
        return instance;
    }

    private ArrayList<SetterSubAgentList> setterSubAgentListArrayList;
    private ArrayList<SetterSubUserList> setterSubUserListArrayList;

    public ArrayList<SetterSubAgentList> getSetterSubAgentListArrayList() {
        return setterSubAgentListArrayList;
    }

    public ArrayList<SetterSubUserList> getSetterSubUserListArrayList() {
        return setterSubUserListArrayList;
    }
}

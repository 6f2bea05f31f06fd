package com.obmebex.android.obmebex.myreport.model;

import java.util.ArrayList;
import com.obmebex.android.obmebex.mybooking.setter.SetterSubAgentList;
import com.obmebex.android.obmebex.mybooking.setter.SetterSubUserList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelSubAgentList {

    private static ModelSubAgentList instance;

    public static ModelSubAgentList getInstance() {
        if (instance == null) {
            instance = new ModelSubAgentList();
        }
        return instance;
    }

    @SerializedName("SetterSubAgentListArrayList")
    @Expose
    private ArrayList<SetterSubAgentList> setterSubAgentListArrayList;
    @SerializedName("SetterSubUserListArrayList")
    @Expose
    private ArrayList<SetterSubUserList> setterSubUserListArrayList;

    public ArrayList<SetterSubAgentList> getSetterSubAgentListArrayList() {
        return setterSubAgentListArrayList;
    }

    public ArrayList<SetterSubUserList> getSetterSubUserListArrayList() {
        return setterSubUserListArrayList;
    }
}

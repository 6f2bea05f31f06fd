/*
 * Keeps two lists in one lazily created instance for the whole process. Each setter stores the
 * caller's list reference and each getter returns that same reference, so a change made to a list
 * through either side is seen by every reader.
 */
package com.obmebex.android.obmebex.myreport.model;

import java.util.ArrayList;
import com.obmebex.android.obmebex.mybooking.setter.SetterSubAgentList;
import com.obmebex.android.obmebex.mybooking.setter.SetterSubUserList;

/** The signed-in agent's sub-agents and sub-users, which the report filters list (null: none known). */
public class ModelSubAgentList {

    private static ModelSubAgentList instance;

    public static ModelSubAgentList getInstance() {
        if (instance == null) {
            instance = new ModelSubAgentList();
        }
        return instance;
    }

    /**
     * Null until set; the getters never create an empty list.
     */
    private ArrayList<SetterSubAgentList> setterSubAgentListArrayList;
    private ArrayList<SetterSubUserList> setterSubUserListArrayList;

    /**
     * The same list object that was set, not a copy.
     */
    public ArrayList<SetterSubAgentList> getSetterSubAgentListArrayList() {
        return setterSubAgentListArrayList;
    }

    public ArrayList<SetterSubUserList> getSetterSubUserListArrayList() {
        return setterSubUserListArrayList;
    }

    public void setSetterSubAgentListArrayList(ArrayList<SetterSubAgentList> setterSubAgentListArrayList) {
        this.setterSubAgentListArrayList = setterSubAgentListArrayList;
    }

    /**
     * Setting swaps the reference; a reader that fetched the old list keeps it.
     */
    public void setSetterSubUserListArrayList(ArrayList<SetterSubUserList> setterSubUserListArrayList) {
        this.setterSubUserListArrayList = setterSubUserListArrayList;
    }
}

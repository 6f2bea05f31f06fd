/*
 * Holds one report filter for the whole process: getInstance creates the holder on first use, a
 * report screen stores the filter, and the details screen reads it when it builds its request.
 */
package com.obmebex.android.obmebex.myreport.model;

import com.obmebex.android.obmebex.myreport.setter.SetterAllReportsPayLoad;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The filter of the report to show next, set by a report screen and read by ActivityAllReportsDetails. */
public class ModelAllReportsPayload {

    /**
     * Created lazily and kept for the life of the process.
     */
    private static ModelAllReportsPayload instance;

    public static ModelAllReportsPayload getInstance() {
        if (instance == null) {
            instance = new ModelAllReportsPayload();
        }
        return instance;
    }

    @SerializedName("SetterAllReportsPayLoad")
    @Expose
    private SetterAllReportsPayLoad setterAllReportsPayLoad;

    /**
     * Null until a filter is set; the same object is returned, so changes made to it later show up
     * in the next request.
     */
    public SetterAllReportsPayLoad getSetterAllReportsPayLoad() {
        return setterAllReportsPayLoad;
    }

    public void setSetterAllReportsPayLoad(SetterAllReportsPayLoad setterAllReportsPayLoad) {
        this.setterAllReportsPayLoad = setterAllReportsPayLoad;
    }
}

package com.obmebex.android.checkupdatedrate;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelUpdatedRates {

    private static ModelUpdatedRates instance;

    @SerializedName("CancellationDetailList")
    @Expose
    private List<List<CancellationDetail>> cancellationDetailList;
    @SerializedName("SetterUpdatedRates")
    @Expose
    private SetterUpdatedRates setterUpdatedRates;

    public static ModelUpdatedRates getInstance() {
        if (instance == null) {
            instance = new ModelUpdatedRates();
        }
        return instance;
    }

    public void setCancellationDetailList(List<List<CancellationDetail>> cancellationDetailList) {
        this.cancellationDetailList = cancellationDetailList;
    }

    public void setSetterUpdatedRates(SetterUpdatedRates setterUpdatedRates) {
        this.setterUpdatedRates = setterUpdatedRates;
    }
}

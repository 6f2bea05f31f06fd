package com.obmebex.android.booking.model;

import java.util.List;
import com.obmebex.android.booking.setters.SetterVoucher;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelProformaInvoice {

    private static ModelProformaInvoice instance;

    @SerializedName("SetterVoucherArrayList")
    @Expose
    private List<SetterVoucher> setterVoucherArrayList;

    public static ModelProformaInvoice getInstance() {
        if (instance == null) {
            instance = new ModelProformaInvoice();
        }
        return instance;
    }

    public List<SetterVoucher> getSetterVoucherArrayList() {
        return setterVoucherArrayList;
    }

    public void setSetterVoucherArrayList(List<SetterVoucher> setterVoucherArrayList) {
        this.setterVoucherArrayList = setterVoucherArrayList;
    }
}

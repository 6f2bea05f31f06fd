/*
 * A lazily created holder of one list of SetterVoucher for the whole process. The setter replaces
 * the reference, and the getter returns that same list, or null before any set.
 */
package com.obmebex.android.booking.model;

import java.util.List;
import com.obmebex.android.booking.setters.SetterVoucher;

public class ModelProformaInvoice {

    private static ModelProformaInvoice instance;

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

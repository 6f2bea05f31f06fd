/*
 * Keeps the outcome of the last latest-rate check in one lazily created, process-wide instance
 * that screens share instead of passing it between them.
 */
package com.obmebex.android.checkupdatedrate;

import java.util.List;

/** The last latest-rate check: its reply and the cancellation terms of each hotel in it. */
public class ModelUpdatedRates {

    private static ModelUpdatedRates instance;

    /**
     * One inner list per hotel of the reply; null until the setter runs, as nothing here creates
     * it.
     */
    private List<List<CancellationDetail>> cancellationDetailList;
    private SetterUpdatedRates setterUpdatedRates;

    public static ModelUpdatedRates getInstance() {
        if (instance == null) {
            instance = new ModelUpdatedRates();
        }
        return instance;
    }

    public List<List<CancellationDetail>> getCancellationDetailList() {
        return cancellationDetailList;
    }

    public void setCancellationDetailList(List<List<CancellationDetail>> cancellationDetailList) {
        this.cancellationDetailList = cancellationDetailList;
    }

    public void setSetterUpdatedRates(SetterUpdatedRates setterUpdatedRates) {
        this.setterUpdatedRates = setterUpdatedRates;
    }
}

/*
 * Gson model that holds the tour list and the combo list, read from the JSON keys "tourList" and
 * "ComboList". The two keys are cased differently, so each must match the server exactly.
 */
package com.obmebex.android.wishlist.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obmebex.android.tourmodule.setters.tour.ComboList;
import com.obmebex.android.tourmodule.setters.tour.TourList;

import java.util.ArrayList;
import java.util.List;

public class SetterWishlist {
    @SerializedName("tourList")
    @Expose
    private List<TourList> tourList = new ArrayList<>();
    @SerializedName("ComboList")
    @Expose
    private List<ComboList> comboList = new ArrayList<>();


    /**
     * Gets tour list.
     *
     * @return the tour list
     */
    public List<TourList> getTourList() {
        return tourList;
    }

    /**
     * Sets tour list.
     *
     * @param tourList the tour list
     */
    public void setTourList(List<TourList> tourList) {
        this.tourList = tourList;
    }

    public List<ComboList> getComboList() {
        return comboList;
    }


    /**
     * The setters replace the list reference as given; passing null undoes the empty-list default.
     */
    public void setComboList(List<ComboList> comboList) {
        this.comboList = comboList;
    }


}

/*
 * Holds one tour category as Gson reads it from the GetTourCategories reply, with its tour cards
 * and combo cards. The setters let callers build or change a category after parsing.
 */
package com.obmebex.android.tourmodule.setters;

import java.util.ArrayList;
import com.obmebex.android.tourmodule.setters.tour.TourList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstSubCategory {

    /**
     * Null when the reply has no ListOfCombos key; ToursFragment checks for null and empty before
     * choosing combos.
     */
    @SerializedName("ListOfCombos")
    @Expose
    private ArrayList<TourList> listOfCombos;
    @SerializedName("ListOfTours")
    @Expose
    private ArrayList<TourList> listOfTours;
    /**
     * A boxed Integer, so it can be null; ToursFragment compares it with a text id through
     * String.valueOf.
     */
    @SerializedName("TourTypeId")
    @Expose
    private Integer tourTypeId;
    @SerializedName("TourTypeName")
    @Expose
    private String tourTypeName;

    public ArrayList<TourList> getListOfCombos() {
        return listOfCombos;
    }

    public void setListOfCombos(ArrayList<TourList> listOfCombos) {
        this.listOfCombos = listOfCombos;
    }

    public ArrayList<TourList> getListOfTours() {
        return listOfTours;
    }

    public void setListOfTours(ArrayList<TourList> listOfTours) {
        this.listOfTours = listOfTours;
    }

    public Integer getTourTypeId() {
        return tourTypeId;
    }

    public void setTourTypeId(Integer tourTypeId) {
        this.tourTypeId = tourTypeId;
    }

    public String getTourTypeName() {
        return tourTypeName;
    }

    public void setTourTypeName(String tourTypeName) {
        this.tourTypeName = tourTypeName;
    }
}

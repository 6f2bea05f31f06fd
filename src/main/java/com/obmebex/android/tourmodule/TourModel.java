package com.obmebex.android.tourmodule;

import java.util.ArrayList;
import com.obmebex.android.tourmodule.setters.CityTourTime;
import com.obmebex.android.tourmodule.setters.tour.ComboList;
import java.util.HashMap;
import java.util.List;
import com.obmebex.android.tourmodule.setters.LstSubCategory;
import com.obmebex.android.rpoint.setter.RpointsSetter;
import com.obmebex.android.obmebex.offer.setter.SetterOfferResponse;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;
import com.obmebex.android.tourmodule.setters.SetterTourDetail;
import com.obmebex.android.tourmodule.setters.SetterTourDetailv2;
import com.obmebex.android.tourmodule.setters.tour.TourList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TourModel {

    public static final int TOUR = 1;
    public static final int COMBO = 2;

    private static TourModel instance;

    @SerializedName("AgentMarkup")
    @Expose
    private double agentMarkup;
    @SerializedName("AllTourListResponse")
    @Expose
    private List<TourList> allTourListResponse;
    @SerializedName("CityTourTime")
    @Expose
    private CityTourTime cityTourTime;
    @SerializedName("ConciergeMarkup")
    @Expose
    private double conciergeMarkup;
    @SerializedName("CurrentComboDiscount")
    @Expose
    private double currentComboDiscount;
    @SerializedName("CurrentComboNormal")
    @Expose
    private ComboList currentComboNormal;
    @SerializedName("CurrentMode")
    @Expose
    private int currentMode;
    @SerializedName("CurrentPrefferCity")
    @Expose
    private SetterPrefferdCity currentPrefferCity;
    @SerializedName("CurrentSelectedTransferType")
    @Expose
    private int currentSelectedTransferType;
    @SerializedName("CurrentTour")
    @Expose
    private int currentTour;
    @SerializedName("CurrentTourMainImage")
    @Expose
    private String currentTourMainImage;
    @SerializedName("CurrentTourNormal")
    @Expose
    private TourList currentTourNormal;
    @SerializedName("NoOfAdult")
    @Expose
    private String noOfAdult;
    @SerializedName("NoOfChild")
    @Expose
    private String noOfChild;
    @SerializedName("NoOfInfant")
    @Expose
    private String noOfInfant;
    // TYPES RpointsSetter: ['RpointsSetter', 'com.obmebex.android.rpoint.setter.RpointsSetter']
    @SerializedName("RpointsSetter")
    @Expose
    private com.obmebex.android.rpoint.setter.RpointsSetter rpointsSetter;
    @SerializedName("SelectedTourType")
    @Expose
    private int selectedTourType;
    @SerializedName("SetterTourDetail")
    @Expose
    private SetterTourDetail setterTourDetail;
    @SerializedName("SetterTourDetailv2")
    @Expose
    private SetterTourDetailv2 setterTourDetailv2;
    @SerializedName("ConciergeDiscount")
    @Expose
    private double conciergeDiscount;
    @SerializedName("CurrentCartId")
    @Expose
    private String currentCartId;
    @SerializedName("CurrentCartTourName")
    @Expose
    private String currentCartTourName;
    @SerializedName("CurrentCategory")
    @Expose
    private LstSubCategory currentCategory;
    @SerializedName("CurrentComboNormalv2")
    @Expose
    private TourList currentComboNormalv2;
    @SerializedName("ListMainSetterOfferResponse")
    @Expose
    private ArrayList<SetterOfferResponse> listMainSetterOfferResponse;
    @SerializedName("TimeSlotSelectionHashMap")
    @Expose
    private HashMap<?,?> timeSlotSelectionHashMap;

    public static TourModel getInstance() {
        if (instance == null) {
            instance = new TourModel();
        }
        return instance;
    }

    public double getAgentMarkup() {
        return agentMarkup;
    }

    public void setAgentMarkup(double agentMarkup) {
        this.agentMarkup = agentMarkup;
    }

    public List<TourList> getAllTourListResponse() {
        return allTourListResponse;
    }

    public CityTourTime getCityTourTime() {
        return cityTourTime;
    }

    public double getConciergeMarkup() {
        return conciergeMarkup;
    }

    public void setConciergeMarkup(double conciergeMarkup) {
        this.conciergeMarkup = conciergeMarkup;
    }

    public double getCurrentComboDiscount() {
        return currentComboDiscount;
    }

    public void setCurrentComboDiscount(double currentComboDiscount) {
        this.currentComboDiscount = currentComboDiscount;
    }

    public ComboList getCurrentComboNormal() {
        return currentComboNormal;
    }

    public void setCurrentComboNormal(ComboList currentComboNormal) {
        this.currentComboNormal = currentComboNormal;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    public SetterPrefferdCity getCurrentPrefferCity() {
        return currentPrefferCity;
    }

    public void setCurrentPrefferCity(SetterPrefferdCity currentPrefferCity) {
        this.currentPrefferCity = currentPrefferCity;
    }

    public int getCurrentSelectedTransferType() {
        return currentSelectedTransferType;
    }

    public int getCurrentTour() {
        return currentTour;
    }

    public void setCurrentTour(int currentTour) {
        this.currentTour = currentTour;
    }

    public String getCurrentTourMainImage() {
        return currentTourMainImage;
    }

    public void setCurrentTourMainImage(String currentTourMainImage) {
        this.currentTourMainImage = currentTourMainImage;
    }

    public TourList getCurrentTourNormal() {
        return currentTourNormal;
    }

    public void setCurrentTourNormal(TourList currentTourNormal) {
        this.currentTourNormal = currentTourNormal;
    }

    public String getNoOfAdult() {
        return noOfAdult;
    }

    public String getNoOfChild() {
        return noOfChild;
    }

    public String getNoOfInfant() {
        return noOfInfant;
    }

    public com.obmebex.android.rpoint.setter.RpointsSetter getRpointsSetter() {
        return rpointsSetter;
    }

    public void setRpointsSetter(com.obmebex.android.rpoint.setter.RpointsSetter rpointsSetter) {
        this.rpointsSetter = rpointsSetter;
    }

    public int getSelectedTourType() {
        return selectedTourType;
    }

    public void setSelectedTourType(int selectedTourType) {
        this.selectedTourType = selectedTourType;
    }

    public SetterTourDetail getSetterTourDetail() {
        return setterTourDetail;
    }

    public SetterTourDetailv2 getSetterTourDetailv2() {
        return setterTourDetailv2;
    }

    public void setSetterTourDetailv2(SetterTourDetailv2 setterTourDetailv2) {
        this.setterTourDetailv2 = setterTourDetailv2;
    }

    public void setConciergeDiscount(double conciergeDiscount) {
        this.conciergeDiscount = conciergeDiscount;
    }

    public void setCurrentCartId(String currentCartId) {
        this.currentCartId = currentCartId;
    }

    public void setCurrentCartTourName(String currentCartTourName) {
        this.currentCartTourName = currentCartTourName;
    }

    public void setCurrentCategory(LstSubCategory currentCategory) {
        this.currentCategory = currentCategory;
    }

    public void setCurrentComboNormalv2(TourList currentComboNormalv2) {
        this.currentComboNormalv2 = currentComboNormalv2;
    }

    public void setListMainSetterOfferResponse(ArrayList<SetterOfferResponse> listMainSetterOfferResponse) {
        this.listMainSetterOfferResponse = listMainSetterOfferResponse;
    }

    public void setTimeSlotSelectionHashMap(HashMap<?,?> timeSlotSelectionHashMap) {
        this.timeSlotSelectionHashMap = timeSlotSelectionHashMap;
    }
    // TODO-CONST COMBO: field public static final int COMBO
    // TODO-CONST COMBO: static final int COMBO
    // TODO-CONST TOUR: field public static final int TOUR
    // TODO-CONST TOUR: static final int TOUR
}

/*
 * A lazily created singleton of plain fields with getters and setters and no logic of its own.
 * Screens write into it and later screens read from it, so the order of the flow matters:
 * ActivitySelectNoOfTraveller fills the counts and the tour detail before ActivityTourTransfers
 * reads them, and ActivityComboDetail replaces the current combo after its load. The state lives
 * as long as the process, and no method here resets it as a whole.
 */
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

/**
 * The process-wide state of the tour flow: the chosen city, tour or combo, the travellers, the
 * tours being booked with their options, and the markups. Screens hand the selection on through
 * this singleton rather than through Intent extras.
 */
public class TourModel {

    /**
     * Values for selectedTourType; ActivitySelectNoOfTraveller compares against COMBO to choose
     * between combo id and tour id.
     */
    public static final int TOUR = 1;
    public static final int COMBO = 2;

    /**
     * Created on the first getInstance call; getInstance has no locking.
     */
    private static TourModel instance;

    /**
     * The agent and concierge markups are plain stored numbers; this class applies neither.
     */
    private double agentMarkup;
    private List<TourList> allTourListResponse;
    private CityTourTime cityTourTime;
    private double conciergeMarkup;
    /**
     * Copied from the loaded combo's discount percent by ActivityComboDetail.
     */
    private double currentComboDiscount;
    /**
     * Must be set before ActivityComboDetail opens, and is then replaced by the combo loaded
     * there.
     */
    private ComboList currentComboNormal;
    /** 1 adds a new cart line (SaveShoppingCartv1), 2 edits one (UpdateUserShoppingCartItemv1). */
    private int currentMode = 1;
    private SetterPrefferdCity currentPrefferCity;
    private int currentSelectedTransferType;
    /**
     * Index into the tours of setterTourDetail; ActivitySelectNoOfTraveller resets it to 0 and
     * ActivityTourTransfers treats 0 as the first tour.
     */
    private int currentTour;
    private String currentTourMainImage;
    private TourList currentTourNormal;
    /**
     * Written together with the other two counts by ActivitySelectNoOfTraveller each time Next is
     * tapped; null until first set.
     */
    private String noOfAdult;
    private String noOfChild;
    private String noOfInfant;
    private RpointsSetter rpointsSetter;
    /**
     * TOUR or COMBO; 0 until set, and ActivitySelectNoOfTraveller treats any value other than
     * COMBO as a single tour.
     */
    private int selectedTourType;
    /**
     * Holds the tours to book with their rate options; its tour list is read by index currentTour.
     */
    private SetterTourDetail setterTourDetail;
    private SetterTourDetailv2 setterTourDetailv2;
    private double conciergeDiscount;
    private String currentCartId;
    private String currentCartTourName;
    private LstSubCategory currentCategory;
    private TourList currentComboNormalv2;
    private ArrayList<SetterOfferResponse> listMainSetterOfferResponse;
    /**
     * Wildcard types: any map can be stored, and the key and value types are not checked.
     */
    private HashMap<?,?> timeSlotSelectionHashMap;

    /**
     * Returns the one shared instance, creating it on first use; every screen sees the same
     * fields.
     */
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

    /**
     * Replaced whole by ActivityNewCategory with every tour of the city's categories.
     */
    public void setAllTourListResponse(List<TourList> allTourListResponse) {
        this.allTourListResponse = allTourListResponse;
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

    /**
     * Expected to be 1 or 2 as the field describes; other values are stored unchecked.
     */
    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    public SetterPrefferdCity getCurrentPrefferCity() {
        return currentPrefferCity;
    }

    /**
     * Null means no preferred city, which makes ActivityNewCategory fall back to the last visited
     * city in Pref.
     */
    public void setCurrentPrefferCity(SetterPrefferdCity currentPrefferCity) {
        this.currentPrefferCity = currentPrefferCity;
    }

    public int getCurrentSelectedTransferType() {
        return currentSelectedTransferType;
    }

    /** 1 sharing, 2 private, 3 without transfer. */
    public void setCurrentSelectedTransferType(int currentSelectedTransferType) {
        this.currentSelectedTransferType = currentSelectedTransferType;
    }

    public int getCurrentTour() {
        return currentTour;
    }

    /**
     * No bounds check here; readers index the tour list with it directly, so it must stay below
     * that list's size.
     */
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

    /**
     * Its city tour id is what GetTourRateOptions sends for a non-combo selection.
     */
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

    /** The counts are decimal text, as the cart payload sends them. */
    public void setNoOfAdult(String noOfAdult) {
        this.noOfAdult = noOfAdult;
    }

    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }

    public void setNoOfInfant(String noOfInfant) {
        this.noOfInfant = noOfInfant;
    }

    public RpointsSetter getRpointsSetter() {
        return rpointsSetter;
    }

    public void setRpointsSetter(RpointsSetter rpointsSetter) {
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

    /**
     * Replacing the detail does not reset currentTour; ActivitySelectNoOfTraveller sets it to 0
     * right after.
     */
    public void setSetterTourDetail(SetterTourDetail setterTourDetail) {
        this.setterTourDetail = setterTourDetail;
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

    public LstSubCategory getCurrentCategory() {
        return currentCategory;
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
}

package com.obmebex.android.tourmodule;

import com.google.gson.Gson;
import com.obmebex.android.booking.setters.SetterVoucher;
import com.obmebex.android.tourmodule.setters.LstSubCategory;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;
import com.obmebex.android.tourmodule.setters.SetterTourDetail;
import com.obmebex.android.tourmodule.setters.SetterTourDetailv2;
import com.obmebex.android.tourmodule.setters.TimeSlot;
import com.obmebex.android.tourmodule.setters.tour.ComboList;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/** Gson parsers of the tour and booking replies. */
public class TourParser {

    /** The cities of the city list (lstCityTour). */
    public static ArrayList<SetterPrefferdCity> getListSetterCity(String jsonArray) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(jsonArray, SetterPrefferdCity[].class)));
    }

    /** The tour detail reply (gettourdetails). */
    public static SetterTourDetailv2 getPlainTourDetailsv2(String responseBody) {
        return new Gson().fromJson(responseBody, SetterTourDetailv2.class);
    }

    /** The categories of a city with their tour and combo cards (GetTourCategories). */
    public static ArrayList<LstSubCategory> getListSubCategory(String responseBody) throws JSONException {
        String array = new JSONObject(responseBody).getJSONArray("LstSubCategory").toString();
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(array, LstSubCategory[].class)));
    }

    /** The tours to book with their options and rates (GetTourRateOptions). */
    public static SetterTourDetail getTourRateOptions(String responseBody) {
        return new Gson().fromJson(responseBody, SetterTourDetail.class);
    }

    /** The time slots of an option (GetTourTimeSlots). */
    public static ArrayList<TimeSlot> getTimeSlots(String responseBody) throws JSONException {
        String array = new JSONObject(responseBody).getJSONArray("TimeSlots").toString();
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(array, TimeSlot[].class)));
    }

    /** A combo with its tours (GetComboDetail); an unknown combo has no name. */
    public static ComboList getComboDetail(String responseBody) {
        return new Gson().fromJson(responseBody, ComboList.class);
    }

    /** The vouchers of a booking reference (a top-level array); empty when there are none. */
    public static ArrayList<SetterVoucher> getVoucherList(String json) {
        SetterVoucher[] vouchers = new Gson().fromJson(json, SetterVoucher[].class);
        return vouchers == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(vouchers));
    }
}

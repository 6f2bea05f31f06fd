package com.obmebex.android.tourmodule;

import com.google.gson.Gson;
import com.obmebex.android.booking.setters.SetterVoucher;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;
import com.obmebex.android.tourmodule.setters.SetterTourDetailv2;

import java.util.ArrayList;
import java.util.Arrays;

/** Gson parsers of the tour and booking replies. */
public class TourParser {

    /** The cities of the city list (lstCityTour). */
    public static ArrayList<SetterPrefferdCity> getListSetterCity(String jsonArray) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(jsonArray, SetterPrefferdCity[].class)));
    }

    /** The tour detail reply; its lists are never null. */
    public static SetterTourDetailv2 getPlainTourDetailsv2(String responseBody) {
        SetterTourDetailv2 detail = new Gson().fromJson(responseBody, SetterTourDetailv2.class);
        if (detail.getTourMainDetail() == null) {
            detail.setTourMainDetail(new ArrayList<>());
        }
        if (detail.getCityTourImageList() == null) {
            detail.setCityTourImageList(new ArrayList<>());
        }
        if (detail.getCityTourReview() == null) {
            detail.setCityTourReview(new ArrayList<>());
        }
        return detail;
    }

    /** The vouchers of a booking reference (a top-level array); empty when there are none. */
    public static ArrayList<SetterVoucher> getVoucherList(String json) {
        SetterVoucher[] vouchers = new Gson().fromJson(json, SetterVoucher[].class);
        return vouchers == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(vouchers));
    }
}

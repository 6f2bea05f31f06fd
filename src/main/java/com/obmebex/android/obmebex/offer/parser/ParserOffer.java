/*
 * Turns an offers reply body into a list of SetterOfferResponse.
 */
package com.obmebex.android.obmebex.offer.parser;

import com.google.gson.Gson;
import com.obmebex.android.obmebex.offer.setter.SetterOfferResponse;

import java.util.ArrayList;
import java.util.Arrays;

public class ParserOffer {

    /** Parses a top-level JSON array into a mutable ArrayList. */
    public static ArrayList<SetterOfferResponse> getOffer(String data) {
        SetterOfferResponse[] array = new Gson().fromJson(data, SetterOfferResponse[].class);
        // Arrays.asList is fixed-size, so its contents are copied into an ArrayList that callers
        // can add to or remove from.
        return new ArrayList<>(Arrays.asList(array));
    }
}

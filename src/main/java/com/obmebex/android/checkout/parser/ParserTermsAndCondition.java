/*
 * Turns a JSON array reply into a list of terms-and-conditions entries through Gson.
 */
package com.obmebex.android.checkout.parser;

import com.google.gson.Gson;
import com.obmebex.android.checkout.setters.SetterTermsAndConditions;

import java.util.ArrayList;
import java.util.Arrays;

public class ParserTermsAndCondition {

    /** Parses a top-level JSON array into a mutable ArrayList. */
    public static ArrayList<SetterTermsAndConditions> getListTermsAndConditions(String data) {
        // The input is expected to be a JSON array; Gson yields null for null or empty text.
        SetterTermsAndConditions[] array = new Gson().fromJson(data, SetterTermsAndConditions[].class);
        return new ArrayList<>(Arrays.asList(array));
    }
}

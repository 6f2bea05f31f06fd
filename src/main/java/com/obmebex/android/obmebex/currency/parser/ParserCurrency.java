/*
 * Turns a JSON array of currencies into a list through Gson. Null data makes Gson return null, and
 * Arrays.asList then throws a NullPointerException.
 */
package com.obmebex.android.obmebex.currency.parser;

import com.google.gson.Gson;
import com.obmebex.android.obmebex.currency.setter.SetterCurrencyListResponse;

import java.util.ArrayList;
import java.util.Arrays;

public class ParserCurrency {

    /** Parses a top-level JSON array into a mutable ArrayList. */
    public static ArrayList<SetterCurrencyListResponse> getCurrencyList(String data) {
        SetterCurrencyListResponse[] array = new Gson().fromJson(data, SetterCurrencyListResponse[].class);
        // The copy matters because Arrays.asList alone gives a fixed-size view, on which add or
        // remove would throw.
        return new ArrayList<>(Arrays.asList(array));
    }
}

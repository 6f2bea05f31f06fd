/*
 * Reads the latest-rates JSON reply into a SetterUpdatedRates through Gson.
 */
package com.obmebex.android.checkupdatedrate.parser;

import com.google.gson.Gson;
import com.obmebex.android.checkupdatedrate.SetterUpdatedRates;

public class ParserUpdatedRate {

    /** The latest-rates reply (GetItemLatestRatesXMLV1). */
    public static SetterUpdatedRates getupdatedRates(String data) {
        // Null or empty text yields null rather than an empty object.
        return new Gson().fromJson(data, SetterUpdatedRates.class);
    }
}

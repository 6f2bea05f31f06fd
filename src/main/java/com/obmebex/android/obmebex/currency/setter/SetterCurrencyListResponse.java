/*
 * Gson fills one currency entry with its full name, short code and symbol from the JSON keys.
 * Names are read-only; only the symbol can be changed after parsing.
 */
package com.obmebex.android.obmebex.currency.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterCurrencyListResponse {

    @SerializedName("CurrencyFullName")
    @Expose
    private String currencyFullName;
    @SerializedName("CurrencyShortname")
    @Expose
    private String currencyShortname;
    @SerializedName("CurrencySymbol")
    @Expose
    private String currencySymbol;

    public String getCurrencyFullName() {
        return currencyFullName;
    }

    public String getCurrencyShortname() {
        return currencyShortname;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * This is the only setter, so the displayed symbol can be replaced, for example with a local
     * sign, while the name and code stay as parsed.
     */
    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }
}

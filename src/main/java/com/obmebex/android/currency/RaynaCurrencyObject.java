/*
 * Plain mutable holder for a currency's title, symbol and abbreviation. It does no validation, and
 * each setter replaces its field with the value given, null included.
 */
package com.obmebex.android.currency;

public class RaynaCurrencyObject {

    private String currencyTitle;
    private String currencySymbol;
    private String currencyAbbrevation;

    public RaynaCurrencyObject(String currencyTitle, String currencySymbol, String currencyAbbrevation){
        this.currencyTitle = currencyTitle;
        this.currencySymbol = currencySymbol;
        this.currencyAbbrevation = currencyAbbrevation;
    }

    /**
     * Leaves all three fields null until the setters are called.
     */
    public RaynaCurrencyObject(){

    }

    public String getCurrencyTitle() {
        return currencyTitle;
    }

    public void setCurrencyTitle(String currencyTitle) {
        this.currencyTitle = currencyTitle;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencyAbbrevation() {
        return currencyAbbrevation;
    }

    public void setCurrencyAbbrevation(String currencyAbbrevation) {
        this.currencyAbbrevation = currencyAbbrevation;
    }
}

/*
 * Gson target for the white-label API details, the object that ModelWhiteLableAPIDetails keeps: a
 * CDN path, lists of Contact, Home, Payment and Voucher entries, a rate category id and two flags.
 */
package com.obmebex.android.splashsetter;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterWhiteLableAPIDetails {

    @SerializedName("CDN_Path")
    @Expose
    private String cDN_Path;
    /**
     * Each list is whatever Gson built from the matching JSON array, or null when the key is
     * absent, and the getters hand back that list itself.
     */
    @SerializedName("Contact")
    @Expose
    private List<Contact> contact;
    @SerializedName("Home")
    @Expose
    private List<Home> home;
    @SerializedName("Payment")
    @Expose
    private List<Payment> payment;
    /**
     * Reads as 0 when absent; like the two flags below, it has a setter, so app code may overwrite
     * the parsed value.
     */
    @SerializedName("RateCategoryId")
    @Expose
    private int rateCategoryId;
    @SerializedName("Voucher")
    @Expose
    private List<Voucher> voucher;
    @SerializedName("Concierge")
    @Expose
    private boolean concierge;
    @SerializedName("SubagentTrue")
    @Expose
    private boolean subagentTrue;

    public String getCDN_Path() {
        return cDN_Path;
    }

    public List<Contact> getContact() {
        return contact;
    }

    public List<Home> getHome() {
        return home;
    }

    public List<Payment> getPayment() {
        return payment;
    }

    public int getRateCategoryId() {
        return rateCategoryId;
    }

    public void setRateCategoryId(int rateCategoryId) {
        this.rateCategoryId = rateCategoryId;
    }

    public List<Voucher> getVoucher() {
        return voucher;
    }

    public boolean isConcierge() {
        return concierge;
    }

    public void setConcierge(boolean concierge) {
        this.concierge = concierge;
    }

    public boolean isSubagentTrue() {
        return subagentTrue;
    }

    public void setSubagentTrue(boolean subagentTrue) {
        this.subagentTrue = subagentTrue;
    }
}

/*
 * One passenger's visa row as Gson parses it from the document-list reply, read only through
 * getters. The upload screen copies its identity fields into each file's upload body. Its children
 * list carries the file entries the server already holds.
 */
package com.obmebex.android.visamodule.visasetter;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One passenger's visa of a booking in the upload-documents list, with the documents the server
 * already holds for that passenger.
 */
public class SetterVisaDocumentParent {

    /**
     * BookingId, CountryId, Nationality and PassportNo go unchanged into the upload body of each
     * of this passenger's files.
     */
    @SerializedName("BookingId")
    @Expose
    private String bookingId;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    /**
     * Sent with each upload as its CustomerName.
     */
    @SerializedName("PassengerName")
    @Expose
    private String passengerName;
    @SerializedName("PassportNo")
    @Expose
    private String passportNo;
    @SerializedName("ProcessingType")
    @Expose
    private String processingType;
    /**
     * Gson leaves this null when the reply lacks the key, so any reader must allow for a missing
     * list.
     */
    @SerializedName("SetterVisaDocumentChildren")
    @Expose
    private List<SetterAddFilesList> setterVisaDocumentChildren;
    @SerializedName("VisaName")
    @Expose
    private String visaName;
    @SerializedName("VisaOptionName")
    @Expose
    private String visaOptionName;

    public String getBookingId() {
        return bookingId;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public String getProcessingType() {
        return processingType;
    }

    public List<SetterAddFilesList> getSetterVisaDocumentChildren() {
        return setterVisaDocumentChildren;
    }

    public String getVisaName() {
        return visaName;
    }

    public String getVisaOptionName() {
        return visaOptionName;
    }
}

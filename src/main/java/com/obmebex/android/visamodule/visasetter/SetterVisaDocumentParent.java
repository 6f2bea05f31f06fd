package com.obmebex.android.visamodule.visasetter;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterVisaDocumentParent {

    @SerializedName("PassengerName")
    @Expose
    private String passengerName;
    @SerializedName("ProcessingType")
    @Expose
    private String processingType;
    @SerializedName("SetterVisaDocumentChildren")
    @Expose
    private List<SetterAddFilesList> setterVisaDocumentChildren;
    @SerializedName("VisaName")
    @Expose
    private String visaName;
    @SerializedName("VisaOptionName")
    @Expose
    private String visaOptionName;

    public String getPassengerName() {
        return passengerName;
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

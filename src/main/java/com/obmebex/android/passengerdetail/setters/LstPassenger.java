/*
 * Passenger record for a booking request, filled only through its setters and turned into JSON by
 * Gson, which writes each field under the key in its @SerializedName. Every value is a String,
 * including the age, the IsCombo and IsLead flags and the two list fields, so callers pass them
 * already formatted as text. A field never set stays null, and Gson by default leaves null fields
 * out of its output unless the Gson instance is built to serialize nulls.
 */
package com.obmebex.android.passengerdetail.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstPassenger {

    @SerializedName("AgentReferenceNo")
    @Expose
    private String agentReferenceNo;
    /**
     * The child's age is sent as a string, so the caller converts any number before setting it.
     */
    @SerializedName("ChildAge")
    @Expose
    private String childAge;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("IsCombo")
    @Expose
    private String isCombo;
    @SerializedName("IsLead")
    @Expose
    private String isLead;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Lead")
    @Expose
    private String lead;
    /**
     * The JSON key is the exact string in the annotation; renaming the Java field leaves it alone,
     * but editing the string changes what is sent.
     */
    @SerializedName("LstOperationsDetailses")
    @Expose
    private String lstOperationsDetailses;
    @SerializedName("LstPickup")
    @Expose
    private String lstPickup;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    /**
     * Key and field both read Nationlity; keep the key string as written, since it, not the field
     * name, goes into the JSON.
     */
    @SerializedName("Nationlity")
    @Expose
    private String nationlity;
    @SerializedName("Passport")
    @Expose
    private String passport;
    @SerializedName("PaxType")
    @Expose
    private String paxType;
    @SerializedName("PickUp")
    @Expose
    private String pickUp;
    @SerializedName("Prefix")
    @Expose
    private String prefix;
    @SerializedName("RoomNo")
    @Expose
    private String roomNo;
    @SerializedName("RoomType")
    @Expose
    private String roomType;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("UserCartId")
    @Expose
    private String userCartId;

    public void setAgentReferenceNo(String agentReferenceNo) {
        this.agentReferenceNo = agentReferenceNo;
    }

    public void setChildAge(String childAge) {
        this.childAge = childAge;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsCombo(String isCombo) {
        this.isCombo = isCombo;
    }

    public void setIsLead(String isLead) {
        this.isLead = isLead;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public void setLstOperationsDetailses(String lstOperationsDetailses) {
        this.lstOperationsDetailses = lstOperationsDetailses;
    }

    public void setLstPickup(String lstPickup) {
        this.lstPickup = lstPickup;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNationlity(String nationlity) {
        this.nationlity = nationlity;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setPaxType(String paxType) {
        this.paxType = paxType;
    }

    public void setPickUp(String pickUp) {
        this.pickUp = pickUp;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setUserCartId(String userCartId) {
        this.userCartId = userCartId;
    }
}

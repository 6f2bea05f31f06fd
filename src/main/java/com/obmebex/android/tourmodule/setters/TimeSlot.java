/*
 * Holds one time slot of a tour option, read from the TimeSlot key: the event, resource, supplier
 * and option IDs, plus the slot's time. Gson fills every field through its JSON key. Only the
 * event ID can be changed afterwards, through setEventID.
 */
package com.obmebex.android.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeSlot {

    @SerializedName("EventID")
    @Expose
    private String eventID;
    /**
     * This is a primitive boolean, so a missing Multipletimeslot key reads as false.
     */
    @SerializedName("Multipletimeslot")
    @Expose
    private boolean multipletimeslot;
    @SerializedName("OwnTourTimeSlotId")
    @Expose
    private String ownTourTimeSlotId;
    @SerializedName("ResourceId")
    @Expose
    private String resourceId;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("SupplierTourOptionId")
    @Expose
    private String supplierTourOptionId;
    /**
     * The field name starts with a lowercase x while the getter is getXMLSupplier. Gson matches on
     * the SerializedName value, so the two names don't have to agree.
     */
    @SerializedName("XMLSupplier")
    @Expose
    private String xMLSupplier;
    /** The slot's start time as shown, e.g. "16:30". */
    @SerializedName("TimeSlot")
    @Expose
    private String timeSlot;

    /**
     * Gson can build instances through this no-argument constructor before it sets the fields.
     */
    public TimeSlot() {
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public boolean getMultipletimeslot() {
        return multipletimeslot;
    }

    public String getOwnTourTimeSlotId() {
        return ownTourTimeSlotId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierTourOptionId() {
        return supplierTourOptionId;
    }

    public String getXMLSupplier() {
        return xMLSupplier;
    }

    public String getTimeSlot() {
        return timeSlot;
    }
}

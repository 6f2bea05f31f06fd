/*
 * A Gson model of one voucher of a booking: its reference number, passenger, contact, passenger
 * counts, payment and visa details, currency data and its list of service bookings.
 * AdapterBookingDetailsNew titles a row with ComboName or PassengerName, converts each service
 * amount with LocalCurrency and LocalCurrencyFactor, and mails vouchers to Email.
 */
package com.obmebex.android.booking.setters;

import com.obmebex.android.cancelationpolicy.setters.CancellationPolicy;
import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterVoucher {

    /**
     * The passenger counts are ints, so a missing Adult, Children or Infant key reads as 0.
     */
    @SerializedName("Adult")
    @Expose
    private int adult;
    @SerializedName("BookingDate")
    @Expose
    private String bookingDate;
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("CancellationPolicy")
    @Expose
    private List<CancellationPolicy> cancellationPolicy;
    @SerializedName("Children")
    @Expose
    private int children;
    /**
     * A null or empty ComboName marks a plain voucher, and the adapter then titles the row with
     * the passenger name.
     */
    @SerializedName("ComboName")
    @Expose
    private String comboName;
    /**
     * A double, so a missing key reads as 0.0.
     */
    @SerializedName("CreditCardCharges")
    @Expose
    private double creditCardCharges;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Infant")
    @Expose
    private int infant;
    /**
     * Compared with "AED" ignoring case. For any other value, each service amount is divided by
     * LocalCurrencyFactor.
     */
    @SerializedName("LocalCurrency")
    @Expose
    private String localCurrency;
    /**
     * Boxed, so a missing key stays null, and the adapter unboxes it only for vouchers not in AED.
     * Example: a factor of 0.5 turns a total of 100 into 200.
     */
    @SerializedName("LocalCurrencyFactor")
    @Expose
    private Double localCurrencyFactor;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    /**
     * Kept as a string, as sent, and not parsed here.
     */
    @SerializedName("NoOfVisa")
    @Expose
    private String noOfVisa;
    @SerializedName("PassengerName")
    @Expose
    private String passengerName;
    @SerializedName("PaymentMethod")
    @Expose
    private String paymentMethod;
    @SerializedName("ProcessingTime")
    @Expose
    private String processingTime;
    @SerializedName("ProcessingType")
    @Expose
    private String processingType;
    /**
     * Shared by all service bookings of the voucher. The adapter passes it to the ticket, share,
     * zip, voucher, mail, issue and document actions.
     */
    @SerializedName("ReferenceNo")
    @Expose
    private String referenceNo;
    @SerializedName("ShoppingTransactionNumber")
    @Expose
    private String shoppingTransactionNumber;
    /**
     * Each entry becomes one service view. The adapter loops over it without a null check, so it
     * must be present.
     */
    @SerializedName("TourBookingList")
    @Expose
    private List<TourBookingList> tourBookingList;

    public int getAdult() {
        return adult;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public List<CancellationPolicy> getCancellationPolicy() {
        return cancellationPolicy;
    }

    public int getChildren() {
        return children;
    }

    public String getComboName() {
        return comboName;
    }

    public double getCreditCardCharges() {
        return creditCardCharges;
    }

    public String getEmail() {
        return email;
    }

    public int getInfant() {
        return infant;
    }

    public String getLocalCurrency() {
        return localCurrency;
    }

    public Double getLocalCurrencyFactor() {
        return localCurrencyFactor;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNoOfVisa() {
        return noOfVisa;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getProcessingTime() {
        return processingTime;
    }

    public String getProcessingType() {
        return processingType;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getShoppingTransactionNumber() {
        return shoppingTransactionNumber;
    }

    public List<TourBookingList> getTourBookingList() {
        return tourBookingList;
    }
}

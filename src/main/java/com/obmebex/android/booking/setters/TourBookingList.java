/*
 * A Gson model of one service inside a voucher: product and service names, status, travel and
 * check-out dates, amount, ticket data and ids. The adapter reads ServiceName for hotel and visa
 * handling and BookingStatus for the actions offered. It uses the ticket fields to pick the
 * download path and to decide whether cancel is still offered.
 */
package com.obmebex.android.booking.setters;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TourBookingList {

    @SerializedName("AgentVoucherNo")
    @Expose
    private String agentVoucherNo;
    @SerializedName("BarcodeType")
    @Expose
    private int barcodeType;
    /**
     * Kept as a string. The adapter parses it with Integer.valueOf for the ticket calls, so it
     * must hold a whole number.
     */
    @SerializedName("BookingId")
    @Expose
    private String bookingId;
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    /**
     * Read only for hotels, where it ends the stay shown after the travel date.
     */
    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;
    @SerializedName("ProductId")
    @Expose
    private Integer productId;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("Provider")
    @Expose
    private String provider;
    @SerializedName("RoomType")
    @Expose
    private String roomType;
    /**
     * Compared with "Hotel" and "Visa" ignoring case. It must be non-null, because the adapter
     * calls methods on it.
     */
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    /**
     * A double, so a missing key reads as 0.0. The adapter treats it as AED and converts it for
     * other currencies.
     */
    @SerializedName("TotalAmount")
    @Expose
    private double totalAmount;
    @SerializedName("TransferType")
    @Expose
    private String transferType;
    @SerializedName("TravelDate")
    @Expose
    private String travelDate;
    /**
     * Only passed on, with the issue-voucher action, to the activity's dialog.
     */
    @SerializedName("HideVoucher")
    @Expose
    private boolean hideVoucher;
    @SerializedName("TicketType")
    @Expose
    private String ticketType;
    /**
     * Boxed so it can be null. The adapter treats null as not downloaded.
     */
    @SerializedName("TicketDownloaded")
    @Expose
    private Integer ticketDownloaded;
    /**
     * Boxed, and passed as it is, possibly null, to the ticket, share and zip calls.
     */
    @SerializedName("ComboId")
    @Expose
    private Integer comboId;
    @SerializedName("TicketCountList")
    @Expose
    private List<TicketCountList> ticketCountList;

    public String getAgentVoucherNo() {
        return agentVoucherNo;
    }

    public int getBarcodeType() {
        return barcodeType;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProvider() {
        return provider;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getTransferType() {
        return transferType;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public boolean isHideVoucher() {
        return hideVoucher;
    }

    /** "1" single-use (asks before the first download), "2" or "3" downloadable at once; empty when no ticket is issued. */
    public String getTicketType() {
        return ticketType;
    }

    /** 1 once a single-use ticket has been downloaded. */
    public Integer getTicketDownloaded() {
        return ticketDownloaded;
    }

    public Integer getComboId() {
        return comboId;
    }

    public List<TicketCountList> getTicketCountList() {
        return ticketCountList;
    }
}

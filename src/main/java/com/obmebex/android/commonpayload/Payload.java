/*
 * Carries the body of one common-API request as a flat set of optional fields; a caller sets only
 * the fields its operation needs and hands the object to CommonPayload's setPayload. Gson writes
 * each field under its @SerializedName key, and with a default Gson, fields left null are left out
 * of the JSON. The class has setters only, so it is built to be sent, not read back. Cart,
 * passenger, item, hotel-search and service lists nest as JSON arrays, while ids and many flags go
 * out as strings.
 */
package com.obmebex.android.commonpayload;

import java.util.ArrayList;
import com.obmebex.android.shoppingcart.setters.HotelSearchlst;
import com.obmebex.android.shoppingcart.setters.ItemList;
import java.util.List;
import com.obmebex.android.passengerdetail.setters.LstPassenger;
import com.obmebex.android.shoppingcart.setters.LstShoppingCart;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload {

    @SerializedName("AgencyName")
    @Expose
    private String agencyName;
    @SerializedName("AgentCode")
    @Expose
    private String agentCode;
    @SerializedName("AgentId")
    @Expose
    private String agentId;
    @SerializedName("AgentVoucherNo")
    @Expose
    private String agentVoucherNo;
    /**
     * A boxed Boolean, so the key can be absent. setB2B takes a primitive, so once it has been
     * called the key is always written as true or false and can't be set back to null.
     */
    @SerializedName("B2B")
    @Expose
    private Boolean b2B;
    @SerializedName("BookingId")
    @Expose
    private String bookingId;
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    /**
     * CancelAll and CancellAll are two distinct JSON keys held in two fields. Setting one leaves
     * the other unset, so the caller must pick the key its operation reads.
     */
    @SerializedName("CancelAll")
    @Expose
    private String cancelAll;
    /**
     * CancelReson and CancellationReason are likewise separate keys; each is written only when its
     * own setter has run.
     */
    @SerializedName("CancelReson")
    @Expose
    private String cancelReson;
    @SerializedName("CancellAll")
    @Expose
    private String cancellAll;
    @SerializedName("CancellationReason")
    @Expose
    private String cancellationReason;
    /**
     * Cart, city, combo and country ids are held as text, so a numeric id must be turned into a
     * string first, as CheckoutActivity does with "" + id, and goes out quoted.
     */
    @SerializedName("CartId")
    @Expose
    private String cartId;
    @SerializedName("CityId")
    @Expose
    private String cityId;
    @SerializedName("ComboId")
    @Expose
    private String comboId;
    @SerializedName("ContactName")
    @Expose
    private String contactName;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("Couponcode")
    @Expose
    private String couponcode;
    /**
     * setCreditCardCharges boxes its primitive argument, so 2.5 is written as the JSON number 2.5;
     * leaving it unset drops the key.
     */
    @SerializedName("CreditCardCharges")
    @Expose
    private Double creditCardCharges;
    @SerializedName("CurrentDate")
    @Expose
    private String currentDate;
    @SerializedName("DeviceId")
    @Expose
    private String deviceId;
    @SerializedName("EmailId")
    @Expose
    private String emailId;
    @SerializedName("EmployeeId")
    @Expose
    private String employeeId;
    @SerializedName("GuestUserId")
    @Expose
    private String guestUserId;
    @SerializedName("HostCountry")
    @Expose
    private String hostCountry;
    @SerializedName("HostIp")
    @Expose
    private String hostIp;
    @SerializedName("HostUrl")
    @Expose
    private String hostUrl;
    /**
     * Each HotelSearchlst becomes a JSON object inside the HotelSearch array. The setter keeps the
     * caller's list itself, so changes made to that list before serialization show up in the
     * request.
     */
    @SerializedName("HotelSearch")
    @Expose
    private List<HotelSearchlst> hotelSearch;
    @SerializedName("Id")
    @Expose
    private String id;
    /**
     * IsB2C is a Boolean, but IsB2b below is a String: the first goes out as bare true or false,
     * the second as whatever text was set, quoted. The key IsB2b differs in case from
     * CommonPayload's IsB2B, so the two are separate keys.
     */
    @SerializedName("IsB2C")
    @Expose
    private Boolean isB2C;
    @SerializedName("IsB2b")
    @Expose
    private String isB2b;
    @SerializedName("IsBothB2BB2C")
    @Expose
    private String isBothB2BB2C;
    @SerializedName("IsCardApply")
    @Expose
    private String isCardApply;
    /**
     * Boxed like B2B: absent until setIsCombo runs, then always a JSON boolean.
     */
    @SerializedName("IsCombo")
    @Expose
    private Boolean isCombo;
    @SerializedName("IsDownloadVoucher")
    @Expose
    private String isDownloadVoucher;
    /**
     * Its setter sits at the end of the class; the value is text, so "true" is written as a quoted
     * string, not as a JSON boolean.
     */
    @SerializedName("IsHotel")
    @Expose
    private String isHotel;
    @SerializedName("IsVouchered")
    @Expose
    private String isVouchered;
    /**
     * Each ItemList is written as a nested object in the ItemList array.
     */
    @SerializedName("ItemList")
    @Expose
    private ArrayList<ItemList> itemList;
    @SerializedName("LocalCurrency")
    @Expose
    private String localCurrency;
    @SerializedName("LocalCurrencyFactor")
    @Expose
    private String localCurrencyFactor;
    /**
     * These four keys hold plain text, so whatever is set is written as one quoted JSON string,
     * not as a nested array.
     */
    @SerializedName("LstHotelAllocation")
    @Expose
    private String lstHotelAllocation;
    @SerializedName("LstHotelCancel")
    @Expose
    private String lstHotelCancel;
    /**
     * Each LstPassenger becomes one object of the LstPassenger array; an empty list is written as
     * [], while an unset list drops the key.
     */
    @SerializedName("LstPassenger")
    @Expose
    private ArrayList<LstPassenger> lstPassenger;
    @SerializedName("LstRoomRateDetails")
    @Expose
    private String lstRoomRateDetails;
    @SerializedName("LstShoppingCart")
    @Expose
    private ArrayList<LstShoppingCart> lstShoppingCart;
    @SerializedName("LstTimeSlot")
    @Expose
    private String lstTimeSlot;
    @SerializedName("NoPrice")
    @Expose
    private String noPrice;
    @SerializedName("OfferCode")
    @Expose
    private String offerCode;
    /**
     * An Integer that setOfferType fills from an int, so once set it always appears as a whole
     * JSON number.
     */
    @SerializedName("OfferType")
    @Expose
    private Integer offerType;
    @SerializedName("ParentId")
    @Expose
    private String parentId;
    @SerializedName("PayId")
    @Expose
    private String payId;
    @SerializedName("PaymentGatewayId")
    @Expose
    private String paymentGatewayId;
    @SerializedName("PaymentType")
    @Expose
    private String paymentType;
    @SerializedName("PaymentTypeId")
    @Expose
    private String paymentTypeId;
    @SerializedName("PaymentTypeName")
    @Expose
    private String paymentTypeName;
    /**
     * A Double filled from a primitive; 12.5 goes out as 12.5.
     */
    @SerializedName("Percentage")
    @Expose
    private Double percentage;
    /**
     * PrimaryMailId, EmailId and ToMailId are three independent keys; setting one fills none of
     * the others.
     */
    @SerializedName("PrimaryMailId")
    @Expose
    private String primaryMailId;
    @SerializedName("PrimaryMobileNo")
    @Expose
    private String primaryMobileNo;
    @SerializedName("ProductId")
    @Expose
    private String productId;
    @SerializedName("Proforma")
    @Expose
    private Boolean proforma;
    @SerializedName("Provider")
    @Expose
    private String provider;
    @SerializedName("RateCategoryId")
    @Expose
    private String rateCategoryId;
    /**
     * RefNo, RefereceNo and ReferenceNo are three distinct keys as written; each is sent only when
     * its own setter has run.
     */
    @SerializedName("RefNo")
    @Expose
    private String refNo;
    @SerializedName("RefereceNo")
    @Expose
    private String refereceNo;
    @SerializedName("ReferenceNo")
    @Expose
    private String referenceNo;
    @SerializedName("ServiceId")
    @Expose
    private String serviceId;
    /**
     * Each Service is written as an object inside the ServiceList array.
     */
    @SerializedName("ServiceList")
    @Expose
    private List<Service> serviceList;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("ShoppingTransNo")
    @Expose
    private String shoppingTransNo;
    @SerializedName("SubAgent")
    @Expose
    private Boolean subAgent;
    @SerializedName("SubUserId")
    @Expose
    private String subUserId;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("TicketType")
    @Expose
    private String ticketType;
    @SerializedName("ToMailId")
    @Expose
    private String toMailId;
    /**
     * A Double that setTotalAmount fills from a primitive, so an amount such as 150.0 goes out as
     * a JSON number.
     */
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    /**
     * JSON keys are case-sensitive, so TourID and TourId are two keys; the Java fields tourID and
     * tourId likewise differ only in case.
     */
    @SerializedName("TourID")
    @Expose
    private String tourID;
    @SerializedName("TourId")
    @Expose
    private String tourId;
    /**
     * Boxed so it can be absent; the int setter means it can't be set back to null.
     */
    @SerializedName("TourOptionId")
    @Expose
    private Integer tourOptionId;
    @SerializedName("TourTypeId")
    @Expose
    private String tourTypeId;
    @SerializedName("Url")
    @Expose
    private String url;
    @SerializedName("UserCartId")
    @Expose
    private String userCartId;
    /**
     * UserEmergency1 and UserEmergency2 are separate text keys, each written only once set.
     */
    @SerializedName("UserEmergency1")
    @Expose
    private String userEmergency1;
    @SerializedName("UserEmergency2")
    @Expose
    private String userEmergency2;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("VoucherLogoUrl")
    @Expose
    private String voucherLogoUrl;
    @SerializedName("VoucherNo")
    @Expose
    private String voucherNo;

    /**
     * Each setter only stores its argument, with no checks and no copy, so a null argument leaves
     * the key out, as if the setter had never run.
     */
    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAgentVoucherNo(String agentVoucherNo) {
        this.agentVoucherNo = agentVoucherNo;
    }

    /**
     * Autoboxes the primitive, so the field, and with it the key, can no longer be null after this
     * call.
     */
    public void setB2B(boolean b2B) {
        this.b2B = b2B;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setCancelAll(String cancelAll) {
        this.cancelAll = cancelAll;
    }

    public void setCancelReson(String cancelReson) {
        this.cancelReson = cancelReson;
    }

    public void setCancellAll(String cancellAll) {
        this.cancellAll = cancellAll;
    }

    public void setCancellationReason(String cancellationReason) {
        this.cancellationReason = cancellationReason;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public void setCreditCardCharges(double creditCardCharges) {
        this.creditCardCharges = creditCardCharges;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setGuestUserId(String guestUserId) {
        this.guestUserId = guestUserId;
    }

    public void setHostCountry(String hostCountry) {
        this.hostCountry = hostCountry;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public void setHotelSearch(List<HotelSearchlst> hotelSearch) {
        this.hotelSearch = hotelSearch;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Takes a primitive boolean like setB2B; once called, IsB2C is always present.
     */
    public void setIsB2C(boolean isB2C) {
        this.isB2C = isB2C;
    }

    public void setIsB2b(String isB2b) {
        this.isB2b = isB2b;
    }

    public void setIsBothB2BB2C(String isBothB2BB2C) {
        this.isBothB2BB2C = isBothB2BB2C;
    }

    public void setIsCardApply(String isCardApply) {
        this.isCardApply = isCardApply;
    }

    public void setIsCombo(boolean isCombo) {
        this.isCombo = isCombo;
    }

    public void setIsDownloadVoucher(String isDownloadVoucher) {
        this.isDownloadVoucher = isDownloadVoucher;
    }

    public void setIsVouchered(String isVouchered) {
        this.isVouchered = isVouchered;
    }

    /**
     * Stores the list reference as given; later edits to that list change what gets sent.
     */
    public void setItemList(ArrayList<ItemList> itemList) {
        this.itemList = itemList;
    }

    public void setLocalCurrency(String localCurrency) {
        this.localCurrency = localCurrency;
    }

    public void setLocalCurrencyFactor(String localCurrencyFactor) {
        this.localCurrencyFactor = localCurrencyFactor;
    }

    public void setLstHotelAllocation(String lstHotelAllocation) {
        this.lstHotelAllocation = lstHotelAllocation;
    }

    public void setLstHotelCancel(String lstHotelCancel) {
        this.lstHotelCancel = lstHotelCancel;
    }

    public void setLstPassenger(ArrayList<LstPassenger> lstPassenger) {
        this.lstPassenger = lstPassenger;
    }

    public void setLstRoomRateDetails(String lstRoomRateDetails) {
        this.lstRoomRateDetails = lstRoomRateDetails;
    }

    public void setLstShoppingCart(ArrayList<LstShoppingCart> lstShoppingCart) {
        this.lstShoppingCart = lstShoppingCart;
    }

    public void setLstTimeSlot(String lstTimeSlot) {
        this.lstTimeSlot = lstTimeSlot;
    }

    public void setNoPrice(String noPrice) {
        this.noPrice = noPrice;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    /**
     * The int is boxed into the Integer field, so 0 is written as 0 rather than omitted.
     */
    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPaymentGatewayId(String paymentGatewayId) {
        this.paymentGatewayId = paymentGatewayId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setPrimaryMailId(String primaryMailId) {
        this.primaryMailId = primaryMailId;
    }

    public void setPrimaryMobileNo(String primaryMobileNo) {
        this.primaryMobileNo = primaryMobileNo;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProforma(boolean proforma) {
        this.proforma = proforma;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setRateCategoryId(String rateCategoryId) {
        this.rateCategoryId = rateCategoryId;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setRefereceNo(String refereceNo) {
        this.refereceNo = refereceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceList(List<Service> serviceList) {
        this.serviceList = serviceList;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setShoppingTransNo(String shoppingTransNo) {
        this.shoppingTransNo = shoppingTransNo;
    }

    public void setSubAgent(boolean subAgent) {
        this.subAgent = subAgent;
    }

    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setToMailId(String toMailId) {
        this.toMailId = toMailId;
    }

    /**
     * Boxes the primitive; a total of 0.0 is still written, unlike an unset total, which is left
     * out.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTourID(String tourID) {
        this.tourID = tourID;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    /**
     * Like setOfferType, this turns an absent key into a written number.
     */
    public void setTourOptionId(int tourOptionId) {
        this.tourOptionId = tourOptionId;
    }

    public void setTourTypeId(String tourTypeId) {
        this.tourTypeId = tourTypeId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserCartId(String userCartId) {
        this.userCartId = userCartId;
    }

    public void setUserEmergency1(String userEmergency1) {
        this.userEmergency1 = userEmergency1;
    }

    public void setUserEmergency2(String userEmergency2) {
        this.userEmergency2 = userEmergency2;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVoucherLogoUrl(String voucherLogoUrl) {
        this.voucherLogoUrl = voucherLogoUrl;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    /**
     * Fills the IsHotel text key declared among the flags above; for example, "false" is sent as a
     * quoted string.
     */
    public void setIsHotel(String isHotel) {
        this.isHotel = isHotel;
    }
}

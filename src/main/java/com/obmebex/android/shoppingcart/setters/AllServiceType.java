/*
 * Maps one service line of a cart reply onto Java fields through Gson. Each field's
 * @SerializedName key names the JSON key read into it, and Gson sets the private fields directly,
 * so the getters return the values exactly as parsed. Only cartIndexItemList has a setter, making
 * it the one field callers can replace after parsing. Keys missing from the reply leave primitive
 * fields at 0 or false and object fields at null.
 */
package com.obmebex.android.shoppingcart.setters;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllServiceType {

    @SerializedName("A")
    @Expose
    private String a;
    /**
     * Rates and totals that arrive as text, such as AdultRate, Discount, SubTotal and Total, are
     * kept as strings, so a caller that needs a number parses them itself.
     */
    @SerializedName("AdultRate")
    @Expose
    private String adultRate;
    /**
     * A Double, so a missing AgentBuyingPrice stays null, and unboxing it into a double throws
     * NullPointerException.
     */
    @SerializedName("AgentBuyingPrice")
    @Expose
    private Double agentBuyingPrice;
    @SerializedName("BarcodeType")
    @Expose
    private String barcodeType;
    @SerializedName("BaseAdultRate")
    @Expose
    private String baseAdultRate;
    @SerializedName("BaseChildRate")
    @Expose
    private String baseChildRate;
    /**
     * BaseServiceTotal is text while ServiceTotal is a double; the two are read independently.
     */
    @SerializedName("BaseServiceTotal")
    @Expose
    private String baseServiceTotal;
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("C")
    @Expose
    private String c;
    /**
     * Like CouponList, this is null rather than empty when the key is absent.
     */
    @SerializedName("CartIndexItemList")
    @Expose
    private List<CartIndexItem> cartIndexItemList;
    /**
     * Dates arrive twice, as CheckInDate/CheckOutDate and as StrCheckInDate/StrCheckOutDate, and
     * both pairs are kept as the strings received.
     */
    @SerializedName("CheckInDate")
    @Expose
    private String checkInDate;
    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;
    @SerializedName("ChildRate")
    @Expose
    private String childRate;
    @SerializedName("CityId")
    @Expose
    private String cityId;
    /**
     * Boxed like PackageId, UserCartId and LogicalFlag, so an absent value is null rather than 0.
     */
    @SerializedName("ComboId")
    @Expose
    private Integer comboId;
    @SerializedName("ComboName")
    @Expose
    private String comboName;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("CouponList")
    @Expose
    private List<CouponList> couponList;
    @SerializedName("DeviceId")
    @Expose
    private String deviceId;
    @SerializedName("Discount")
    @Expose
    private String discount;
    @SerializedName("EntryDate")
    @Expose
    private String entryDate;
    /**
     * An int, so a reply without ExpressVisa reads as 0.
     */
    @SerializedName("ExpressVisa")
    @Expose
    private int expressVisa;
    @SerializedName("GuestUser")
    @Expose
    private String guestUser;
    @SerializedName("GuestUserId")
    @Expose
    private String guestUserId;
    @SerializedName("HotelCity")
    @Expose
    private String hotelCity;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    @SerializedName("Infant")
    @Expose
    private String infant;
    /**
     * Holds JSON text as a plain string; its content is not parsed here.
     */
    @SerializedName("JsonDataForHotel")
    @Expose
    private String jsonDataForHotel;
    @SerializedName("LivingId")
    @Expose
    private String livingId;
    @SerializedName("LogicalFlag")
    @Expose
    private Integer logicalFlag;
    @SerializedName("MappingId")
    @Expose
    private String mappingId;
    /**
     * Defaults to false when the key is missing.
     */
    @SerializedName("Multipletimeslot")
    @Expose
    private boolean multipletimeslot;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    /**
     * The numbers of adults and children are ints that default to 0, while Infant is a string.
     */
    @SerializedName("NoOfAdults")
    @Expose
    private int noOfAdults;
    @SerializedName("NoOfChild")
    @Expose
    private int noOfChild;
    /**
     * The number of nights is a string, not an int.
     */
    @SerializedName("NoofNights")
    @Expose
    private String noofNights;
    @SerializedName("PackageId")
    @Expose
    private Integer packageId;
    @SerializedName("PackageName")
    @Expose
    private String packageName;
    @SerializedName("PackageRoomNo")
    @Expose
    private String packageRoomNo;
    @SerializedName("Percentage")
    @Expose
    private String percentage;
    @SerializedName("PickUpPoint")
    @Expose
    private String pickUpPoint;
    @SerializedName("ProductType")
    @Expose
    private String productType;
    @SerializedName("Provider")
    @Expose
    private String provider;
    @SerializedName("ServiceId")
    @Expose
    private String serviceId;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    /**
     * A primitive double, so it is 0.0 when the key is absent, unlike the nullable buying prices.
     */
    @SerializedName("ServiceTotal")
    @Expose
    private double serviceTotal;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    @SerializedName("StrCheckInDate")
    @Expose
    private String strCheckInDate;
    @SerializedName("StrCheckOutDate")
    @Expose
    private String strCheckOutDate;
    /**
     * Nullable, like AgentBuyingPrice.
     */
    @SerializedName("SubAgentBuyingPrice")
    @Expose
    private Double subAgentBuyingPrice;
    @SerializedName("SubTotal")
    @Expose
    private String subTotal;
    @SerializedName("Total")
    @Expose
    private String total;
    @SerializedName("TourDuration")
    @Expose
    private String tourDuration;
    @SerializedName("TourLanguage")
    @Expose
    private String tourLanguage;
    @SerializedName("TourOption")
    @Expose
    private String tourOption;
    /**
     * An int, so a missing option id reads as 0 and cannot be told apart from a real 0.
     */
    @SerializedName("TourOptionId")
    @Expose
    private int tourOptionId;
    @SerializedName("TourStartTime")
    @Expose
    private String tourStartTime;
    @SerializedName("TourStatus")
    @Expose
    private String tourStatus;
    /**
     * Nullable; concatenating a null id into a string gives the text "null".
     */
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    @SerializedName("VisaOptionId")
    @Expose
    private String visaOptionId;
    @SerializedName("VisaReqFor")
    @Expose
    private String visaReqFor;
    /**
     * The field names start with a lowercase x, while the JSON keys are XMLCityId and XMLHotelId.
     */
    @SerializedName("XMLCityId")
    @Expose
    private String xMLCityId;
    @SerializedName("XMLHotelId")
    @Expose
    private String xMLHotelId;

    /**
     * Each getter returns its field unchanged, with no conversion or default.
     */
    public String getA() {
        return a;
    }

    public String getAdultRate() {
        return adultRate;
    }

    public Double getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    public String getBarcodeType() {
        return barcodeType;
    }

    public String getBaseAdultRate() {
        return baseAdultRate;
    }

    public String getBaseChildRate() {
        return baseChildRate;
    }

    public String getBaseServiceTotal() {
        return baseServiceTotal;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getC() {
        return c;
    }

    public List<CartIndexItem> getCartIndexItemList() {
        return cartIndexItemList;
    }

    /**
     * Replaces the whole list reference, and no copy is made.
     */
    public void setCartIndexItemList(List<CartIndexItem> cartIndexItemList) {
        this.cartIndexItemList = cartIndexItemList;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getChildRate() {
        return childRate;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * May return null. Between two Integer results, == compares object identity while equals
     * compares values.
     */
    public Integer getComboId() {
        return comboId;
    }

    public String getComboName() {
        return comboName;
    }

    public String getCountryId() {
        return countryId;
    }

    public List<CouponList> getCouponList() {
        return couponList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public int getExpressVisa() {
        return expressVisa;
    }

    public String getGuestUser() {
        return guestUser;
    }

    public String getGuestUserId() {
        return guestUserId;
    }

    public String getHotelCity() {
        return hotelCity;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getInfant() {
        return infant;
    }

    public String getJsonDataForHotel() {
        return jsonDataForHotel;
    }

    public String getLivingId() {
        return livingId;
    }

    public Integer getLogicalFlag() {
        return logicalFlag;
    }

    public String getMappingId() {
        return mappingId;
    }

    /**
     * A boolean getter that uses a get prefix.
     */
    public boolean getMultipletimeslot() {
        return multipletimeslot;
    }

    public String getNationality() {
        return nationality;
    }

    public int getNoOfAdults() {
        return noOfAdults;
    }

    public int getNoOfChild() {
        return noOfChild;
    }

    public String getNoofNights() {
        return noofNights;
    }

    /**
     * Returns null when the reply had no PackageId, and assigning that to an int throws
     * NullPointerException.
     */
    public Integer getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageRoomNo() {
        return packageRoomNo;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getPickUpPoint() {
        return pickUpPoint;
    }

    public String getProductType() {
        return productType;
    }

    public String getProvider() {
        return provider;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Never null; it is 0.0 when the key was absent.
     */
    public double getServiceTotal() {
        return serviceTotal;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStrCheckInDate() {
        return strCheckInDate;
    }

    public String getStrCheckOutDate() {
        return strCheckOutDate;
    }

    public Double getSubAgentBuyingPrice() {
        return subAgentBuyingPrice;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public String getTotal() {
        return total;
    }

    public String getTourDuration() {
        return tourDuration;
    }

    public String getTourLanguage() {
        return tourLanguage;
    }

    public String getTourOption() {
        return tourOption;
    }

    public int getTourOptionId() {
        return tourOptionId;
    }

    public String getTourStartTime() {
        return tourStartTime;
    }

    public String getTourStatus() {
        return tourStatus;
    }

    /**
     * Follows the same null rule as getPackageId.
     */
    public Integer getUserCartId() {
        return userCartId;
    }

    public String getVisaOptionId() {
        return visaOptionId;
    }

    public String getVisaReqFor() {
        return visaReqFor;
    }

    public String getXMLCityId() {
        return xMLCityId;
    }

    /**
     * Returns the XMLHotelId value that was read into xMLHotelId.
     */
    public String getXMLHotelId() {
        return xMLHotelId;
    }
}

/*
 * Holds the fields for one visa document upload: the file content as a string, the file name, the
 * customer's name, nationality and passport number, a country id, reference and booking ids, a
 * passport flag and an integer status. Each field is read and written only through its getter and
 * setter pair, and the class does no checks or conversion of its own. A new instance starts with
 * null strings, false for the flag and 0 for the status.
 */
package com.obmebex.android.visamodule.visauploaddocument;

public class PayloadVisaDocuments {

    private String ByteString;
    private String CountryId;
    private String CustomerName;
    private String FileName;
    private String Nationality;
    private String PassportNo;
    private String RefNo;
    private String BookingId;
    /**
     * Unlike the private fields, this one is package-private. Its accessors are isPassport() and
     * setPassport(), so under JavaBeans naming the boolean property is called "passport".
     */
    boolean isPassport;
    /**
     * Stays 0 until setStatus is called, because the class sets no other starting value.
     */
    int Status;

    public boolean isPassport() {
        return isPassport;
    }

    public void setPassport(boolean passport) {
        isPassport = passport;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getByteString() {
        return ByteString;
    }

    public void setByteString(String byteString) {
        ByteString = byteString;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getPassportNo() {
        return PassportNo;
    }

    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }
}

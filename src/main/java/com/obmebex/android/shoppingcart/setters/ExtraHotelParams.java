/*
 * Holds a set of hotel parameters, all kept as strings, which Gson fills from JSON by reflection.
 * There are no setters, so the values come only from deserialization and are read back through
 * getters. Every key here also appears in ItemList with the same spelling, so each value can be
 * passed to the ItemList setter for the same key without conversion.
 */
package com.obmebex.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtraHotelParams {

    /**
     * Gson matches keys case-sensitively, so "SHRUI" and "XMLHotelId" must match the JSON exactly;
     * the getters getsHRUI and getxMLHotelId keep the fields' lower-case first letter.
     */
    @SerializedName("SHRUI")
    @Expose
    private String sHRUI;
    @SerializedName("XMLHotelId")
    @Expose
    private String xMLHotelId;
    @SerializedName("AvailableToken")
    @Expose
    private String availableToken;
    @SerializedName("Board")
    @Expose
    private String board;
    @SerializedName("BoardType")
    @Expose
    private String boardType;
    @SerializedName("Characteristic")
    @Expose
    private String characteristic;
    @SerializedName("CityCode")
    @Expose
    private String cityCode;
    @SerializedName("ContractName")
    @Expose
    private String contractName;
    @SerializedName("EchoToken")
    @Expose
    private String echoToken;
    @SerializedName("Ispackage")
    @Expose
    private String ispackage;
    @SerializedName("OfficeId")
    @Expose
    private String officeId;
    @SerializedName("RoomTypeCode")
    @Expose
    private String roomTypeCode;
    /**
     * The room price is kept as text, so any arithmetic needs the caller to parse it first and to
     * handle null when the key is absent.
     */
    @SerializedName("Roomprice")
    @Expose
    private String roomprice;
    @SerializedName("SessionId")
    @Expose
    private String sessionId;
    @SerializedName("ShortName")
    @Expose
    private String shortName;
    @SerializedName("Type")
    @Expose
    private String type;

    public String getAvailableToken() {
        return availableToken;
    }

    public String getBoard() {
        return board;
    }

    public String getBoardType() {
        return boardType;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getContractName() {
        return contractName;
    }

    public String getEchoToken() {
        return echoToken;
    }

    public String getIspackage() {
        return ispackage;
    }

    public String getOfficeId() {
        return officeId;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public String getRoomprice() {
        return roomprice;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getShortName() {
        return shortName;
    }

    public String getType() {
        return type;
    }

    public String getsHRUI() {
        return sHRUI;
    }

    public String getxMLHotelId() {
        return xMLHotelId;
    }
}

package com.obmebex.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DrawerItem {

    @SerializedName("ImgResID")
    @Expose
    private int imgResID;
    @SerializedName("ItemName")
    @Expose
    private String itemName;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Spinner")
    @Expose
    private boolean spinner;

    public DrawerItem(String title) {
    }

    public DrawerItem(String itemName, int imgResID) {
    }

    public int getImgResID() {
        return imgResID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSpinner() {
        return spinner;
    }
}

package com.obmebex.android;


public class DrawerItem {

    private int imgResID;
    private String itemName;
    private String title;
    private boolean spinner;

    public DrawerItem(String title) {
        this.title = title;
    }

    public DrawerItem(String itemName, int imgResID) {
        this.itemName = itemName;
        this.imgResID = imgResID;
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

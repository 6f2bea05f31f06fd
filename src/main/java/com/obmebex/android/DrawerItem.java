package com.obmebex.android;


public class DrawerItem {

    private int imgResID;
    private String itemName;
    private String title;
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

/*
 * Plain holder for one drop-down menu entry's id, image resource and text, which are read only
 * through getters after construction.
 */
package com.huawei.cit.widget.toolbar;

public class CITMenuItem {
    String itemId;
    /**
     * This stays 0 when a constructor without an image id is used, and the popup adapter hides the
     * icon when it is 0.
     */
    int itemImageId;
    String itemText;

    public CITMenuItem(String itemText) {
        this.itemText = itemText;
    }

    public CITMenuItem(String itemId, int itemImageId, String itemText) {
        this.itemId = itemId;
        this.itemImageId = itemImageId;
        this.itemText = itemText;
    }

    public CITMenuItem(String itemId, String itemText) {
        this.itemId = itemId;
        this.itemText = itemText;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemImageId() {
        return itemImageId;
    }

    public String getItemText() {
        return itemText;
    }
}

/*
 * Pairs a display title with an integer icon id; both are set by the constructor, can be replaced
 * through setters, and are never validated.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans;

public class ChildDevice {
    private String title;
    private int mainIconId;
    public ChildDevice(String title, int mainIconId) {
        this.title = title;
        this.mainIconId = mainIconId;
    }

    public int getMainIconId() {
        return mainIconId;
    }

    public String getTitle() {
        return title;
    }

    public void setMainIconId(int mainIconId) {
        this.mainIconId = mainIconId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

package com.huawei.atomicwidget.popwindow;

/**
 * MenuItem
 *
 */
public class MenuItem {
    /**
     * The icon is a drawable resource id. The adapter shows it only when it is greater than zero.
     * The id is not set by the constructor and stays null until setId.
     */
    private int icon;
    private String string;
    private String id;

    /**
     * construction of use
     *
     * @param icon   menu icon
     * @param string menu text
     */
    public MenuItem(int icon, String string) {
        this.icon = icon;
        this.string = string;
    }

    /**
     * get icon
     *
     * @return icon
     */
    public int getIcon() {
        return icon;
    }

    /**
     * get string
     *
     * @return string
     */
    public String getString() {
        return string;
    }

    /**
     * getId
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * setIcon
     *
     * @param icon int
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * setString
     *
     * @param string string
     */
    public void setString(String string) {
        this.string = string;
    }

    /**
     * setId
     *
     * @param id string
     */
    public void setId(String id) {
        this.id = id;
    }
}

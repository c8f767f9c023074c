/*
 * Pairs a tab's display name with the array of file extensions that tab accepts. Gson maps both
 * from the JSON keys tab_name and tab_type. The array is stored and returned as the same
 * reference, so callers share it.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述：每个Tab对应的名称和支持的文件后缀名
 *
 */
public class PhxTabNameAndType {
    /**
     * Tab名称
     */
    @SerializedName("tab_name")
    private String tabName;
    /**
     * Tab对应的文件后缀的数组
     */
    @SerializedName("tab_type")
    private String[] tabType;

    public PhxTabNameAndType(String tabName, String[] tabType) {
        this.tabName = tabName;
        this.tabType = tabType;
    }

    public String getTabName() {
        return tabName;
    }

    public String[] getTabType() {
        return tabType;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabType(String[] tabType) {
        this.tabType = tabType;
    }
}

/*
 * Group bean extending BaseBean with a list of child beans, read from the JSON key child through
 * Gson, and an isSelectAll flag that has no SerializedName annotation.
 */
package com.huawei.wp.commonui.filter.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 组信息
 *
 */
public class GroupInfo extends BaseBean {
    /**
     * isSelect
     */
    public boolean isSelectAll = false;

    /**
     * childs集合
     */
    @SerializedName("child")
    public ArrayList<BaseBean> child = new ArrayList<>();

    /**
     * getChilds
     *
     * @return ArrayList
     */
    public ArrayList<BaseBean> getChild() {
        // Returns the stored list itself, so a caller's changes show in this group.
        return child;
    }

    /**
     * getIsSelect
     *
     * @return boolean
     */
    public boolean isSelectAll() {
        return isSelectAll;
    }

    /**
     * setChilds
     *
     * @param child 儿子
     */
    public void setChild(ArrayList<BaseBean> child) {
        // Replaces the list reference; the passed list is kept, not copied.
        this.child = child;
    }

    /**
     * setIsSelect
     *
     * @param isSelect boolean
     */
    public void setSelectAll(boolean isSelect) {
        this.isSelectAll = isSelect;
    }
}

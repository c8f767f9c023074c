/*
 * Group bean built on NewBaseBean that holds child beans, read from the JSON key child through
 * Gson, and a selectCount number that callers set and read.
 */
package com.huawei.wp.commonui.filter.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 组信息
 */
public class NewGroupInfo extends NewBaseBean {
    /**
     * Count
     */
    public int selectCount = 0;

    /**
     * childs集合
     */
    @SerializedName("child")
    public ArrayList<NewBaseBean> child = new ArrayList<>();

    /**
     * getChilds
     *
     * @return ArrayList
     */
    public ArrayList<NewBaseBean> getChild() {
        // Returns the stored list itself rather than a copy.
        return child;
    }

    public int getSelectCount() {
        return selectCount;
    }

    /**
     * setChilds
     *
     * @param child ArrayList
     */
    public void setChild(ArrayList<NewBaseBean> child) {
        this.child = child;
    }

    /**
     * Stored as given, with no check against the size of child.
     */
    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}

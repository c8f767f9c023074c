/*
 * Serializable list entry that is either a section header carrying a title string or an item
 * carrying a payload of type T; subclasses supply the concrete type.
 */
package com.huawei.cit.widget.adapter.base.entity;

import java.io.Serializable;

public abstract class SectionEntity<T> implements Serializable {

    private static final long serialVersionUID = 8772800741938062467L;
    private boolean isHeader;

    private String header;
    private T t;

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }

    /**
     * The payload stays null here; passing false gives an entry with neither a header flag nor a
     * payload.
     */
    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    /**
     * 设置是否为标题项
     */
    public void setHeader(boolean isHeader) {
        // Only flips the flag; header text and payload keep their values.
        this.isHeader = isHeader;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    public T getT() {
        return t;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setT(T t) {
        this.t = t;
    }
}

/*
 * Holds presale introduction data for one product: names, an introduction, a thumbnail, a list of
 * detail strings, and the deatailLink flag.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 售前介绍数据
 *
 */
public class PresaleIntroduction {
    private String introduction;
    private String productName;
    private String name;
    private String thumbnail;
    private boolean deatailLink;
    /**
     * Starts as an empty list, so getDetails is non-null until setDetails stores null; getDetails
     * returns this same list, not a copy.
     */
    private List<String> details = new ArrayList<>();

    public List<String> getDetails() {
        return details;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public String getProductName() {
        return productName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isDeatailLink() {
        return deatailLink;
    }

    public void setDeatailLink(boolean deatailLink) {
        this.deatailLink = deatailLink;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through getDetails.
     */
    public void setDetails(List<String> details) {
        this.details = details;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}

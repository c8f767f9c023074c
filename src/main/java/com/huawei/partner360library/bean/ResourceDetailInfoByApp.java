/*
 * Read-only holder for one app's resource. Nothing here sets any field, so each getter returns
 * null until the object is filled from outside.
 */
package com.huawei.partner360library.bean;

import java.util.List;

/**
 * A resource of an app on the old resource page.
 */
public class ResourceDetailInfoByApp {
    private String name;

    private String nameen;

    private String icon;

    private String descriptionCn;

    private String descriptionEn;

    /**
     * Both keyword lists come back exactly as stored, possibly null, and are never defaulted to
     * empty.
     */
    private List<String> keyword;

    private List<String> keywordEn;

    public String getName() {
        return name;
    }

    public String getNameen() {
        return nameen;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescriptionCn() {
        return descriptionCn;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public List<String> getKeywordEn() {
        return keywordEn;
    }
}

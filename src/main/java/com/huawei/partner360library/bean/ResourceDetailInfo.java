/*
 * Read-only resource holder with no setters. Until it is filled from outside, the strings and
 * keyword lists read null and type reads 0, so callers must handle null lists.
 */
package com.huawei.partner360library.bean;

import java.util.List;

/**
 * A resource of the old product and folder pages.
 */
public class ResourceDetailInfo {
    private String uuId;

    private String name;

    private String nameen;

    private String icon;

    private String path;

    private String content;

    /**
     * A plain int with no range check or named values here.
     */
    private int type;

    private List<String> keyword;

    private List<String> keywordEn;

    public String getUuId() {
        return uuId;
    }

    public String getName() {
        return name;
    }

    public String getNameen() {
        return nameen;
    }

    public String getIcon() {
        return icon;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public List<String> getKeywordEn() {
        return keywordEn;
    }
}

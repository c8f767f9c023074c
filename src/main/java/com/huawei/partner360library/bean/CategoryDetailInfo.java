/*
 * Read-only category holder with no setters. Until it is filled from outside, id reads 0 and the
 * three strings read null.
 */
package com.huawei.partner360library.bean;

/**
 * A category of the old front page.
 */
public class CategoryDetailInfo {
    private int id;

    private String nameCn;

    private String nameEn;

    private String logoUrlCn;

    public int getId() {
        return id;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getLogoUrlCn() {
        return logoUrlCn;
    }
}

package com.huawei.partner360library.bean;

/**
 * A recommended resource of the old front page; its keywords come comma-separated.
 */
public class RecommendDetailInfo {
    private String nameCn;

    private String nameEn;

    private String thumbnailCn;

    private String keywordCn;

    private String keywordEn;

    public String getNameCn() {
        return nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getThumbnailCn() {
        return thumbnailCn;
    }

    public String getKeywordCn() {
        return keywordCn;
    }

    public String getKeywordEn() {
        return keywordEn;
    }
}

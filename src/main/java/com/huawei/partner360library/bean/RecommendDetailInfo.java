package com.huawei.partner360library.bean;

import java.util.List;

/**
 * A recommended resource of the old front page.
 */
public class RecommendDetailInfo {
    private String nameCn;

    private String nameEn;

    private String thumbnailCn;

    private List<String> keywordCn;

    private List<String> keywordEn;

    public String getNameCn() {
        return nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getThumbnailCn() {
        return thumbnailCn;
    }

    public List<String> getKeywordCn() {
        return keywordCn;
    }

    public List<String> getKeywordEn() {
        return keywordEn;
    }
}

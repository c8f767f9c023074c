package com.huawei.partner360library.bean;

/**
 * A banner of the old front page.
 */
public class BannerDetailInfo {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}

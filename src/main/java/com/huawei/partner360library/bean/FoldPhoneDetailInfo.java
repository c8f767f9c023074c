package com.huawei.partner360library.bean;

/**
 * A foldable phone model, known by the prefix of its model name.
 */
public class FoldPhoneDetailInfo {
    private String modelPrefix;

    public String getModelPrefix() {
        return modelPrefix;
    }
}

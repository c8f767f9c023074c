package com.huawei.partner360library.bean;

/**
 * A tenant (shop) of the old shop list.
 */
public class TenantInfo {
    private int id;

    private String bigLogoUrl;

    public int getId() {
        return id;
    }

    public String getBigLogoUrl() {
        return bigLogoUrl;
    }
}

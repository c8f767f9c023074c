package com.huawei.cbg.phoenix.push;

/**
 * Result of a push token call: the token (empty after it was deleted).
 */
public class PhxPushResponse {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

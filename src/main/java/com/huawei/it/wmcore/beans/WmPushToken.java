package com.huawei.it.wmcore.beans;

/**
 * The device's push token.
 */
public class WmPushToken {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

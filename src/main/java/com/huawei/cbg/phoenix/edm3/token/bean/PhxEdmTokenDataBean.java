package com.huawei.cbg.phoenix.edm3.token.bean;

import androidx.annotation.Keep;

/**
 * Data of an EDM token answer.
 */
@Keep
public class PhxEdmTokenDataBean {
    private String token;

    public String getToken() {
        return token;
    }
}

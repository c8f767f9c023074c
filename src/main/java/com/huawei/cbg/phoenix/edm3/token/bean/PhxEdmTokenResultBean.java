package com.huawei.cbg.phoenix.edm3.token.bean;

import androidx.annotation.Keep;

/**
 * Answer of the EDM token service: code 200 with the token, else an error code text.
 */
@Keep
public class PhxEdmTokenResultBean {
    private int code;

    private String errCode;

    private PhxEdmTokenDataBean data;

    public int getCode() {
        return code;
    }

    public String getErrCode() {
        return errCode;
    }

    public PhxEdmTokenDataBean getData() {
        return data;
    }
}

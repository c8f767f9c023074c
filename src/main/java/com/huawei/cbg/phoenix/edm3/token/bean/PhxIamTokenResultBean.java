package com.huawei.cbg.phoenix.edm3.token.bean;

import androidx.annotation.Keep;

/**
 * Answer of the IAM token service: code 200 with the user token as data, else an error code text.
 */
@Keep
public class PhxIamTokenResultBean {
    private int code;

    private String errCode;

    private String data;

    public int getCode() {
        return code;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getData() {
        return data;
    }
}

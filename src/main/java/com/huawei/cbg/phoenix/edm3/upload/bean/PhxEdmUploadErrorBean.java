package com.huawei.cbg.phoenix.edm3.upload.bean;

import androidx.annotation.Keep;

/**
 * Error body of an EDM upload; status 302 with a result asks for a redirect.
 */
@Keep
public class PhxEdmUploadErrorBean {
    private int status;

    private String result;

    public int getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}

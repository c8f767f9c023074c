package com.huawei.cbg.phoenix.edm3.manager.bean;

import androidx.annotation.Keep;

/**
 * A copy, delete or destroy request: the document's URL and the IAM token that may change it.
 */
@Keep
public class PhxEdmManagerRequestBean {
    private String url;

    private String iamToken;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIamToken() {
        return iamToken;
    }

    public void setIamToken(String iamToken) {
        this.iamToken = iamToken;
    }
}

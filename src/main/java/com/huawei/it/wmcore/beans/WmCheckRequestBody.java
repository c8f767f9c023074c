/*
 * Wraps an array of per-app update check requests in one body field.
 */
package com.huawei.it.wmcore.beans;

public class WmCheckRequestBody {
    private WmCheckUpdateRequest[] body;

    public void setBody(WmCheckUpdateRequest[] body) {
        this.body = body;
    }
}

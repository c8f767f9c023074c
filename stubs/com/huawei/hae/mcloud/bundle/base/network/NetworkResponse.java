// Stand-in for the mcloud (Lark) bundle's NetworkResponse.
package com.huawei.hae.mcloud.bundle.base.network;

/**
 * A finished request: status code and body text.
 */
public class NetworkResponse {
    public final int code;
    public final Object result;

    NetworkResponse(int code, Object result) {
        this.code = code;
        this.result = result;
    }
}

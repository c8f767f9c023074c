// Stand-in for HMS Core's com.huawei.hms.common.ApiException.
package com.huawei.hms.common;

/**
 * A failed HMS call, with its status code.
 */
public class ApiException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

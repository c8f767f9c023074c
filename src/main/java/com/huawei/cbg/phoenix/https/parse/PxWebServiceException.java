/*
 * Adds a service error code and a detail text to the message of the IOException it extends, so it
 * travels through interceptors and callers that declare IOException.
 */
package com.huawei.cbg.phoenix.https.parse;

import java.io.IOException;

/**
 * A request that failed with a service error code, its message and detail.
 */
public class PxWebServiceException extends IOException {
    private static final long serialVersionUID = 1L;

    private final int errorCode;

    private final String detail;

    public PxWebServiceException(int errorCode, String message) {
        // When no detail is given, the message doubles as the detail.
        this(errorCode, message, message);
    }

    public PxWebServiceException(int errorCode, String message, String detail) {
        super(message);
        this.errorCode = errorCode;
        this.detail = detail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return getMessage();
    }

    public String getDetail() {
        return detail;
    }
}

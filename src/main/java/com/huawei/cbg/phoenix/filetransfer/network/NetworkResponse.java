package com.huawei.cbg.phoenix.filetransfer.network;

import java.util.Map;

/**
 * The outcome of one {@link Network} call: status code, headers, the body as the asked type, and
 * the exception when the call failed (code then -1).
 *
 * @param <T> the body type
 */
public class NetworkResponse<T> {
    public int code;
    public T result;
    public Map<String, String> headers;
    public Exception exception;

    public int getCode() {
        return code;
    }

    public T getResult() {
        return result;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Exception getException() {
        return exception;
    }
}

// Stand-in for HMS framework's restclient.Response (older Network Kit API).
package com.huawei.hms.framework.network.restclient;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * A response of a rest service: the converted body (2xx) or the bytes of the error body.
 */
public class Response<T> {
    private final int code;
    private final String message;
    private final Map<String, List<String>> headers;
    private final T body;
    private final byte[] errorBody;

    Response(com.huawei.hms.network.httpclient.Response<T> response) throws IOException {
        this.code = response.getCode();
        this.message = response.getMessage();
        this.headers = response.getHeaders();
        this.body = response.getBody();
        this.errorBody = response.getErrorBody() == null ? null : response.getErrorBody().bytes();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public T getBody() {
        return body;
    }

    public byte[] getErrorBody() {
        return errorBody;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}

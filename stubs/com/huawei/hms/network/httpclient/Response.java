// Stand-in for Network Kit's com.huawei.hms.network.httpclient.Response.
package com.huawei.hms.network.httpclient;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A response: status, headers, and the body (2xx) or the error body (otherwise).
 */
public class Response<T> implements Closeable {
    protected int code;
    protected String message;
    protected String url;
    protected Map<String, List<String>> headers = Collections.emptyMap();
    protected T body;
    protected ResponseBody errorBody;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public T getBody() {
        return body;
    }

    public ResponseBody getErrorBody() {
        return errorBody;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    @Override
    public void close() throws IOException {
        if (body instanceof Closeable) {
            ((Closeable) body).close();
        }
        if (errorBody != null) {
            errorBody.close();
        }
    }
}

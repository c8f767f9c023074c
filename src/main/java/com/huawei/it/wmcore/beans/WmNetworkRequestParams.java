package com.huawei.it.wmcore.beans;

/**
 * An HTTP request the network module sends: URL, method, headers, body and timeout (ms, 15000 unless set).
 */
public class WmNetworkRequestParams {
    private String url;
    private String method;
    private java.util.Map<String, String> headers;
    private String body;
    private Integer timeout = 15 * 1000;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public java.util.Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(java.util.Map<String, String> headers) {
        this.headers = headers;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    /**
     * @return false only when the caller's headers say needCookie: false
     */
    public boolean isNeedCookie() {
        return headers == null || !"false".equals(headers.get("needCookie"));
    }
}

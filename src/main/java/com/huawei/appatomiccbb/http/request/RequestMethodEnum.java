package com.huawei.appatomiccbb.http.request;

/**
 * HTTP methods with the verb OkHttp takes.
 */
public enum RequestMethodEnum {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE");

    private final String method;

    RequestMethodEnum(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
}

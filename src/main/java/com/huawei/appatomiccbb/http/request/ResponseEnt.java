/*
 * Holds what OkHttpRequest reports to callbacks: status code, message, headers and the whole body
 * as a string. The fields are filled by setters and stay 0 or null until set, as in the error
 * paths that fill only some of them.
 */
package com.huawei.appatomiccbb.http.request;

import okhttp3.Headers;

/**
 * http返回消息体
 */
public class ResponseEnt { 

    private int code;
    private Headers headers;
    private String message;
    private String resBodyStr;

    public int getCode() {
        return code;
    }
    
    public Headers getHeaders() {
        return headers;
    }

    public String getMessage() {
        return message;
    }

    public String getResBodyStr() {
        return resBodyStr;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResBodyStr(String resBodyStr) {
        this.resBodyStr = resBodyStr;
    }

    @Override
    public String toString() {
        // Includes the full body text, so the result can be as long as the response body.
        return "ResponseEnt{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", headers=" + headers +
                ", resBodyStr='" + resBodyStr + '\'' +
                '}';
    }
}

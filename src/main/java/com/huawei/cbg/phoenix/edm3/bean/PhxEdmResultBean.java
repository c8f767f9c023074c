package com.huawei.cbg.phoenix.edm3.bean;

import androidx.annotation.Keep;

/**
 * Answer of the EDM service: its own status (200 on success), a message and the data.
 *
 * @param <T> type of the data
 */
@Keep
public class PhxEdmResultBean<T> {
    private int status;

    private String message;

    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

package com.huawei.it.wmcore.beans;

/**
 * The package server's reply: status "1" is success, else errorCode and errorMessage say why; result holds the data.
 */
public class WmHttpResultBean<T> {
    private String status;
    private int errorCode;
    private String errorMessage;
    private T result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}

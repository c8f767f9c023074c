/*
 * Checked exception that pairs an optional integer error code with its message; getError formats
 * both into one string. The message is also kept in its own mutable field, so setErrorMessage
 * changes what getError reports but not what getMessage returns.
 */
package com.huawei.appatomiccbb.exception;

/**
 * AppException
 *
 */
public class AppException extends Exception {
    private static final long serialVersionUID = -1L;

    private int errorCode;
    private String errorMessage;


    /**
     * Leaves errorCode at 0 and errorMessage null, so getError then yields "errorCode :
     * 0,errorMessage : null".
     */
    public AppException() {
        super();
    }

    public AppException(String message) {
        super(message);
        this.errorMessage = message;
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
        this.errorMessage = message;
    }

    public AppException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.errorMessage = message;
    }

    public String getError() {
        return "errorCode : " + errorCode + "," + "errorMessage : " + errorMessage;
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
}

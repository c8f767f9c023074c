/*
 * A mutable holder with no checks. uploadFiles fills one for each file whose upload threw: the
 * name is the path string from the map, the code an HTTP status or -1, and the message the
 * exception text.
 */
package com.huawei.cbg.phoenix.filetransfer;

/**
 * Why one file of a transfer failed: its name, error code and message.
 */
public class FailedDetails {
    private String fileName;

    private int errorCode;

    private String errorMessage;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

package com.huawei.idesk.sdk.exception;

/**
 * Thrown when a document cannot be opened because no app that reads RMS-protected files is installed.
 */
public class NoRMSAppFoundException extends Exception {
    public NoRMSAppFoundException(String message) {
        super(message);
    }
}

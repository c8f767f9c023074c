package com.huawei.anyoffice.sdk.exception;

/**
 * Thrown when a sandbox file cannot be opened.
 */
public class FileOpenFailedException extends Exception {
    public FileOpenFailedException(String message) {
        super(message);
    }
}

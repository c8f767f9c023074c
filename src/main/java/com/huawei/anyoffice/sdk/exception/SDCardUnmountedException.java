package com.huawei.anyoffice.sdk.exception;

/**
 * Thrown when the storage holding a file is not mounted.
 */
public class SDCardUnmountedException extends Exception {
    public SDCardUnmountedException(String message) {
        super(message);
    }
}

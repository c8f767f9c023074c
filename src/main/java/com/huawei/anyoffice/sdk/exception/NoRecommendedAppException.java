package com.huawei.anyoffice.sdk.exception;

/**
 * Thrown when a document needs an outside app and no recommended app for its type is installed.
 */
public class NoRecommendedAppException extends Exception {
    public NoRecommendedAppException(String message) {
        super(message);
    }
}

package com.huawei.idesk.sdk.exception;

/**
 * Thrown when a document cannot be opened because no recommended viewer app is installed.
 */
public class NoRecommendedAppException extends Exception {
    public NoRecommendedAppException(String message) {
        super(message);
    }
}

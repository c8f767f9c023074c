package com.huawei.anyoffice.sdk.exception;

/**
 * Thrown when a user's policy is asked for before the SDK knows the user.
 */
public class UserNotAuthenticatedException extends Exception {
    public UserNotAuthenticatedException(String message) {
        super(message);
    }
}

/*
 * Unchecked exception holding an integer code and a message, created from outside only through
 * create.
 */
package com.huawei.it.wmcore.beans;

public class WmError extends RuntimeException {
    private int code;
    private String message;

    private WmError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static WmError create(int code, String message) {
        return new WmError(code, message);
    }

    public int getCode() {
        return code;
    }

    /**
     * The message lives in this class's own field, not the superclass, so this override is what
     * exposes it.
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Example: create(5, "bad") prints as WmError{code=5, message='bad'}.
     */
    @Override
    public String toString() {
        return "WmError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}

/*
 * Unchecked exception that carries a message and an optional cause, and declares a fixed
 * serialVersionUID for serialization.
 */
package com.huawei.cit.widget.vlayout;

/**
 * 子元素数量不匹配异常
 */
public class MismatchChildCountException extends RuntimeException {
    public MismatchChildCountException(String message) {
        super(message);
    }

    public MismatchChildCountException(String message, Throwable cause) {
        super(message, cause);
    }

    private static final long serialVersionUID = -7034897190745766940L;
}

/*
 * Read-only status and message with no setters; unset fields read as 0 and null.
 */
package com.huawei.cbg.phoenix.edm3.preview;

import androidx.annotation.Keep;

/**
 * Error the preview service answers with.
 */
@Keep
public class PhxEdmFailBean {
    private int status;

    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}

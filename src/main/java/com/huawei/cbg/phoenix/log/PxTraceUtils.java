package com.huawei.cbg.phoenix.log;

import java.util.UUID;

/**
 * Makes trace ids, e.g. for a new sign-in session.
 */
public final class PxTraceUtils {
    private PxTraceUtils() {
    }

    /** A new random trace id. */
    public static String getTraceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

package com.huawei.cbg.phoenix.log;

import java.util.UUID;

/**
 * The operation id (oid) of the current thread, which ties together the log lines and requests of
 * one user operation.
 */
public final class PxOidManager {
    private static final PxOidManager INSTANCE = new PxOidManager();

    private final ThreadLocal<String> oid = new ThreadLocal<>();

    private PxOidManager() {
    }

    public static PxOidManager getInstance() {
        return INSTANCE;
    }

    /** The current thread's oid; null if none. */
    public String get() {
        return oid.get();
    }

    public void put(String value) {
        oid.set(value);
    }

    public void remove() {
        oid.remove();
    }

    /** A new oid (not yet set). */
    public String generateOid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

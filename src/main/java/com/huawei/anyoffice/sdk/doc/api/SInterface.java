package com.huawei.anyoffice.sdk.doc.api;

/**
 * A proxy that hands out its interface.
 *
 * @param <T> the proxy type
 */
public interface SInterface<T> {
    T asInterface();
}

package com.huawei.idesk.sdk.server;

/**
 * Told when the network changes.
 */
public interface IDeskNetChangeCallback {
}

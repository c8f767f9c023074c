package com.huawei.idesk.sdk.socket;

/**
 * Marks a socket input stream that goes through the secure tunnel.
 */
public interface ISocketInputStream {
}

package com.huawei.idesk.sdk.socket;

/**
 * Marks a socket output stream that goes through the secure tunnel.
 */
public interface ISocketOutputStream {
}

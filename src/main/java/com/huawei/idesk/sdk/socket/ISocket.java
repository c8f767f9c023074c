package com.huawei.idesk.sdk.socket;

/**
 * Marks a socket that goes through the secure tunnel.
 */
public interface ISocket {
}

package com.huawei.idesk.sdk.socket;

import java.net.Socket;

/**
 * Makes sockets that go through the secure tunnel.
 */
public interface ISocketServiceProvider {
    Socket iDeskSocket();
}

package com.huawei.byod.sdk.socket;

import com.huawei.idesk.sdk.socket.ISocketServiceProvider;

import java.net.Socket;

/**
 * Makes {@link iDeskSocket}s.
 */
public class iDeskSocketServiceProvider implements ISocketServiceProvider {
    private static final iDeskSocketServiceProvider INSTANCE = new iDeskSocketServiceProvider();

    private iDeskSocketServiceProvider() {
    }

    public static iDeskSocketServiceProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Socket iDeskSocket() {
        return new iDeskSocket();
    }
}

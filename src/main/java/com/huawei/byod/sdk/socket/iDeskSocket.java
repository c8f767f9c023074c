/*
 * A java.net.Socket subclass marked with ISocket that adds no behavior.
 */
package com.huawei.byod.sdk.socket;

import com.huawei.idesk.sdk.socket.ISocket;

import java.net.Socket;

class iDeskSocket extends Socket implements ISocket
{
    public iDeskSocket()
    {
    }
}

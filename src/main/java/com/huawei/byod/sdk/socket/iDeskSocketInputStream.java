/*
 * An InputStream for ISocketInputStream that reads nothing. The constructor ignores its
 * SocketImpl, the buffers are never filled, and each method returns a fixed value or echoes its
 * count argument.
 */
package com.huawei.byod.sdk.socket;

import com.huawei.idesk.sdk.socket.ISocketInputStream;

import java.io.InputStream;
import java.net.SocketImpl;

class iDeskSocketInputStream extends InputStream implements ISocketInputStream 
{
    public iDeskSocketInputStream(SocketImpl inputSocketImpl)
    {
    }

    @Override
    public int read()
    {
        return 0;
    }

    @Override
    public void close()
    {

    }
    
    @Override
    public int read(byte[] bufs)
    {
        return 0;
    }
    
    @Override
    public int read(byte[] bufs, int i, int j)
    {
        // Reports j, the requested length, as the number of bytes read, though the buffer is never
        // written.
        return j;
    }
    
    @Override
    public int available()
    {
        return 0;
    }

    @Override
    public long skip(long j)
    {
        // Returns the requested count j as skipped, whatever its sign.
        return j;
    }
}

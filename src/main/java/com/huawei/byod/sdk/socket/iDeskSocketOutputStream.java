/*
 * An OutputStream for ISocketOutputStream that discards everything. The constructor ignores its
 * SocketImpl, and every write and close does nothing.
 */
package com.huawei.byod.sdk.socket;

import com.huawei.idesk.sdk.socket.ISocketOutputStream;

import java.io.OutputStream;
import java.net.SocketImpl;

class iDeskSocketOutputStream extends OutputStream implements ISocketOutputStream
{
    public iDeskSocketOutputStream(SocketImpl outputSocketImpl)
    {
    }

    @Override
    public void write(int i)
    {
        
    }

    @Override
    public void close()
    {

    }
    
    @Override
    public void write(byte[] bufs)
    {
        
    }
    
    /**
     * The offset i and length j are not checked, so any arguments return without error.
     */
    @Override
    public void write(byte[] bufs, int i, int j)
    {
        
    }
}

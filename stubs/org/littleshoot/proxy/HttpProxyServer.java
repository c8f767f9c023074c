// Stand-in for org.littleshoot.proxy.HttpProxyServer of the forked LittleProxy: a running proxy.
package org.littleshoot.proxy;

import java.net.InetSocketAddress;

public interface HttpProxyServer {
    /**
     * The address the proxy listens on.
     */
    InetSocketAddress getListenAddress();

    void stop();
}

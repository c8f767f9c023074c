// Stand-in for org.littleshoot.proxy.HostResolver of the forked LittleProxy: resolves the server a
// request goes to.
package org.littleshoot.proxy;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;

public interface HostResolver {
    InetSocketAddress resolve(String host, int port) throws UnknownHostException;
}

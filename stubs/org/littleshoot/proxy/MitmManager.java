// Stand-in for org.littleshoot.proxy.MitmManager of the forked LittleProxy: the certificate source
// for opening HTTPS inside the proxy. This stand-in proxy tunnels HTTPS (CONNECT) unopened, so
// the interface has no members.
package org.littleshoot.proxy;

public interface MitmManager {
}

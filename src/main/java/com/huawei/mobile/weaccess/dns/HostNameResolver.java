/*
 * Resolves a host name for the proxy to one address, preferring IPv4: all addresses are fetched,
 * IPv4 ones are pushed to the front of a list and others appended, and the head is returned with
 * the caller's port.
 */
package com.huawei.mobile.weaccess.dns;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.littleshoot.proxy.HostResolver;

public class HostNameResolver implements HostResolver {

    /**
     * 实现自定义DNS解析.
     */
    @Override
    public InetSocketAddress resolve(String host, int port) throws UnknownHostException {
        // 获得域名所有的ip地址
        InetAddress[] list = InetAddress.getAllByName(host);
        List<InetAddress> addressList = new ArrayList<>();//最终使用list
        for (InetAddress add : list) {
            // Inserting at index 0 reverses the IPv4 order: [v4a, v6, v4b] becomes [v4b, v4a, v6],
            // so the last IPv4 address returned wins.
            if (add instanceof Inet4Address) { // ipv4地址排在前面
                addressList.add(0, add);
            } else {
                addressList.add(add);
            }
        }
        // Throws the same exception type as a failed lookup, so callers handle both cases alike.
        if (addressList.size() == 0 || addressList.get(0) == null) {
            throw new UnknownHostException();
        }
        if (addressList.get(0).getHostAddress() == null) {
            throw new UnknownHostException();
        }
        // 取第一个ip地址
        InetAddress address = addressList.get(0);
        return new InetSocketAddress(address, port);
    }

}

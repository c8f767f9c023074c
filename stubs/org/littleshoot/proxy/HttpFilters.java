// Stand-in for org.littleshoot.proxy.HttpFilters of the forked, name-scrambled LittleProxy: the filters
// one proxied request passes through. Null from a request hook means "go on"; a
// response from it is sent to the client instead.
package org.littleshoot.proxy;

import app.message.HttpResponseMessage;
import app.message.MetadataMessage;
import io.netty.channel.ChannelHandlerContext;

import java.net.InetSocketAddress;

public interface HttpFilters {
    HttpResponseMessage clientToProxyRequest(MetadataMessage httpObject);

    HttpResponseMessage proxyToServerRequest(MetadataMessage httpObject);

    void proxyToServerRequestSending();

    void proxyToServerRequestSent();

    MetadataMessage serverToProxyResponse(MetadataMessage httpObject);

    void serverToProxyResponseTimedOut();

    void serverToProxyResponseReceiving();

    void serverToProxyResponseReceived();

    MetadataMessage proxyToClientResponse(MetadataMessage httpObject);

    void proxyToServerConnectionQueued();

    InetSocketAddress proxyToServerResolutionStarted(String resolvingServerHostAndPort);

    void proxyToServerResolutionFailed(String hostAndPort);

    void proxyToServerResolutionSucceeded(String serverHostAndPort, InetSocketAddress resolvedRemoteAddress);

    void proxyToServerConnectionStarted();

    void proxyToServerConnectionSSLHandshakeStarted();

    void proxyToServerConnectionFailed();

    void proxyToServerConnectionSucceeded(ChannelHandlerContext serverCtx);
}

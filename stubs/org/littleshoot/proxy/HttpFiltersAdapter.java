// Stand-in for org.littleshoot.proxy.HttpFiltersAdapter of the forked LittleProxy: filters that
// let everything pass unchanged; subclasses override the hooks they need.
package org.littleshoot.proxy;

import app.message.HttpRequestMessage;
import app.message.HttpResponseMessage;
import app.message.MetadataMessage;
import io.netty.channel.ChannelHandlerContext;

import java.net.InetSocketAddress;

/**
 * Keeps the request and channel context it was built with for subclasses. A null from
 * proxyToServerResolutionStarted makes the proxy resolve the host itself.
 */
public class HttpFiltersAdapter implements HttpFilters {
    protected final HttpRequestMessage originalRequest;
    protected final ChannelHandlerContext ctx;

    public HttpFiltersAdapter(HttpRequestMessage originalRequest, ChannelHandlerContext ctx) {
        this.originalRequest = originalRequest;
        this.ctx = ctx;
    }

    @Override
    public HttpResponseMessage clientToProxyRequest(MetadataMessage httpObject) {
        return null;
    }

    @Override
    public HttpResponseMessage proxyToServerRequest(MetadataMessage httpObject) {
        return null;
    }

    @Override
    public void proxyToServerRequestSending() {
    }

    @Override
    public void proxyToServerRequestSent() {
    }

    @Override
    public MetadataMessage serverToProxyResponse(MetadataMessage httpObject) {
        return httpObject;
    }

    @Override
    public void serverToProxyResponseTimedOut() {
    }

    @Override
    public void serverToProxyResponseReceiving() {
    }

    @Override
    public void serverToProxyResponseReceived() {
    }

    @Override
    public MetadataMessage proxyToClientResponse(MetadataMessage httpObject) {
        return httpObject;
    }

    @Override
    public void proxyToServerConnectionQueued() {
    }

    @Override
    public InetSocketAddress proxyToServerResolutionStarted(String resolvingServerHostAndPort) {
        return null;
    }

    @Override
    public void proxyToServerResolutionFailed(String hostAndPort) {
    }

    @Override
    public void proxyToServerResolutionSucceeded(String serverHostAndPort, InetSocketAddress resolvedRemoteAddress) {
    }

    @Override
    public void proxyToServerConnectionStarted() {
    }

    @Override
    public void proxyToServerConnectionSSLHandshakeStarted() {
    }

    @Override
    public void proxyToServerConnectionFailed() {
    }

    @Override
    public void proxyToServerConnectionSucceeded(ChannelHandlerContext serverCtx) {
    }
}

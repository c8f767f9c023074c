/*
 * One instance filters a single proxied exchange. It marks requests to hosts chosen by
 * WeaccessFilter with gateway auth headers or cookies, and sends those connections to the
 * gateway's address in place of the requested host. Gateway DNS results are cached in Weaccess
 * plus a static timestamp shared by all instances for fifteen minutes. A 471 or 479 response
 * clears that cache and the token. Each lifecycle callback appends to a timing string that is
 * logged, with a per-request trace id, when the response goes back to the client.
 */
package com.huawei.mobile.weaccess.http;

import android.text.TextUtils;

import com.google.common.net.HostAndPort;
import com.huawei.mobile.weaccess.log.WeaccessLog;
import com.huawei.mobile.weaccess.login.LoginUserInfo;
import com.huawei.mobile.weaccess.policy.WeaccessFilter;
import com.huawei.mobile.weaccess.sdk.Weaccess;
import com.huawei.mobile.weaccess.token.TokenManager;
import com.huawei.mobile.weaccess.token.WeaccessTokenManager;

import io.netty.channel.ChannelHandlerContext;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.littleshoot.proxy.HttpFiltersAdapter;

import app.message.HttpRequestMessage;
import app.message.HttpResponseMessage;
import app.message.MetadataMessage;
import app.message.RequestMethod;

public class AuthenticationHttpFilter extends HttpFiltersAdapter {
    /**
     * TAG
     */
    private static final String TAG = "HttpFiltersAdapter";

    // 用户的http请求没有Token
    private static int CODE_NO_TOKEN = 471;

    // 用户的http请求Token过期
    private static int CODE_TOKEN_EXPIRED = 479;

    /**
     * Random per filter; sent as X-Weaccess-Trace-ID and written to the logs so a request can be
     * matched across both.
     */
    private String traceId = null;

    /**
     * Time of the previous timeLog call; -1 until the first call, so no elapsed value is written
     * before the first step name.
     */
    private long logTime = -1;

    /**
     * Accumulates step names and elapsed milliseconds, e.g.
     * "clientToProxyRequest{4}proxyToServerRequest{120}serverToProxyResponse".
     */
    private StringBuilder timeStr;


    /**
     * 上次解析网关域名的时间
     */
    private static long lastResolvedTime = 0;

    /**
     * 解析网关域名DNS缓存时间
     */
    private static long GATEWAY_HOST_RESOLVE_INTERVAL = 1000 * 60 * 15;

    /**
     * Host and URL are stored only in their anonymized form for later log lines.
     */
    private String mAnonymityHost = null;

    private String mAnonymityUrl = null;

    private  String mMethod = null;

    /**
     * Any failure here, such as a missing Host header, is only logged; the fields set after the
     * failing step stay null.
     */
    public AuthenticationHttpFilter(HttpRequestMessage originalRequest, ChannelHandlerContext channel) {
        super(originalRequest, channel);
        try {
            // Created first so that timeLog works even if Host header parsing below throws.
            timeStr = new StringBuilder();
            mAnonymityUrl = WeaccessLog.anonymityLog(originalRequest.getUrl());
            String host = HostAndPort.fromString(originalRequest.getHeaders().get("host")).getHost();
            mAnonymityHost = WeaccessLog.anonymityLog(host);
            mMethod = originalRequest.method().toString();
            traceId = UUID.randomUUID().toString();
            // CONNECT tunnels are not logged here; isConnectHttpLog also returns true when the
            // method cannot be read.
            if (!isConnectHttpLog()) {
                String request = "isWeAccess: " + WeaccessFilter.getInstance().isWeAccess(host)
                        + ",method: " + mMethod + ",host: " + mAnonymityHost + ",url: " + mAnonymityUrl
                        + ",traceId: " + traceId;
                WeaccessLog.info(TAG, "AuthenticationHttpFilter,http request: " + request);
            }
        } catch (Exception e) {
            WeaccessLog.warn(TAG, "AuthenticationHttpFilter,Exception: " + e);
        }
    }


    /**
     * 添加X-Weaccess-Token到请求头
     *
     * @param request
     */
    private void addWeaccessHeader(HttpRequestMessage request) {

        // The v3 scheme sends the token as a header; the older scheme folds it into the Cookie
        // header instead.
        if (Weaccess.isUseV3Login()) {
            String token = WeaccessTokenManager.getToken();
            // A token with the "acltoken" prefix is dropped, so no X-Weaccess-Token header is
            // sent, while the version and schema headers still are.
            if (!TextUtils.isEmpty(token) && token.startsWith("acltoken")) {
                token = null;
            }
            if (!TextUtils.isEmpty(token)) {
                request.getHeaders().add("X-Weaccess-Token", token);
            }
            // 添加认证版本到请求头里面
            request.getHeaders().add("X-Weaccess-Auth-Ver", "v3");
            // 添加用户原始请求的schema(http或者https)
            if (originalRequest.getUrl().toLowerCase().startsWith("http")) {
                // A URL starting with "http" is tagged http; any other form, such as a bare
                // host:port target, is tagged https.
                request.getHeaders().add("X-Weaccess-Org-Schema", "http");

            } else {
                request.getHeaders().add("X-Weaccess-Org-Schema", "https");
            }
        } else {
            // All Cookie headers are merged into one value joined by ";", e.g. ["a=1", "b=2"]
            // becomes "a=1;b=2".
            List<String> cookieList = request.getHeaders().getAll("Cookie");
            StringBuilder sb = new StringBuilder();
            if (cookieList != null) {
                for (String cookieValue : cookieList) {
                    sb.append(cookieValue);
                    sb.append(";");
                }
                // 移除最后一个;
                if (sb.length() > 0 && sb.lastIndexOf(";") == sb.length() - 1) {
                    sb = sb.deleteCharAt(sb.length() - 1);
                }
            }
            // 将token添加到cookie里面
            String token = WeaccessTokenManager.getToken();
            // With token "t=x" and a non-http URL the final value is "a=1;b=2;t=x;https=1"; with
            // no cookies it starts with ";".
            if (token != null) {
                sb.append(";");
                sb.append(token);
            }
            // 添加用户原始请求的schema(http或者https)
            if (originalRequest.getUrl().toLowerCase().startsWith("http")) {
                sb.append(";");
                sb.append("https=0");
            } else {
                sb.append(";");
                sb.append("https=1");
            }
            // 设置Cookie
            request.getHeaders().set("Cookie", sb.toString());
        }
        // 添加X-User-Agent
        request.getHeaders().add("X-User-Agent", "WeAccess-Android");
        // Added in both schemes, after the scheme-specific headers.
        request.getHeaders().add("X-Weaccess-Trace-ID", traceId);
    }


    /**
     * 获取host gateWay
     */
    private HostAndPort getGateWayHostAndPort(String gateWay) {
        // Parses "host[:port]" with port 443 by default: "gw.example.com:8443" gives port 8443,
        // "gw.example.com" and "gw.example.com:" give 443.
        String host;
        int port = 443;
        if (gateWay.contains(":")) {
            String gateWayArray[] = gateWay.split(":");
            // 将网关:去掉,取前面的部分缓存
            if (gateWayArray.length == 1) {
                host = gateWayArray[0].trim();
            } else if (gateWayArray.length >= 2) {
                host = gateWayArray[0].trim();
                try {
                    // A non-numeric port is logged and 443 is kept.
                    port = Integer.parseInt(gateWayArray[1].trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    WeaccessLog.error(TAG, "getGateWayHostAndPort " + e.getMessage());
                }
            } else {
                host = gateWay;
            }
        } else { // 没有端口号直接使用域名，端口默认443
            host = gateWay;
        }
        return HostAndPort.fromParts(host, port);
    }

    /**
     * 是否为CONNECT请求
     */
    private boolean isConnectHttpLog() {
        try {
            // Despite the name this just tests for CONNECT; callers use it to skip per-request log
            // lines for tunnels.
            return originalRequest.method().equals(RequestMethod.CONNECT);
        } catch (Exception e) {
            WeaccessLog.warn(TAG, "AuthenticationHttpFilter,isConnectHttpLog: " + e);
        }
        // Reached only when reading the method throws; true means the caller skips its log line.
        return true;
    }


    private boolean isLoginRequest(String url) {
        if (url == null) {
            return false;
        }
        // Login URLs skip the token check, since they are the requests that obtain a token.
        return url.contains("/strategy/api/v2/login") || url.contains("/login/login.do") || url.contains("/v3/login");
    }

    /**
     * timeLog
     */
    private void timeLog(String place) {
        // Each call records how long it has been since the previous step, then names the new step.
        if (logTime != -1) {
            timeStr.append("{");
            timeStr.append(System.currentTimeMillis() - logTime);
            timeStr.append("}");
        }
        logTime = System.currentTimeMillis();
        timeStr.append(place);
    }


    @Override
    public HttpResponseMessage clientToProxyRequest(MetadataMessage httpObject) {
        // Only the request head is timed, not later content chunks.
        if (httpObject instanceof HttpRequestMessage) {
            timeLog("clientToProxyRequest");
        }
        return super.clientToProxyRequest(httpObject);
    }

    @Override
    public HttpResponseMessage proxyToServerRequest(MetadataMessage httpObject) {
        // Headers are added to the outgoing copy passed in, while the URL checks read
        // originalRequest.
        if (httpObject instanceof HttpRequestMessage) {
            timeLog("proxyToServerRequest");
            // 只对需要重定向的应用增加WeAccess标识
            HttpRequestMessage tmpRequest = (HttpRequestMessage) (httpObject);
            String host = HostAndPort.fromString(tmpRequest.getHeaders().get("host")).getHost();
            // CONNECT is excluded because headers cannot be added to an encrypted tunnel's inner
            // requests here.
            if (!tmpRequest.method().equals(RequestMethod.CONNECT)
                    && WeaccessFilter.getInstance().isWeAccess(host)) {
                // The token is checked before addWeaccessHeader reads it through
                // WeaccessTokenManager.getToken().
                if (!isLoginRequest(originalRequest.getUrl())) {
                    TokenManager.getInstance().checkWeaccessToken(originalRequest.getUrl());
                }
                // Adds the token and the tracing headers to every non-CONNECT request to a host
                // that WeaccessFilter selects, login requests included.
                addWeaccessHeader(tmpRequest);
            }
        }
        return super.proxyToServerRequest(httpObject);
    }

    @Override
    public void proxyToServerRequestSending() {
        super.proxyToServerRequestSending();
    }


    @Override
    public void proxyToServerResolutionFailed(String hostAndPort) {
        // Resolution and connection failures are logged with only the anonymized host and URL.
        if (!isConnectHttpLog()) {
            WeaccessLog.info(TAG, "AuthenticationHttpFilter : proxyToServerResolutionFailed,url: " + mAnonymityUrl
                    + ",host: " + mAnonymityHost + ",method: " + mMethod);
        }
        super.proxyToServerResolutionFailed(hostAndPort);
    }

    @Override
    public InetSocketAddress proxyToServerResolutionStarted(String hostAndPort) {
        // Stays null for hosts not chosen by WeaccessFilter, and when no gateway address can be
        // found.
        InetSocketAddress socketAddress = null;
        try {
            HostAndPort parsedHostAndPort = HostAndPort.fromString(hostAndPort);
            if (parsedHostAndPort != null) {
                String host = parsedHostAndPort.getHost();
                // Only selected hosts are redirected; the connection goes to the gateway, not to
                // the requested host.
                if (WeaccessFilter.getInstance().isWeAccess(host)) {
                    // Gateway precedence: login gateway, then the current gateway, with
                    // fixGatewayIP overriding both when set.
                    String gateWay = LoginUserInfo.getInstance().getLoginGateway();
                    if (TextUtils.isEmpty(gateWay)) {
                        gateWay = Weaccess.getCurrentGateWay();
                    }
                    if (!TextUtils.isEmpty(Weaccess.fixGatewayIP)) {
                        gateWay = Weaccess.fixGatewayIP;
                    }
                    // A cached address is reused for 15 minutes (1000 * 60 * 15 = 900000 ms) after
                    // the last lookup, provided a cached "ip:port" string exists.
                    if ((System.currentTimeMillis() - lastResolvedTime) <= GATEWAY_HOST_RESOLVE_INTERVAL
                            && !TextUtils.isEmpty(Weaccess.getCurrentGateWayIP())) {
                        // 在DNS有效时间内，不会重复解析域名
                        if (Weaccess.getCurrentGateWayInetAddress() != null) {
                            HostAndPort gateWayHostAndPort = getGateWayHostAndPort(Weaccess.getCurrentGateWayIP());
                            socketAddress = new InetSocketAddress(Weaccess.getCurrentGateWayInetAddress(),
                                    gateWayHostAndPort.getPort());
                        } else {
                            // Cached string present but no address object: nothing is returned for
                            // this request.
                            return null;
                        }
                    } else {
                        // 域名过期、清空缓存、或者没有缓存过IP、均要进行DNS解析
                        try {
                            // Reached after the interval ends, after serverToProxyResponse resets
                            // lastResolvedTime to 0, or when nothing is cached.
                            HostAndPort gateWayHostAndPort = getGateWayHostAndPort(gateWay);
                            List<InetAddress> addressList = new ArrayList<>();//最终使用list
                            // 获得域名所有的ip地址
                            InetAddress[] list = InetAddress.getAllByName(gateWayHostAndPort.getHost());
                            for (InetAddress add : list) {
                                // IPv4 addresses are moved to the front, as in HostNameResolver,
                                // so the last IPv4 address listed is the one used.
                                if (add instanceof Inet4Address) { // ipv4地址排在前面
                                    addressList.add(0, add);
                                } else {
                                    addressList.add(add);
                                }
                            }
                            // An empty list throws here, which the outer catch logs, leaving null
                            // as the result.
                            InetAddress address = addressList.get(0);
                            // Static and shared by all filters, so one lookup refreshes the cache
                            // window for every request.
                            lastResolvedTime = System.currentTimeMillis();
                            if (Weaccess.isHuaweiIT()) {
                                WeaccessLog.warn(TAG, "Resolving host [" + gateWay + "] success,ip is "
                                        + address.getHostAddress() + ":" + gateWayHostAndPort.getPort());
                            }
                            // IP有变化时更新缓存
                            if (!(address.getHostAddress() + ":" + gateWayHostAndPort.getPort())
                                    .equalsIgnoreCase(Weaccess.getCurrentGateWayIP())) {
                                // The cache is rewritten only when the "ip:port" text changes,
                                // compared case-insensitively.
                                if (Weaccess.isHuaweiIT()) {
                                    WeaccessLog.info(TAG, "Gateway ip switch from "
                                            + Weaccess.getCurrentGateWayIP() + " to " + address
                                            .getHostAddress() + ":" + gateWayHostAndPort.getPort());
                                }
                                Weaccess.setCurrentGateWayIP(address.getHostAddress() + ":"
                                        + gateWayHostAndPort.getPort(), address);
                            }
                            // A fresh lookup returns at once and skips the fallback below.
                            return new InetSocketAddress(address, gateWayHostAndPort.getPort());
                        } catch (UnknownHostException e) {
                            // On DNS failure the cached gateway address is used whatever its age.
                            WeaccessLog.error(TAG, "Gateway dns fail:" + e.toString());
                        }

                        // DNS解析失败后，使用缓存的网关IP继续访问
                        if (Weaccess.getCurrentGateWayInetAddress() != null) {
                            // If nothing was ever cached, socketAddress stays null.
                            HostAndPort gateWayHostAndPort = getGateWayHostAndPort(Weaccess.getCurrentGateWayIP());
                            socketAddress = new InetSocketAddress(Weaccess.getCurrentGateWayInetAddress(),
                                    gateWayHostAndPort.getPort());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any other error is logged and the method returns null or whatever address was
            // already set.
            WeaccessLog.error(TAG, e.toString());
        }
        return socketAddress;
    }

    @Override
    public void proxyToServerResolutionSucceeded(String serverHostAndPort, InetSocketAddress resolvedRemoteAddress) {
        super.proxyToServerResolutionSucceeded(serverHostAndPort, resolvedRemoteAddress);
    }

    @Override
    public void proxyToServerConnectionQueued() {
        super.proxyToServerConnectionQueued();
    }

    @Override
    public void proxyToServerConnectionSSLHandshakeStarted() {
        super.proxyToServerConnectionSSLHandshakeStarted();
    }

    @Override
    public void proxyToServerConnectionFailed() {
        if (!isConnectHttpLog()) {
            WeaccessLog.info(TAG, "AuthenticationHttpFilter : proxyToServerConnectionFailed,url: " + mAnonymityUrl
                    + ",host: " + mAnonymityHost + ",method: " + mMethod);
        }
        super.proxyToServerConnectionFailed();
    }

    @Override
    public MetadataMessage proxyToClientResponse(MetadataMessage httpObject) {
        // The summary is logged once per response head and skipped for CONNECT tunnels.
        if (!isConnectHttpLog() && httpObject instanceof HttpResponseMessage) {
            timeLog("proxyToClientResponse");
            HttpResponseMessage response = (HttpResponseMessage) httpObject;
            int code = response.getStatus().code();
            // The timing string ends with this step, e.g.
            // "...serverToProxyResponse{2}proxyToClientResponse".
            String result = "status: " + code + ",method: " + mMethod + ",host: "
                    + mAnonymityHost + ",url: " + mAnonymityUrl + ",traceId: " + traceId + "->" + timeStr.toString();
            WeaccessLog.info(TAG, "AuthenticationHttpFilter,http result: " + result);
        }
        return super.proxyToClientResponse(httpObject);
    }

    /**
     * Token缺失或过期时清空网关DNS缓存和Token
     */
    @Override
    public MetadataMessage serverToProxyResponse(MetadataMessage httpObject) {
        try {
            if (httpObject instanceof HttpResponseMessage) {
                timeLog("serverToProxyResponse");
                HttpResponseMessage mHttpResponse = (HttpResponseMessage) httpObject;
                // 471 means the request had no token and 479 that the token expired; in either
                // case cached gateway state is dropped.
                if (CODE_NO_TOKEN == mHttpResponse.getStatus().code() || CODE_TOKEN_EXPIRED == mHttpResponse.getStatus()
                        .code()) {
                    // 清空缓存
                    AuthenticationHttpFilter.lastResolvedTime = 0;
                    // Clearing the IP and zeroing the timestamp makes the next resolution do a new
                    // DNS lookup instead of reusing the cache.
                    Weaccess.setCurrentGateWayIP(null, null);
                    WeaccessLog.error(TAG, "clear dns cache.");
                    WeaccessTokenManager.clearToken();
                    TokenManager.getInstance().setNeedFreshSSO(true);
                }
            }
        } catch (Exception e) {
            WeaccessLog.error(TAG, e.toString());
        }
        return super.serverToProxyResponse(httpObject);
    }

    @Override
    public void serverToProxyResponseTimedOut() {
        // Timeouts are logged with the anonymized host and URL, except for CONNECT tunnels.
        if (!isConnectHttpLog()) {
            WeaccessLog.info(TAG, "AuthenticationHttpFilter : serverToProxyResponseTimedOut,url: "
                    + mAnonymityUrl + ",host: " + mAnonymityHost + ",method: " + mMethod);
        }
        super.serverToProxyResponseTimedOut();
    }

    @Override
    public void serverToProxyResponseReceiving() {
        super.serverToProxyResponseReceiving();
    }

    @Override
    public void serverToProxyResponseReceived() {
        super.serverToProxyResponseReceived();
    }

    @Override
    public void proxyToServerRequestSent() {
        super.proxyToServerRequestSent();
    }

    @Override
    public void proxyToServerConnectionSucceeded(ChannelHandlerContext serverCtx) {
        super.proxyToServerConnectionSucceeded(serverCtx);
    }

    @Override
    public void proxyToServerConnectionStarted() {
        super.proxyToServerConnectionStarted();
    }
}

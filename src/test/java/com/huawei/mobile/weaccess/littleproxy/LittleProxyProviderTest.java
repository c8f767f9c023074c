/*
 * Checks the local proxy that LittleProxyProvider starts. Before each test, two local HTTP servers
 * play the gateway and an origin server, a white list of "*.corp.example" is set, the fixed
 * gateway address is pointed at the local gateway, a token is saved and the proxy is started.
 * get() then sends requests through that proxy. Each server records what reached it in `seen`, so
 * the tests check where a request went, with which token and Host, and what the proxy did to the
 * token and gateway after an answer with status 479.
 */
package com.huawei.mobile.weaccess.littleproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.mobile.weaccess.policy.WeaccessFilter;
import com.huawei.mobile.weaccess.sdk.Weaccess;
import com.huawei.mobile.weaccess.token.WeaccessTokenManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The local WeAccess proxy: requests for intranet hosts go to the gateway with the access token,
 * others go straight to their server.
 */
@RunWith(RobolectricTestRunner.class)
public class LittleProxyProviderTest {
    private HttpServer gateway;
    private HttpServer origin;
    /**
     * Keyed "gateway" or "origin"; each entry holds the request URI and the X-Weaccess-Token
     * header, and the gateway entry also holds the Host header.
     */
    private final Map<String, String> seen = new HashMap<>();
    /**
     * Written by the test thread and read by the gateway's handler thread, hence volatile; the
     * gateway answers with it.
     */
    private volatile int gatewayStatus = 200;

    @Before
    public void start() throws IOException {
        gateway = server(exchange -> {
            seen.put("gateway", exchange.getRequestURI() + " token=" + exchange.getRequestHeaders().getFirst("X-Weaccess-Token")
                    + " host=" + exchange.getRequestHeaders().getFirst("Host"));
            reply(exchange, gatewayStatus, "from gateway");
        });
        origin = server(exchange -> {
            seen.put("origin", exchange.getRequestURI() + " token=" + exchange.getRequestHeaders().getFirst("X-Weaccess-Token"));
            reply(exchange, 200, "from origin");
        });
        // Hosts matching this pattern, such as portal.corp.example, are the ones expected to go to
        // the gateway.
        WeaccessFilter.updateWhiteListByPolicy("*.corp.example");
        Weaccess.fixGatewayIP = "127.0.0.1:" + gateway.getAddress().getPort();
        Weaccess.setCurrentGateWayIP(null, null);
        // Saved with the current time as its second argument; the gateway is expected to receive
        // this value in X-Weaccess-Token.
        WeaccessTokenManager.saveToken("tok-1", System.currentTimeMillis());
        LittleProxyProvider.setLittleProxy(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        gateway.stop(0);
        origin.stop(0);
        Weaccess.fixGatewayIP = null;
        // Clears the JVM-wide proxy properties so they do not carry into later tests.
        System.clearProperty("http.proxyHost");
        System.clearProperty("https.proxyHost");
    }

    @Test
    public void intranetRequestGoesToGatewayWithToken() throws IOException {
        assertEquals("from gateway", get("http://portal.corp.example/news?id=1"));
        // The gateway receives only the path and query, the saved token, and the original host
        // name in the Host header.
        assertEquals("/news?id=1 token=tok-1 host=portal.corp.example", seen.get("gateway"));
    }

    @Test
    public void otherHostsGoStraightToTheirServer() throws IOException {
        assertEquals("from origin", get("http://127.0.0.1:" + origin.getAddress().getPort() + "/a"));
        // A host off the white list reaches its own server with no token header, and the gateway
        // records nothing.
        assertEquals("/a token=null", seen.get("origin"));
        assertNull(seen.get("gateway"));
    }

    @Test
    public void expiredTokenAnswerClearsTheToken() throws IOException {
        // The gateway answers with status 479; afterwards both the stored token and the current
        // gateway address are expected to be null.
        gatewayStatus = 479;
        get("http://portal.corp.example/news");
        assertNull(WeaccessTokenManager.getToken());
        assertNull(Weaccess.getCurrentGateWayIP());
    }

    private String get(String url) throws IOException {
        // Every request goes through the local proxy's port as an HTTP proxy, whatever host the
        // URL names.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", LittleProxyProvider.getmProxyPort()));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(proxy);
        try {
            int code = connection.getResponseCode();
            // For status 400 and up, getInputStream throws, so the body is read from the error
            // stream instead.
            byte[] body = (code < 400 ? connection.getInputStream() : connection.getErrorStream()).readAllBytes();
            return new String(body, StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static HttpServer server(com.sun.net.httpserver.HttpHandler handler) throws IOException {
        // Binds the loopback address on a free port, and the root context receives every path.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Sends a fixed-length reply; closing the body stream ends the exchange.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

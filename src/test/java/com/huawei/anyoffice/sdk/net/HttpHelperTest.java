/*
 * Runs HttpHelper against an in-process JDK HttpServer bound to a free loopback port. The first
 * handler answers with the request method, a colon and the request body it received, so each
 * returned string shows what was actually sent; the second handler answers 204 with no body. Each
 * server is stopped in finally, whether or not the assertions pass.
 */
package com.huawei.anyoffice.sdk.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The SDK's HTTP helper sends GET as GET (with no body) and POST with its body; an answer without
 * a body gives an empty result.
 */
public class HttpHelperTest {
    @Test
    public void getIsSentAsGetAndPostCarriesTheBody() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String seen = exchange.getRequestMethod() + ":"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = seen.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
            // The body argument "ignored" does not reach the server for a GET: the echo is GET:
            // with nothing after the colon.
            assertEquals("GET:", new HttpHelper().get(url, new HashMap<>(), "ignored"));
            assertEquals("POST:{\"a\":1}", new HttpHelper().post(url, new HashMap<>(), "{\"a\":1}"));
        } finally {
            // A stop delay of 0 closes the server at once.
            server.stop(0);
        }
    }

    @Test
    public void answerWithoutBodyGivesAnEmptyResult() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A length of -1 tells the JDK server to send no response body.
        server.createContext("/", exchange -> exchange.sendResponseHeaders(204, -1));
        server.start();
        try {
            assertEquals("", new HttpHelper().get("http://127.0.0.1:" + server.getAddress().getPort() + "/config",
                    new HashMap<>(), ""));
        } finally {
            server.stop(0);
        }
    }
}

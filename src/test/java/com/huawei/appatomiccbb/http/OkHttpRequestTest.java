/*
 * Runs a local HTTP server on a free port that records the raw query and echoes the request method
 * plus the body. It answers 500 for the /fail path and 200 otherwise. Each test sends a
 * synchronous GET through the client singleton with a shared callback: a success goes into one
 * slot of an array and a failure into the other. The test drains the main looper, then checks
 * which slot was filled. The server is created before each test and stopped after it.
 */
package com.huawei.appatomiccbb.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.http.reponse.IHttpCallback;
import com.huawei.appatomiccbb.http.request.OkHttpRequest;
import com.huawei.appatomiccbb.http.request.ResponseEnt;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * The cbb HTTP client against a server on 127.0.0.1: a 200 answer reaches onSuccess with its
 * body, any other status reaches onFailure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OkHttpRequestTest {
    private HttpServer server;

    /**
     * Slot 0 holds the response given to onSuccess and slot 1 the one given to onFailure. An
     * untouched slot stays null, which shows which path ran.
     */
    private final ResponseEnt[] result = new ResponseEnt[2];

    /**
     * Written on the server's handler thread and read by the test thread, hence volatile.
     */
    private volatile String query;

    private final IHttpCallback callback = new IHttpCallback() {
        @Override
        public void onSuccess(ResponseEnt response) {
            result[0] = response;
        }

        @Override
        public void onFailure(ResponseEnt response, IOException e) {
            result[1] = response;
        }
    };

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which url reads back from the bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                // The echoed body is the method, a space and the request body, so a GET with no
                // body comes back as "GET ".
                body = (exchange.getRequestMethod() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getBytes(StandardCharsets.UTF_8);
            }
            // The response length must be sent before the body is written. The status depends on
            // the path alone.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void syncGetSendsAGetAndHandsOnTheAnswer() {
        OkHttpRequest.getInstance().requestGetSync(url("/api"), null, Collections.singletonMap("plan", "a"), callback);
        // The main looper is drained before the slots are read, so any callback posted to it has
        // run.
        ShadowLooper.idleMainLooper();
        assertEquals(200, result[0].getCode());
        assertEquals("GET ", result[0].getResBodyStr());
        assertNull(result[1]);
    }

    @Test
    public void getParametersGoInTheQuery() {
        OkHttpRequest.getInstance().requestGetSync(url("/api"), null, Collections.singletonMap("plan", "a"), callback);
        ShadowLooper.idleMainLooper();
        // The parameter map is encoded into the URL query rather than sent in a body.
        assertEquals("plan=a", query);
    }

    @Test
    public void aStatusOtherThan200IsAFailure() {
        OkHttpRequest.getInstance().requestGetSync(url("/fail"), null, Collections.emptyMap(), callback);
        ShadowLooper.idleMainLooper();
        assertNull(result[0]);
        assertEquals(500, result[1].getCode());
        assertTrue(result[1].getResBodyStr().startsWith("GET"));
    }
}

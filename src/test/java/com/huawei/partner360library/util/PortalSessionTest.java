/*
 * Runs a JDK HttpServer on loopback with two contexts and points the library's base URL at it. The
 * test then signs in with an mtoken and calls the tourist remaining-time endpoint synchronously
 * through the rest client. The server's handlers record the cookie and User-Agent headers they
 * receive into a shared map, which the test reads after the call. The order matters: the server is
 * started and the base URL set in @Before, and the mtoken is set before getToken runs.
 */
package com.huawei.partner360library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.mvvm.network.RestClientFactory;
import com.huawei.partner360library.mvvmbean.MtokenAuthResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Signing in with the mtoken gives a session token that every later portal request carries as
 * its cookie, with the CSRF and user-agent headers of the verify service. The rest client keeps the
 * first portal it is given, so this runs in a sandbox of its own (an extra instrumented package name).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "portalsession")
public class PortalSessionTest {
    private HttpServer server;

    /**
     * The handlers run on server threads while the test thread reads, hence the concurrent map.
     * String.valueOf stores a missing header as the text "null", so the assertTrue messages still
     * print something.
     */
    private final Map<String, String> seen = new ConcurrentHashMap<>();

    @Before
    public void start() throws IOException {
        // Port 0 lets the OS pick a free port, which is read back from getAddress for the base
        // URL. A backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/auth/mobile/mtoken-auth", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Only a request body containing m-42 gets 200; anything else gets 401 with the same
            // JSON. With any other mtoken, the callback's failure path sets the result to "failed
            // " plus the error code.
            reply(ex, body.contains("m-42") ? 200 : 401, "{\"code\":200,\"userinfo\":{\"token\":\"tok-7\",\"uid\":\"u1\"}}");
        });
        server.createContext("/ext_engine/api/v1/mobile/visitor/getVisitorModeRemainingTime", ex -> {
            seen.put("cookie", String.valueOf(ex.getRequestHeaders().getFirst("cookie")));
            seen.put("ua", String.valueOf(ex.getRequestHeaders().getFirst("User-Agent")));
            // The data value 5 is what the later call must return as Long 5.
            reply(ex, 200, "{\"code\":200,\"data\":5}");
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        PhX.init(app, "test");
        Partner360LibraryApplication.setAppContext(app);
        Partner360LibraryApplication.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * The body length is sent with the headers as a fixed length, and closing the body stream in
     * try-with-resources completes the exchange.
     */
    private static void reply(com.sun.net.httpserver.HttpExchange ex, int code, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    @After
    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void signedInRequestsCarryTheSessionToken() throws Exception {
        TokenUtil.setMtoken("m-42");
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous callback write the result that the test thread
        // reads after the latch.
        String[] result = new String[1];
        NetWorkUtil.getToken(false, "device", "127.0.0.1", "1.0", new Callback<MtokenAuthResult.Userinfo>() {
            @Override
            public void onSuccess(MtokenAuthResult.Userinfo userinfo) {
                result[0] = userinfo.getToken();
                done.countDown();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                result[0] = "failed " + errorCode;
                done.countDown();
            }
        });
        // Up to 100 rounds of idling the main looper and then waiting 50 ms, about 5 s in all.
        // Idling between waits lets a callback posted to the main looper run; the loop stops as
        // soon as the latch reaches 0.
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            done.await(50, TimeUnit.MILLISECONDS);
        }
        assertEquals("tok-7", result[0]);
        // The token from the sign-in response is also persisted, not only handed to the callback.
        assertEquals("tok-7", TokenUtil.getTokenFromSp());

        // execute makes a blocking call on the test thread, so the headers are in the map once it
        // returns.
        assertEquals(Long.valueOf(5), RestClientFactory.Companion.getInstance().getVerifyService().getTouristRemainingTime().execute().getBody().getData());
        assertTrue(seen.get("cookie"), seen.get("cookie").contains("token=tok-7"));
        assertTrue(seen.get("ua"), seen.get("ua").contains("Partner360/"));
    }
}

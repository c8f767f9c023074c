package com.huawei.cbg.phoenix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxApplicationCache;
import com.huawei.cbg.phoenix.domain.PhxDomainRule;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PhxNetworkV5Test {
    /** Service of the test. */
    public interface Hello {
        /**
         * Relative path resolved against the base URL built in service(), giving /hello on the
         * local server.
         */
        @GET("hello")
        Submit<String> hello(@HeaderMap Map<String, String> headers);
    }

    private HttpServer server;

    /**
     * Counts requests that reach the handler; it stays 0 when the client answers locally.
     */
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick any free port, and service() reads the real one back; a backlog
        // of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hello", exchange -> {
            hits.incrementAndGet();
            byte[] body = "hi".getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 body, 2 for "hi".
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
    }

    @After
    public void tearDown() {
        server.stop(0);
        PxApplicationCache.putData("loginCode", null);
    }

    private Hello service() {
        int port = server.getAddress().getPort();
        // Built on each call because the port changes per run; the rule makes "api.test" resolve
        // to loopback.
        PhX.domain().addDomainRule(new PhxDomainRule("api.test", "127.0.0.1"));
        return PhX.networkV5().create("http://api.test:" + port + "/").build().create(Hello.class);
    }

    @Test
    public void restServiceReachesMappedHost() throws Exception {
        Response<String> response = service().hello(Map.of()).execute();
        assertEquals(200, response.getCode());
        assertEquals("hi", response.getBody());
    }

    @Test
    public void changedPasswordAnswersLocallyWithoutSending() throws Exception {
        // Code 1103 in the login cache, together with the needCookie header, makes the client
        // return 11003 with no body and send nothing.
        PxApplicationCache.putData("loginCode", 1103);
        Response<String> response = service().hello(Map.of("needCookie", "true")).execute();
        assertEquals(11003, response.getCode());
        assertNull(response.getBody());
        assertEquals(0, hits.get());
    }
}

/*
 * Sends one POST through WmNetworkImpl to a local server that answers 201 with the request body
 * prefixed by "got ", and expects the result future to carry both. The server listens on a free
 * port and is stopped in finally, so a failed assertion or a timeout does not leave it bound.
 */
package com.huawei.it.wmadapter;

import static org.junit.Assert.assertEquals;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.it.wmadapter.modules.WmNetworkImpl;
import com.huawei.it.wmcore.beans.WmNetworkRequestParams;
import com.huawei.it.wmcore.beans.WmNetworkResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WmNetworkImplTest {
    @Test
    public void postSendsTheBodyAndReportsStatusAndReply() throws Exception {
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            byte[] reply;
            try (InputStream in = exchange.getRequestBody()) {
                // readAllBytes reads the body to its end, so sending "hi" yields the reply "got
                // hi".
                reply = ("got " + new String(in.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            }
            // 201 rather than 200 shows the status is passed through as sent, not assumed from
            // success.
            exchange.sendResponseHeaders(201, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            WmNetworkRequestParams params = new WmNetworkRequestParams();
            params.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/echo");
            params.setMethod("POST");
            params.setHeaders(new HashMap<>());
            params.getHeaders().put("Content-Type", "text/plain");
            params.setBody("hi");
            params.setTimeout(WmNetworkImpl.DEFAULT_TIME);

            // request returns a future, and waiting at most 10 seconds keeps a lost reply from
            // hanging the test.
            WmNetworkResult result = new WmNetworkImpl().request(params).get(10, TimeUnit.SECONDS);

            assertEquals(201, result.getStatusCode());
            assertEquals("got hi", result.getData());
        } finally {
            server.stop(0);
        }
    }
}

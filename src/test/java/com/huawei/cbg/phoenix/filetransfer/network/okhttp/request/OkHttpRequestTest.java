/*
 * Builds OkHttpRequest objects and checks what they put on the wire. An upload goes through
 * PhX.networkV5() to a local HttpServer, whose /upload handler stores the whole request body as
 * text and answers 200 with no body. A second test inspects only the built URL to check how query
 * parameters are encoded.
 */
package com.huawei.cbg.phoenix.filetransfer.network.okhttp.request;

import static org.junit.Assert.assertEquals;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OkHttpRequestTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;

    /**
     * The field is volatile because it is written on the server's handler thread and read by the
     * test thread after execute returns.
     */
    private volatile String received;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // A length of -1 tells HttpServer there is no response body, so the response can be
            // closed right away.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void blockHeadersSendThatPartOfTheFileWithProgress() throws Exception {
        File file = tmp.newFile("data.bin");
        Files.write(file.toPath(), "0123456789".getBytes(StandardCharsets.UTF_8));
        Map<String, String> headers = new HashMap<>();
        // The offset and length headers pick part of the file. From "0123456789", offset 2 and
        // length 5 select the bytes at indexes 2 to 6, which read "23456".
        headers.put("offset", "2");
        headers.put("length", "5");
        // An array is used because the lambda can only capture effectively final locals; it holds
        // the last written and total counts.
        long[] last = new long[2];
        OkHttpRequest request = new OkHttpRequest.Builder()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/upload")
                .post().headers(headers).file(file)
                .progress((written, total) -> {
                    last[0] = written;
                    last[1] = total;
                })
                .build();
        // The request runs synchronously, and try-with-resources closes the response after the
        // code check.
        try (Response<ResponseBody> response = PhX.networkV5().buildClient().build()
                .newSubmit(request.getRequest()).execute()) {
            assertEquals(200, response.getCode());
        }
        assertEquals("23456", received);
        assertEquals(5, last[0]);
        // The last progress call reports 5 of 5 bytes, the length of the block rather than the
        // 10-byte file.
        assertEquals(5, last[1]);
    }

    @Test
    public void queryValuesAreEncoded() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "a b&c=d");
        OkHttpRequest request = new OkHttpRequest.Builder().url("http://127.0.0.1/download")
                .params(params).headers(new HashMap<>()).get().build();
        // The space becomes %20 rather than "+", and & and = are percent-encoded, so the value
        // cannot break into extra parameters.
        assertEquals("http://127.0.0.1/download?userId=a%20b%26c%3Dd", request.getRequest().getUrl());
    }
}

/*
 * Downloads files through PhX.fileTransfer() from a local HttpServer and checks both the success
 * and the failure paths. Each test gets a server on a free loopback port that serves a fixed body
 * only at /doc.txt. Any other path has no handler, so HttpServer answers 404. The download helper
 * waits on a callback that records the file or the error code, and it keeps running the main
 * looper so that callbacks posted there are delivered.
 */
package com.huawei.cbg.phoenix.filetransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.ProgressCallback;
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
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhxFileTransferImplTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;

    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/doc.txt", exchange -> {
            byte[] body = "content".getBytes(StandardCharsets.UTF_8);
            // The length is declared up front, so the client receives a fixed Content-Length of 7
            // bytes for "content".
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Init runs after the server starts but before any test calls PhX.fileTransfer().
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, freeing its port and threads after each test.
        server.stop(0);
    }

    /** Result of a download: the file, or the error code. */
    private static final class Outcome implements ProgressCallback<File> {
        /**
         * The fields are volatile because the callback may write them on a worker thread while the
         * test thread polls them.
         */
        volatile File file;
        volatile Integer code;

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess(File result) {
            file = result;
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            code = errorCode;
        }
    }

    private Outcome download(String path, File target) throws InterruptedException {
        Outcome outcome = new Outcome();
        PhX.fileTransfer().downloadFile(base + path, target, outcome);
        // The loop polls at most 100 times, 50 ms apart, which is about 5 seconds. It stops as
        // soon as either field is set; after a timeout both stay null and the asserts fail.
        for (int i = 0; i < 100 && outcome.file == null && outcome.code == null; i++) {
            Thread.sleep(50);
            // Idling the main looper runs callbacks that the transfer posts there; without it a
            // posted onSuccess would never run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void downloadsIntoFile() throws Exception {
        File target = new File(tmp.getRoot(), "doc.txt");
        Outcome outcome = download("/doc.txt", target);
        assertEquals(target, outcome.file);
        assertEquals("content", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void httpErrorFailsWithItsCodeAndLeavesNoFile() throws Exception {
        File target = new File(tmp.getRoot(), "missing.txt");
        // No context matches /missing.txt, so the server's default 404 is what the callback must
        // report as its error code.
        Outcome outcome = download("/missing.txt", target);
        assertEquals(Integer.valueOf(404), outcome.code);
        assertFalse(target.exists());
        // A failed download must leave neither the target nor a ".tmp" file beside it.
        assertFalse(new File(target.getPath() + ".tmp").exists());
    }
}

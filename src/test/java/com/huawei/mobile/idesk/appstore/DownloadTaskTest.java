/*
 * Checks that DownloadTask stops when cancelled mid-transfer. A local HTTP server declares a 1 MiB
 * body, sends the first 2048 bytes and then waits on a latch. The test runs doInBackground on its
 * own thread, waits until that first part is sent, cancels, lets the server send the rest, joins
 * the worker and expects the saved file to be shorter than the declared size. The two latches fix
 * that order, so the cancel always falls between the first part and the rest.
 */
package com.huawei.mobile.idesk.appstore;

import static org.junit.Assert.assertTrue;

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
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The app store's package download: a download the user cancels stops.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    /**
     * 1024 * 1024 = 1,048,576 bytes; the server declares this length and the task is told to
     * expect it.
     */
    private static final int SIZE = 1024 * 1024;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Counted down by the server after the first 2048 bytes are flushed; the test waits on it
     * before cancelling.
     */
    private final CountDownLatch firstPartSent = new CountDownLatch(1);

    /**
     * Counted down by the test after cancel; the server holds back the rest of the body until
     * then, or for at most 10 seconds.
     */
    private final CountDownLatch restMaySend = new CountDownLatch(1);

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the test reads it back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, SIZE);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[2048]);
                out.flush();
                firstPartSent.countDown();
                // await returns false on timeout and the rest of the body is then written anyway.
                restMaySend.await(10, TimeUnit.SECONDS);
                out.write(new byte[SIZE - 2048]);
            } catch (IOException | InterruptedException e) {
                // the client went away
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void cancelledDownloadStopsReading() throws Exception {
        File apk = new File(tmp.getRoot(), "temp.apk");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        DownloadTask task = new DownloadTask(RuntimeEnvironment.getApplication(), url, SIZE, apk.getPath(), null);
        // doInBackground runs on a plain thread so the test thread stays free to cancel it.
        Thread worker = new Thread(() -> task.doInBackground(null));
        worker.start();
        assertTrue(firstPartSent.await(10, TimeUnit.SECONDS));
        task.cancel();
        restMaySend.countDown();
        // Waits at most 10 seconds for the worker before checking the file length.
        worker.join(10000);
        assertTrue(apk.length() < SIZE);
    }
}

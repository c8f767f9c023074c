/*
 * Serves a truncated HTTP response from a one-shot loopback server thread, downloads from it
 * through FileUtil, and records which listener callback fires. The server reads the request, then
 * sends a header announcing 100 bytes followed by only 10 body bytes, and closes the socket. The
 * test polls up to 500 times at 10 ms while idling the main looper. It then expects the failure
 * callback and no file under the attr folder of the files directory for that resource id.
 */
package com.huawei.partner360phone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * An attribute file's download: one broken off midway is a failure and leaves no file behind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilTest {
    @Test
    public void brokenDownloadFailsAndLeavesNoFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous listener record the outcome that the test thread
        // reads afterwards.
        String[] result = new String[1];
        // Backlog of one on the loopback address. Leaving the try block closes the server socket.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread serve = new Thread(() -> {
                // the header promises 100 bytes; the connection drops after 10
                try (Socket socket = server.accept(); OutputStream out = socket.getOutputStream()) {
                    // Reads the request first, so the reply is not sent before the client has
                    // written anything. The request's content is not checked.
                    socket.getInputStream().read(new byte[4096]);
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n0123456789".getBytes(StandardCharsets.US_ASCII));
                } catch (Exception ignored) {
                    // the test sees the outcome through the listener
                }
            });
            serve.start();
            FileUtil.INSTANCE.downloadFileFromUrl("pdf", "Guide", "res-1",
                    "http://127.0.0.1:" + server.getLocalPort() + "/Guide.pdf", context,
                    new FileUtil.OnFileDownloadListener() {
                        @Override public void onProgress(int percent) { }
                        @Override public void onSuccess(File file) { result[0] = "success"; }
                        @Override public void onFailure(int code, String errorMsg) { result[0] = "failure"; }
                    });
            // Waits about five seconds at most. The main looper is idled each round so callbacks
            // posted to it are delivered.
            for (int i = 0; i < 500 && result[0] == null; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            // Waits up to five seconds for the server thread before the server socket is closed.
            serve.join(5000);
        }

        assertEquals("failure", result[0]);
        // Checks the files directory's attr/res-1/Guide.pdf, built from the resource id and file
        // name passed to the download.
        assertFalse(new File(context.getFilesDir(), "attr/res-1/Guide.pdf").exists());
    }
}

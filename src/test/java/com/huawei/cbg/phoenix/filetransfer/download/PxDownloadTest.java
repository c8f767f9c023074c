/*
 * Exercises PxDownload.download against a local HttpServer whose single root context answers every
 * path. Every reply is status 200 with a Content-Disposition filename of report.txt. /error
 * returns a JSON body with a JSON content type, /base64 returns the text Base64-encoded, and any
 * other path returns the plain text. Each download gets an args map holding the target folder,
 * plus optional fileName or base64 entries. A polling helper then waits up to about 5 seconds for
 * the callback, idling the main looper so that posted results arrive.
 */
package com.huawei.cbg.phoenix.filetransfer.download;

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
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PxDownloadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;

    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every request path, so the handler itself decides what to send
        // from the exact path.
        server.createContext("/", exchange -> {
            boolean error = exchange.getRequestURI().getPath().equals("/error");
            // The error body still goes out with status 200, so only the content type and body
            // mark it as a failure.
            byte[] body = (error ? "{\"code\":\"404\"}" : "report content").getBytes(StandardCharsets.UTF_8);
            if (exchange.getRequestURI().getPath().equals("/base64")) {
                // Only the body is encoded; the Content-Disposition filename stays report.txt.
                body = Base64.getEncoder().encode(body);
            }
            exchange.getResponseHeaders().add("Content-Type", error ? "application/json" : "application/octet-stream");
            // This header is the only place the test server gives a file name, so a download
            // without a fileName argument must take its name from here.
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"report.txt\"");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Result of a download: the file, or the error code and message. */
    private static final class Outcome implements ProgressCallback<File> {
        /**
         * The fields are volatile because the callback can run on a different thread from the
         * polling test thread.
         */
        volatile File file;
        volatile Integer code;
        volatile String message;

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
            message = errorMessage;
        }
    }

    private Outcome download(String path, String fileName) throws Exception {
        Map<String, Object> args = new HashMap<>();
        // The path entry is the folder the download is saved into; each test uses its own
        // temporary root.
        args.put("path", tmp.getRoot().getPath());
        if (fileName != null) {
            args.put("fileName", fileName);
        }
        Outcome outcome = new Outcome();
        PxDownload.download(base + path, args, outcome);
        // The loop polls at most 200 times, 25 ms apart, which is about 5 seconds, and returns
        // early once either a file or a code is set.
        for (int i = 0; i < 200 && outcome.file == null && outcome.code == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void downloadsToTheNamedFileInThePath() throws Exception {
        Outcome outcome = download("/doc", null);
        assertEquals(new File(tmp.getRoot(), "report.txt"), outcome.file);
        assertEquals("report content", new String(Files.readAllBytes(outcome.file.toPath()), StandardCharsets.UTF_8));
        // A successful download must leave no "report.txt.tmp" in the folder.
        assertFalse(new File(tmp.getRoot(), "report.txt.tmp").exists());
    }

    @Test
    public void base64AnswerIsSavedDecoded() throws Exception {
        Map<String, Object> args = new HashMap<>();
        args.put("path", tmp.getRoot().getPath());
        // The flag is passed as the string "true", not a Boolean, so the downloader is expected to
        // accept the string form.
        args.put("base64", "true");
        Outcome outcome = new Outcome();
        // The wait is written out here because this test needs the base64 entry, which the shared
        // helper cannot add.
        PxDownload.download(base + "/base64", args, outcome);
        for (int i = 0; i < 200 && outcome.file == null && outcome.code == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(new File(tmp.getRoot(), "report.txt"), outcome.file);
        assertEquals("report content", new String(Files.readAllBytes(outcome.file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void jsonAnswerFailsWithItsText() throws Exception {
        Outcome outcome = download("/error", null);
        // A 200 reply with a JSON content type must fail with code 12007, and its message is the
        // raw body text.
        assertEquals(Integer.valueOf(12007), outcome.code);
        assertEquals("{\"code\":\"404\"}", outcome.message);
    }

    @Test
    public void nameLeavingThePathFails() throws Exception {
        // A file name that climbs out of the folder must be refused with code 12001. The check
        // that nothing landed one level up shows the refusal happens before any write.
        Outcome outcome = download("/doc", "../escape.txt");
        assertEquals(Integer.valueOf(12001), outcome.code);
        assertFalse(new File(tmp.getRoot().getParentFile(), "escape.txt").exists());
    }
}

package com.huawei.cbg.phoenix.edm3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.ProgressCallback;
import com.huawei.cbg.phoenix.callback.ProgressResultsCallback;
import com.huawei.cbg.phoenix.filetransfer.FailedDetails;
import com.huawei.cbg.phoenix.modules.IPhxFileTransfer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * EDM uploads and downloads through PhX's default file-transfer module, against an EDM service on
 * 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class PhxFileTransferWithEdm3Test {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;

    /**
     * Server root including the /edm prefix, passed in each request as edmBaseUrl.
     */
    private String base;

    /**
     * Body of the last plain upload. It starts empty so the contains check never sees null.
     */
    private volatile String uploaded = "";

    /**
     * EDM-Authorization header of the last plain upload, used to check that the upload token is
     * sent in that header.
     */
    private volatile String uploadToken;

    /**
     * Counts only chunk requests with type=upload; other chunk-step requests to the same path are
     * not counted.
     */
    private volatile int chunksReceived;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Plain upload for project app1: records the token and body, and answers a success
        // envelope naming document d1, version 1.
        server.createContext("/edm/projects/app1/documents", exchange -> {
            uploadToken = exchange.getRequestHeaders().getFirst("EDM-Authorization");
            uploaded = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            reply(exchange.getResponseBody(), exchange, "{\"status\":200,\"message\":\"\",\"data\":"
                + "{\"docId\":\"d1\",\"docName\":\"a.txt\",\"version\":\"1\",\"docSize\":\"5\"}}");
        });
        // Project locked gets HTTP 200, but the envelope inside carries 403, which the refusal
        // test relies on.
        server.createContext("/edm/projects/locked/documents", exchange -> {
            readAll(exchange.getRequestBody());
            reply(exchange.getResponseBody(), exchange, "{\"status\":403,\"message\":\"no right\"}");
        });
        // HttpServer picks the longest matching context, so d7 requests reach this handler and not
        // the upload handler. The reply echoes docVersion, so the saved file shows which version
        // was asked for.
        server.createContext("/edm/projects/app1/documents/d7", exchange ->
            reply(exchange.getResponseBody(), exchange,
                "doc7 v" + Uri.parse(exchange.getRequestURI().toString()).getQueryParameter("docVersion")));
        // Succeeds only when the JSON request body names version 3. Any other version gets a 404
        // envelope inside a 200 reply.
        server.createContext("/edm/projects/app1/previewer/documents/d7", exchange -> {
            String request = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            reply(exchange.getResponseBody(), exchange, request.contains("\"docVersion\":\"3\"")
                ? "PNG-BYTES" : "{\"status\":404,\"message\":\"no such version\"}");
        });
        // One path serves every chunk step, told apart by the type parameter. merge answers with
        // the final document c1; every other step gets an empty chunk list.
        server.createContext("/edm/projects/app1/chunk/documents", exchange -> {
            String type = Uri.parse(exchange.getRequestURI().toString()).getQueryParameter("type");
            readAll(exchange.getRequestBody());
            if ("upload".equals(type)) {
                chunksReceived++;
            }
            reply(exchange.getResponseBody(), exchange, "merge".equals(type)
                ? "{\"status\":200,\"data\":{\"docId\":\"c1\",\"docName\":\"big.bin\",\"version\":\"1\"}}"
                : "{\"status\":200,\"data\":{\"docId\":\"c1\",\"chunks\":[]}}");
        });
        server.start();
        // The port is read after start, so base names the port the server actually bound.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/edm";
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
        // PhX's default file transfer; the app's Application registers the plain one instead.
        PhX.registerModule(IPhxFileTransfer.class, new PhxFileTransferWithEdm3(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * transferTo copies until end of stream, so the whole request body is consumed before
     * replying.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /**
     * Every reply uses HTTP 200 with an exact length, and error cases are carried in the body.
     * Closing the stream after writing ends the exchange.
     */
    private static void reply(OutputStream out, HttpExchange exchange, String text)
        throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream o = out) {
            o.write(body);
        }
    }

    /** Outcome of a transfer: the result, or the error code and text. */
    private static final class Outcome<T> implements ProgressCallback<T> {
        /**
         * Written by the callback and polled by await, hence volatile.
         */
        volatile T result;
        volatile Integer code;
        volatile String message;

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess(T t) {
            result = t;
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            code = errorCode;
            message = errorMessage;
        }

        /**
         * Polls up to 600 times at 25 ms, about 15 seconds, draining the main looper each round so
         * posted callbacks run. On timeout it still returns, with result and code left null.
         */
        Outcome<T> await() throws InterruptedException {
            for (int i = 0; i < 600 && result == null && code == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    /**
     * Builds an upload URI with the fixed file name a.txt, token security1 and the given project
     * as appId, then waits for the outcome.
     */
    private Outcome<String> upload(String project, File file) throws Exception {
        Outcome<String> outcome = new Outcome<>();
        PhX.fileTransfer().uploadFile("edm://localhost/edmUpload?fileName=a.txt&uploadEdmToken=security1&appId="
            + project + "&edmBaseUrl=" + base, file, outcome);
        return outcome.await();
    }

    @Test
    public void uploadSendsTheFileAndAnswersAnEdmUri() throws Exception {
        File file = tmp.newFile("a.txt");
        Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        Outcome<String> outcome = upload("app1", file);
        assertTrue(outcome.result, outcome.result.startsWith("edm:?docId=d1&docName=a.txt&"));
        assertTrue(outcome.result, outcome.result.contains("&docVersion=1&"));
        assertEquals("security1", uploadToken);
        assertTrue(uploaded.contains("hello"));
    }

    @Test
    public void fileOver30MbGoesUpInChunksThenIsMerged() throws Exception {
        File file = tmp.newFile("big.bin");
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // The file is 31457280 plus 1000 bytes, 31458280 bytes in all, just past 30 MB.
            raf.setLength(30L * 1024 * 1024 + 1000);
        }
        Outcome<String> outcome = upload("app1", file);
        assertTrue(String.valueOf(outcome.result), outcome.result.startsWith("edm:?docId=c1&docName=big.bin&"));
        // Cut into blocks of at most 5242880 bytes, the file needs six full blocks plus one block
        // of 1000 bytes, which gives at least 7 upload requests.
        assertTrue("blocks of at most 5 MB", chunksReceived >= 7);
    }

    @Test
    public void multiUploadReportsEachFileAtTheEnd() throws Exception {
        File file = tmp.newFile("a.txt");
        Map<String, String> files = new LinkedHashMap<>();
        files.put("a.txt", file.getPath());
        // gone.txt names a file that is never created, so it is the entry expected to fail.
        files.put("gone.txt", new File(tmp.getRoot(), "gone.txt").getPath());
        List<Object> end = new ArrayList<>();
        PhX.fileTransfer().uploadFiles("edm://localhost/edmUpload?uploadEdmToken=security1&appId=app1&edmBaseUrl="
            + base, files, new ProgressResultsCallback<String>() {
                @Override
                public void onResult(int successCount, String successDetail,
                    List<FailedDetails> failedDetails,
                    List<String> results) {
                    // The end callback's arguments are stored in order, for the indexed assertions
                    // below.
                    end.add(successCount);
                    end.add(failedDetails.get(0).getErrorCode());
                    end.add(results);
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                }
            });
        // Waits up to 200 rounds of 25 ms, about 5 seconds, draining the main looper each time.
        for (int i = 0; i < 200 && end.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The test expects 100009 as onResult's first argument and 100002 as the failed file's
        // code. Only the existing file yields a result URI.
        assertEquals(100009, end.get(0));
        assertEquals(100002, end.get(1));
        assertEquals(1, ((List<?>) end.get(2)).size());
        assertTrue(((List<?>) end.get(2)).get(0).toString().startsWith("edm:?docId=d1&"));
    }

    @Test
    public void downloadFetchesTheDocumentVersionIntoTheFolder() throws Exception {
        Outcome<File> outcome = new Outcome<>();
        // Asks for version 2 of d7 with a target file name. The saved file takes that name inside
        // the given folder.
        PhX.fileTransfer().downloadFile("edm://localhost/edmDownload?projectId=app1&docId=d7&docVersion=2"
            + "&fileName=doc7.txt&downloadEdmToken=security1&edmBaseUrl=" + base, tmp.getRoot(), outcome);
        outcome.await();
        assertEquals("doc7 v2", new String(Files.readAllBytes(outcome.result.toPath()), StandardCharsets.UTF_8));
        assertEquals("doc7.txt", outcome.result.getName());
    }

    private Outcome<InputStream> preview(String version) throws Exception {
        Outcome<InputStream> outcome = new Outcome<>();
        // The docVersion value decides which reply the preview handler sends; the other parameters
        // stay the same.
        PhX.fileTransfer().previewImage("edm://localhost/edmPreview?docId=d7&docVersion=" + version
            + "&type=1&imageType=image/png&token=security1&appId=app1&edmBaseUrl=" + base, outcome);
        return outcome.await();
    }

    @Test
    public void previewImageGivesTheImageBytes() throws Exception {
        assertEquals("PNG-BYTES", new String(readAll(preview("3").result), StandardCharsets.UTF_8));
        // A 404 inside the body becomes the failure code, even though the HTTP status was 200.
        assertEquals(Integer.valueOf(404), preview("4").code);
    }

    @Test
    public void edmRefusalInTheBodyFailsWithItsStatus() throws Exception {
        File file = tmp.newFile("a.txt");
        Outcome<String> outcome = upload("locked", file);
        // Status and message are taken from the envelope, not from the HTTP status line.
        assertEquals(Integer.valueOf(403), outcome.code);
        assertEquals("no right", outcome.message);
    }

    @Test
    public void fileNameClimbingOutIsRefusedBeforeAnyRequest() throws Exception {
        Outcome<File> outcome = new Outcome<>();
        // fileName ../../x.txt would resolve outside the target folder. There is no await, so code
        // 30000 must already be set when downloadFile returns.
        PhX.fileTransfer().downloadFile("edm://localhost/edmDownload?projectId=app1&docId=d7"
            + "&fileName=../../x.txt&downloadEdmToken=security1&edmBaseUrl=" + base, tmp.getRoot(), outcome);
        assertEquals(Integer.valueOf(30000), outcome.code);
    }

    @Test
    public void missingTokenFailsWithoutARequest() throws Exception {
        Outcome<File> outcome = new Outcome<>();
        // The URI has no downloadEdmToken, and code -1 is set before the call returns, again
        // without await.
        PhX.fileTransfer().downloadFile("edm://localhost/edmDownload?projectId=app1&docId=d7&edmBaseUrl=" + base,
            tmp.getRoot(), outcome);
        assertEquals(Integer.valueOf(-1), outcome.code);
    }
}

/*
 * Starts a local HTTP server on a free port before each test and stops it after. downloadFile is
 * driven through a helper that turns its callbacks into a CompletableFuture. The server answers
 * only /report, with a body and a Content-Disposition name, and any other path gets the server's
 * own 404. One test expects the file saved in the temp folder under the decoded name. The other
 * expects a 404 WmError and an empty folder.
 */
package com.huawei.it.wmadapter;

import static org.junit.Assert.assertEquals;

import com.huawei.it.wmadapter.modules.WmFileTransferImpl;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmFileTransferBean;
import com.huawei.it.wmcore.callback.IWmProgressCallBack;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The mini-program's downloadFile through the file-transfer module.
 */
@RunWith(RobolectricTestRunner.class)
public class WmFileTransferImplTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick any free port. The real port is read back in download, so
        // runs never fight over a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", exchange -> {
            byte[] body = "report".getBytes(StandardCharsets.UTF_8);
            // filename* with UTF-8'' is the percent-encoded form. q%201.txt decodes to "q 1.txt",
            // the name the first test expects on disk.
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename*=UTF-8''q%201.txt");
            // The exact length, 6 bytes for "report", tells the client where the body ends.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private CompletableFuture<WmFileTransferBean.DownloadFileResult> download(String path) {
        WmFileTransferBean.DownloadFileOption option = new WmFileTransferBean.DownloadFileOption();
        option.url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        option.method = "GET";
        // Only the folder is given, so the file name has to come from the server's reply.
        option.filePath = dir.getRoot().getPath();
        // The future carries the callback's outcome to the test thread. A timed get turns a
        // callback that never fires into a TimeoutException instead of a hang.
        CompletableFuture<WmFileTransferBean.DownloadFileResult> result = new CompletableFuture<>();
        new WmFileTransferImpl().downloadFile(option, new IWmProgressCallBack<WmFileTransferBean.DownloadFileResult>() {
            @Override
            public void onSuccess(WmFileTransferBean.DownloadFileResult value) {
                result.complete(value);
            }

            @Override
            public void onFailure(WmError error) {
                // Passing WmError to completeExceptionally needs it to be a Throwable. The second
                // test takes it back out with handle.
                result.completeExceptionally(error);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        return result;
    }

    @Test
    public void savesTheFileUnderTheNameTheServerGives() throws Exception {
        WmFileTransferBean.DownloadFileResult result = download("/report").get(10, TimeUnit.SECONDS);

        assertEquals("200", result.statusCode);
        // Canonical paths are compared because the temp folder's path may pass through symbolic
        // links.
        assertEquals(new File(dir.getRoot(), "q 1.txt").getCanonicalPath(), result.tempFilePath);
        assertEquals("report", Files.readString(new File(result.tempFilePath).toPath()));
    }

    @Test
    public void errorStatusIsReportedAndNothingSaved() throws Exception {
        // handle on this same future hands over the WmError itself, unwrapped. On success e is
        // null, and getCode below would throw.
        WmError error = (WmError) download("/missing").handle((r, e) -> e).get(10, TimeUnit.SECONDS);

        assertEquals(404, error.getCode());
        // An empty folder shows that no partial file is left from the failed download.
        assertEquals(0, dir.getRoot().list().length);
    }
}

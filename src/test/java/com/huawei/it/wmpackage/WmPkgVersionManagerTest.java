/*
 * Runs the mini-program package manager and the update-first strategy against a local
 * WmPackageServer, started once for the class and serving packages from stubs/server/wm-apps.
 * manager() sets up PhX and WmCore, registers modules (UrlNetwork among them for HTTP) and returns
 * a new WmPkgVersionManager. await() turns the main looper while a CompletableFuture is pending
 * and then reads it. The tests cover four cases: an older installed version leads to a download
 * and unpack, an equal version completes with null, an unknown app fails with an error code, and
 * cancelling the update dialog gives back the installed info.
 */
package com.huawei.it.wmpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.login.mag.PhxSSOAccount;
import com.huawei.cbg.phoenix.modules.IPhxAccount;
import com.huawei.it.wmadapter.modules.WmAccountImpl;
import com.huawei.it.wmadapter.modules.utils.WmDeviceUtilImpl;
import com.huawei.it.wmadapter.modules.utils.WmFileUtilImpl;
import com.huawei.it.wmadapter.modules.utils.WmThreadUtilImpl;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmNetworkRequestParams;
import com.huawei.it.wmcore.beans.WmNetworkResult;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.callback.IWmProgressCallBack;
import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.adapter.IWmAccount;
import com.huawei.it.wmcore.modules.adapter.IWmNetwork;
import com.huawei.it.wmcore.modules.utils.IWmDeviceUtil;
import com.huawei.it.wmcore.modules.utils.IWmFileUtil;
import com.huawei.it.wmcore.modules.utils.IWmThreadUtil;
import com.huawei.it.wmpackage.manager.WmPkgUpdateFirstStrategy;
import com.huawei.it.wmpackage.manager.WmPkgVersionManager;
import com.huawei.it.wmpackage.model.beans.WmAppDownloadInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import server.WmPackageServer;

/**
 * Update check, download and install of a mini-program against the package server stand-in
 * (wmpackage.properties points at 127.0.0.1:8362).
 */
@RunWith(RobolectricTestRunner.class)
public class WmPkgVersionManagerTest {
    /**
     * Shared by every test in the class; started before the first and stopped after the last.
     */
    private static WmPackageServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The package folder is a relative path, resolved against the working directory the tests
        // run in.
        server = new WmPackageServer(8362, Paths.get("stubs/server/wm-apps"));
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Every test calls this, so PhX, WmCore and module registration run again for each test;
     * UrlNetwork is registered as the IWmNetwork module, so the manager's requests go over
     * HttpURLConnection.
     */
    private static WmPkgVersionManager manager() {
        PhX.init(RuntimeEnvironment.getApplication(), "partner360");
        PhX.registerModule(IPhxAccount.class, new PhxSSOAccount(RuntimeEnvironment.getApplication()));
        WmCore.init(RuntimeEnvironment.getApplication());
        WmModuleLoader loader = WmModuleLoader.getInstance();
        loader.registerModule(IWmThreadUtil.class, WmThreadUtilImpl.class);
        loader.registerModule(IWmAccount.class, WmAccountImpl.class);
        loader.registerModule(IWmDeviceUtil.class, WmDeviceUtilImpl.class);
        loader.registerModule(IWmNetwork.class, UrlNetwork.class);
        loader.registerModule(IWmFileUtil.class, WmFileUtilImpl.class);
        return new WmPkgVersionManager();
    }

    /** Waits for the future while the main looper runs (the module in place may answer there). */
    private static <T> T await(CompletableFuture<T> future) throws Exception {
        // At most 400 rounds, each moving the main looper's clock on by 50 ms and sleeping 20 ms,
        // so at least 8 seconds of real time before giving up.
        for (int i = 0; i < 400 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // With a zero timeout, get returns the value if done, throws ExecutionException wrapping
        // the failure, or throws TimeoutException if the future is still pending.
        return future.get(0, TimeUnit.SECONDS);
    }

    @Test
    public void downloadsAndInstallsTheNewerPackage() throws Exception {
        // Installed version 0 is older than the served package, so it is downloaded and unpacked
        // into a folder whose name ends in demo-1-1.0.0 and holds index.html.
        WmAppInfo info = await(manager().checkAndDownload(new WmAppDownloadInfo("demo", 0)));

        assertEquals("demo", info.getAppId());
        assertEquals(1, info.getVersionCode());
        assertTrue(new File(info.getCodeFolder(), "index.html").isFile());
        assertTrue(info.getCodeFolder().endsWith("demo-1-1.0.0"));
    }

    @Test
    public void upToDateCompletesWithoutDownload() throws Exception {
        // With version 1 already installed the future completes normally with null instead of
        // failing.
        assertNull(await(manager().checkAndDownload(new WmAppDownloadInfo("demo", 1))));
    }

    @Test
    public void unknownAppIsRefused() throws Exception {
        try {
            // An unknown app id fails the future; get wraps the WmError as the cause of an
            // ExecutionException, and its code is compared.
            await(manager().checkAndDownload(new WmAppDownloadInfo("nothing", 0)));
            fail();
        } catch (ExecutionException e) {
            assertEquals(6602018, ((WmError) e.getCause()).getCode());
        }
    }

    /** The user backs out of the optional update's dialog: the installed version opens. */
    @Test
    public void backingOutOfTheOptionalUpdateOpensTheInstalledVersion() throws Exception {
        // Called here only for the set-up it performs; the strategy below is used instead of the
        // returned manager.
        manager();
        WmAppInfo installed = new WmAppInfo();
        installed.setAppId("demo");

        CompletableFuture<WmAppInfo> opened = new WmPkgUpdateFirstStrategy()
                .updateWmApp(Robolectric.setupActivity(Activity.class), installed);
        // The dialog appears later, so this polls up to 100 rounds; if none appears, update is
        // null and cancel throws.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        Dialog update = ShadowDialog.getLatestDialog();
        // Cancelling stands for backing out; assertSame checks that the very same WmAppInfo object
        // comes back, not a copy.
        update.cancel();

        assertSame(installed, await(opened));
    }

    /** The network module over HttpURLConnection (the app's own one needs the ROMA kit). */
    public static class UrlNetwork implements IWmNetwork {
        @Override
        public boolean canDestroy() {
            return true;
        }

        @Override
        public void destroy() {
        }

        @Override
        public void request(WmNetworkRequestParams params, IWmCallBack<WmNetworkResult> callBack) {
            // Adapts the future form to the callback form; any failure becomes a WmError with code
            // -1 and the exception's message, which for a failed supplyAsync is the wrapping
            // CompletionException's message.
            request(params).whenComplete((r, e) -> {
                if (e == null) {
                    callBack.onSuccess(r);
                } else {
                    callBack.onFailure(WmError.create(-1, e.getMessage()));
                }
            });
        }

        @Override
        public CompletableFuture<WmNetworkResult> request(WmNetworkRequestParams params) {
            // Runs on the common ForkJoinPool; header values that are null are sent as empty
            // strings, and a body is written as UTF-8 only when one is given.
            return CompletableFuture.supplyAsync(() -> {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(params.getUrl()).openConnection();
                    c.setRequestMethod(params.getMethod());
                    params.getHeaders().forEach((k, v) -> c.setRequestProperty(k, v == null ? "" : v));
                    if (params.getBody() != null) {
                        c.setDoOutput(true);
                        try (OutputStream os = c.getOutputStream()) {
                            os.write(params.getBody().getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    // getInputStream throws IOException for error statuses, so such replies fail
                    // the future rather than giving a result; a result holds the status, null and
                    // the body text.
                    try (InputStream in = c.getInputStream()) {
                        return new WmNetworkResult(c.getResponseCode(), null, new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
        }

        @Override
        public String download(String url, Map<String, Object> options, IWmProgressCallBack<File> callBack) {
            // Works synchronously: it copies the URL's content to pkg.zip inside the File under
            // options "path", replacing an earlier copy, calls onSuccess and returns the file
            // path.
            try (InputStream in = new URL(url).openStream()) {
                File dir = (File) options.get("path");
                // The URL is opened before this, so a failed connection leaves no directory
                // behind.
                dir.mkdirs();
                File file = new File(dir, "pkg.zip");
                Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                callBack.onSuccess(file);
                return file.getPath();
            } catch (IOException e) {
                // On any IOException the callback gets code -1 with the message and the method
                // returns null.
                callBack.onFailure(WmError.create(-1, e.getMessage()));
                return null;
            }
        }
    }
}

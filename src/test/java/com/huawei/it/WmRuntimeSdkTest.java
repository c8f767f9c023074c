/*
 * One package server on port 8362 serves the class, started before all tests and stopped after.
 * startUp runs the same init sequence in each test. open starts a mini-program from a plain
 * activity, relaunches the captured intent as a WmActivity and finds the WmSandbox in its views.
 * It then polls until loading ends. One test expects a successful load of "demo"; the other
 * expects a failed load of an unknown id, reported once to a registered error handler.
 */
package com.huawei.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.it.wmadapter.modules.WmFileTransferImpl;
import com.huawei.it.wmadapter.modules.WmMediaManagerImpl;
import com.huawei.it.wmbridgeext.WmBridgeExt;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmGlobalError;
import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmpackage.WmPackage;
import com.huawei.it.wmruntime.WmRuntime;
import com.huawei.it.wmruntime.activity.WmActivity;
import com.huawei.it.wmruntime.view.WmSandbox;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.WmPackageServer;

/**
 * The start-up WmEngineUtil runs, then a mini-program fetched from the package server stand-in
 * opened in WmActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WmRuntimeSdkTest {
    private static WmPackageServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The server serves mini-program packages from stubs/server/wm-apps on port 8362.
        server = new WmPackageServer(8362, Paths.get("stubs/server/wm-apps"));
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The order matters: PhX and the runtime SDK come first, then the package alias, then
     * WmPackage init, and the bridge extensions last.
     */
    private static void startUp() {
        PhX.init(RuntimeEnvironment.getApplication(), "0000000000000000000000000000");
        WmRuntimeSdk.init(RuntimeEnvironment.getApplication());
        WmPackage.setAppAliasName("partner360");
        WmPackage.init();
        // This rule accepts every version, so no served package is rejected for its version.
        WmPackage.setWmAppVersionVerificationRule(info -> true);
        WmBridgeExt.init();
    }

    private static WmSandbox open(String wmId) {
        WmOptions options = new WmOptions();
        options.setWmId(wmId);
        Activity host = Robolectric.setupActivity(Activity.class);
        WmRuntime.startWm(host, options);
        // startWm only asks the host to start an activity, so the intent is taken from the host
        // and launched by hand.
        Intent started = shadowOf(host).getNextStartedActivity();
        WmActivity activity = Robolectric.buildActivity(WmActivity.class, started).setup().get();
        // If no sandbox is found, find returns null and the load-state check below throws.
        WmSandbox sandbox = find(activity.getWindow().getDecorView());
        // The loop polls at most 200 times and stops as soon as loading ends. That allows up to 20
        // s of looper time and about 10 s of real waiting.
        for (int i = 0; i < 200 && sandbox.getLoadState().isLoading(); i++) {
            // This moves the main looper's clock ahead 100 ms, so delayed main-thread work runs.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                // The real sleep gives background threads, such as the package download, time to
                // progress, since looper idling does not run them.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return sandbox;
    }

    /**
     * The search is depth-first in child order and returns the first WmSandbox found, or null if
     * there is none.
     */
    private static WmSandbox find(View view) {
        if (view instanceof WmSandbox) {
            return (WmSandbox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WmSandbox found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void initRegistersModulesAndOpensTheDownloadedMiniProgram() {
        startUp();
        // Init must have registered the adapter file-transfer and media modules with WmCore.
        assertTrue(WmCore.fileTransfer() instanceof WmFileTransferImpl);
        assertTrue(WmCore.mediaManager() instanceof WmMediaManagerImpl);

        WmSandbox sandbox = open("demo");

        assertTrue(sandbox.getLoadState().toString(), sandbox.getLoadState().isSuccess());
        assertEquals("demo", sandbox.getAppInfo().getAppId());
        // The WebView must have loaded the package's index.html, so the page came from the
        // downloaded "demo" package.
        assertTrue(shadowOf(sandbox.getWebView()).getLastLoadedUrl(), shadowOf(sandbox.getWebView()).getLastLoadedUrl().contains("demo/index.html"));
    }

    @Test
    public void anAppTheServerDoesNotKnowFailsAndReachesTheErrorHandler() {
        startUp();
        List<WmGlobalError> errors = new ArrayList<>();
        // onError returns an id that is needed later to unregister this handler.
        int id = WmRuntime.onError(errors::add);

        WmSandbox sandbox = open("nothing");
        // The handler is removed before the assertions, so a failed assertion cannot leave it
        // registered.
        WmRuntime.offError(id);

        assertTrue(sandbox.getLoadState().isFailure());
        // The failure must reach the handler exactly once.
        assertEquals(1, errors.size());
        assertEquals(6602018, errors.get(0).getCode());
        assertEquals("runtime", errors.get(0).getModule());
    }
}

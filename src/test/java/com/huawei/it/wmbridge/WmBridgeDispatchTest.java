/*
 * Runs the bridge end to end under Robolectric and checks the script each call sends back to the
 * page. Each test starts WmCore, registers the module implementations it needs, runs WmBridge.init
 * and then builds a WmBridgeManager around the dynamic-proxy page from page(). That proxy stores
 * each JavaScript interface the manager adds in `interfaces` and each script it evaluates in
 * `scripts`. A test takes the object registered as "WM", calls callNativeMethod with an API name,
 * JSON parameters and a callback id, and asserts on the callbackFromNative script. The page's
 * activity and app info are read from fields at call time, so a test sets them before the manager
 * asks.
 */
package com.huawei.it.wmbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.huawei.it.wmadapter.modules.WmAccountImpl;
import com.huawei.it.wmadapter.modules.utils.WmDeviceUtilImpl;
import com.huawei.it.wmadapter.modules.utils.WmSecurityFoundationImpl;
import com.huawei.it.wmadapter.modules.utils.WmThreadUtilImpl;
import com.huawei.it.wmbridge.manager.WmApiManager;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.beans.WmSecurityFoundationOption;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.manager.WmPathManager;
import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.adapter.IWmAccount;
import com.huawei.it.wmcore.modules.utils.IWmDeviceUtil;
import com.huawei.it.wmcore.modules.utils.IWmSecurityFoundation;
import com.huawei.it.wmcore.modules.utils.IWmThreadUtil;
import com.huawei.it.wmcore.utils.WmHashUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Proxy;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page's call on window.WM reaches the API and its answer goes back through callbackFromNative.
 */
@RunWith(RobolectricTestRunner.class)
public class WmBridgeDispatchTest {
    /**
     * Filled by the proxy's addJavascriptInterface branch, keyed by the name passed as the second
     * argument, with the object passed as the first; tests read the entry "WM".
     */
    private final Map<String, Object> interfaces = new HashMap<>();

    /**
     * Every script given to evaluateJavascript, in call order, so scripts.get(0) is the first
     * answer the page received.
     */
    private final List<String> scripts = new ArrayList<>();

    /**
     * Handed out by the proxy's getActivity; it stays null unless the test sets it, as the modal
     * test does before building the manager.
     */
    private Activity activity;

    /**
     * Handed out by getWmInfo; the file info test sets it to an app with id "demo" so the bridge
     * can find that app's sandbox.
     */
    private WmAppInfo wmInfo;

    /**
     * One WmOptions instance is made per page() call and returned on every getOptions call to that
     * proxy.
     */
    private IWmInnerProxy page() {
        WmOptions options = new WmOptions();
        return (IWmInnerProxy) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IWmInnerProxy.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "addJavascriptInterface":
                            interfaces.put((String) args[1], args[0]);
                            return null;
                        case "evaluateJavascript":
                            scripts.add((String) args[0]);
                            return null;
                        case "getOptions":
                            return options;
                        case "getContext":
                            return RuntimeEnvironment.getApplication();
                        case "getActivity":
                            return activity;
                        case "getWmInfo":
                            return wmInfo;
                        default:
                            // Methods not handled above get false, 0 or null by return type,
                            // because a null returned for a primitive return type would make the
                            // proxy throw a NullPointerException when it is unboxed.
                            return method.getReturnType() == boolean.class ? false
                                    : method.getReturnType() == int.class ? 0 : null;
                    }
                });
    }

    @Test
    public void callReachesTheApiAndAnswersThePage() {
        WmCore.init(RuntimeEnvironment.getApplication());
        WmModuleLoader.getInstance().registerModule(IWmDeviceUtil.class, WmDeviceUtilImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmThreadUtil.class, WmThreadUtilImpl.class);
        WmBridge.init();
        new WmBridgeManager(page());

        WmApiManager wm = (WmApiManager) interfaces.get("WM");
        // canIUse with schema getStorage answers at once, so its script is the first recorded; the
        // unknown API name answers with 'fail' for cb2.
        wm.callNativeMethod("canIUse", "{\"schema\":\"getStorage\"}", "cb1");
        wm.callNativeMethod("noSuchApi", "{}", "cb2");

        // The result JSON arrives as a double-quoted JavaScript string, so its inner quotes are
        // escaped in the expected call.
        assertEquals("window.WM.callbackFromNative('cb1', 'success', \"{\\\"isUseful\\\":true}\");", scripts.get(0));
        // The cb2 answer is matched anywhere in the list with a prefix, so neither its position
        // nor its error text is pinned.
        assertTrue(scripts.stream().anyMatch(s -> s.startsWith("window.WM.callbackFromNative('cb2', 'fail'")));
    }

    /** An input modal hands the page the text the user typed when they confirm. */
    @Test
    public void inputModalAnswersTheTypedText() {
        WmCore.init(RuntimeEnvironment.getApplication());
        WmModuleLoader.getInstance().registerModule(IWmDeviceUtil.class, WmDeviceUtilImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmThreadUtil.class, WmThreadUtilImpl.class);
        WmBridge.init();
        // A Robolectric activity is set up and handed to the page through getActivity before the
        // modal is asked for.
        activity = Robolectric.setupActivity(Activity.class);
        new WmBridgeManager(page());

        WmApiManager wm = (WmApiManager) interfaces.get("WM");
        wm.callNativeMethod("showModal", "{\"option\":{\"title\":\"Name\",\"editable\":true}}", "m1");
        // Running the main looper's queued work lets the dialog appear before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog modal = ShadowDialog.getLatestDialog();
        ((EditText) modal.findViewById(R.id.wm_dialog_modal_input)).setText("Alice");
        // The right button confirms; the answer carries confirm true and the text typed into the
        // input, here "Alice".
        modal.findViewById(R.id.wm_dialog_modal_right_btn).performClick();

        assertEquals("window.WM.callbackFromNative('m1', 'success', \"{\\\"confirm\\\":true,\\\"content\\\":\\\"Alice\\\"}\");",
                scripts.get(0));
    }

    /** A large video's file info is worked out a block at a time, not with the whole video in memory. */
    @Test
    public void fileInfoOfALargeVideoDoesNotHoldItInMemory() throws Exception {
        WmCore.init(RuntimeEnvironment.getApplication());
        WmModuleLoader.getInstance().registerModule(IWmDeviceUtil.class, WmDeviceUtilImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmThreadUtil.class, WmThreadUtilImpl.class);
        // The account and security foundation modules are added in this test because the video is
        // written and read through the secure file system.
        WmModuleLoader.getInstance().registerModule(IWmAccount.class, WmAccountImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmSecurityFoundation.class, WmSecurityFoundationImpl.class);
        WmSecurityFoundationOption option = new WmSecurityFoundationOption();
        option.context = RuntimeEnvironment.getApplication();
        WmCore.securityFoundation().init(option, null);
        // The security foundation may finish starting later; this polls up to 100 times 50 ms,
        // about 5 seconds, and goes on even if it never reports ready.
        for (int i = 0; i < 100 && !WmCore.securityFoundation().isInit(); i++) {
            Thread.sleep(50);
        }
        WmBridge.init();
        wmInfo = new WmAppInfo();
        wmInfo.setAppId("demo");
        new WmBridgeManager(page());
        // The video goes into the runtime sandbox of app "demo", the same id the page's app info
        // gives, and the request names it by the relative path "visit.mp4".
        File video = new File(WmPathManager.getRuntimeSandboxFilesDir("demo"), "visit.mp4");
        video.getParentFile().mkdirs();
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        // One 1 MiB buffer is refilled with the byte i each round; 64 rounds give a 64 MiB file,
        // and the same bytes feed the digest that the answer is checked against.
        byte[] second = new byte[1024 * 1024];
        try (OutputStream os = WmCore.securityFoundation().outputStream(video)) {
            for (int i = 0; i < 64; i++) {
                Arrays.fill(second, (byte) i);
                os.write(second);
                sha256.update(second);
            }
        }
        // This bean counts bytes allocated by the current thread only; the answer is read straight
        // after callNativeMethod returns, so the test expects getFileInfo to do its work on this
        // thread before returning.
        com.sun.management.ThreadMXBean threads = (com.sun.management.ThreadMXBean) ManagementFactory.getThreadMXBean();

        long before = threads.getCurrentThreadAllocatedBytes();
        WmApiManager wm = (WmApiManager) interfaces.get("WM");
        wm.callNativeMethod("getFileInfo", "{\"option\":{\"filePath\":\"visit.mp4\"}}", "i1");
        long used = threads.getCurrentThreadAllocatedBytes() - before;

        // The answer must contain the hex SHA-256 of the 64 blocks; the script itself is the
        // failure message.
        assertTrue(scripts.get(0), scripts.get(0).contains(WmHashUtil.bytesToHex(sha256.digest())));
        // the secure file hands out each block it reads afresh, about the video's size in all; a
        // whole copy of the video on top of that takes it past twice the size
        assertTrue(used + " bytes for a 64 MB video", used < 2 * 64 * 1024 * 1024);
    }
}

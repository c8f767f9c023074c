package com.huawei.it.wmbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.huawei.it.wmadapter.modules.utils.WmDeviceUtilImpl;
import com.huawei.it.wmadapter.modules.utils.WmThreadUtilImpl;
import com.huawei.it.wmbridge.manager.WmApiManager;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.utils.IWmDeviceUtil;
import com.huawei.it.wmcore.modules.utils.IWmThreadUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page's call on window.WM reaches the API and its answer goes back through callbackFromNative.
 */
@RunWith(RobolectricTestRunner.class)
public class WmBridgeDispatchTest {
    private final Map<String, Object> interfaces = new HashMap<>();

    private final List<String> scripts = new ArrayList<>();

    private Activity activity;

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
                        default:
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
        wm.callNativeMethod("canIUse", "{\"schema\":\"getStorage\"}", "cb1");
        wm.callNativeMethod("noSuchApi", "{}", "cb2");

        assertEquals("window.WM.callbackFromNative('cb1', 'success', \"{\\\"isUseful\\\":true}\");", scripts.get(0));
        assertTrue(scripts.stream().anyMatch(s -> s.startsWith("window.WM.callbackFromNative('cb2', 'fail'")));
    }

    /** An input modal hands the page the text the user typed when they confirm. */
    @Test
    public void inputModalAnswersTheTypedText() {
        WmCore.init(RuntimeEnvironment.getApplication());
        WmModuleLoader.getInstance().registerModule(IWmDeviceUtil.class, WmDeviceUtilImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmThreadUtil.class, WmThreadUtilImpl.class);
        WmBridge.init();
        activity = Robolectric.setupActivity(Activity.class);
        new WmBridgeManager(page());

        WmApiManager wm = (WmApiManager) interfaces.get("WM");
        wm.callNativeMethod("showModal", "{\"option\":{\"title\":\"Name\",\"editable\":true}}", "m1");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog modal = ShadowDialog.getLatestDialog();
        ((EditText) modal.findViewById(R.id.wm_dialog_modal_input)).setText("Alice");
        modal.findViewById(R.id.wm_dialog_modal_right_btn).performClick();

        assertEquals("window.WM.callbackFromNative('m1', 'success', \"{\\\"confirm\\\":true,\\\"content\\\":\\\"Alice\\\"}\");",
                scripts.get(0));
    }
}

package com.huawei.it.wmbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}

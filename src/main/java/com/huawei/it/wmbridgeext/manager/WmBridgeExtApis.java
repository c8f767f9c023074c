/*
 * Registers JavaScript API names with the container. One WMExtJSBridge serves ten names and one
 * WMExtPositionJSBridge serves openNavigation, and both are built with the same manager.
 */
package com.huawei.it.wmbridgeext.manager;

import com.huawei.it.wmbridge.manager.WmApiContainer;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmbridgeext.jsobject.ext.WMExtJSBridge;
import com.huawei.it.wmbridgeext.jsobject.position.WMExtPositionJSBridge;

public class WmBridgeExtApis {

    private static final String TAG = "wema:bridge:WmBridgeExtApis";

    /**
     * Each call creates new bridge instances, so calling it twice registers fresh objects under
     * the same names.
     */
    public static void addApis(WmBridgeManager manager, WmApiContainer container) {
        addExtApis(manager, container);
        addExtPositionApis(manager, container);
    }

    private static void addExtApis(WmBridgeManager manager, WmApiContainer container) {
        // This one instance handles every name registered below, so any state it holds is shared
        // across those calls.
        WMExtJSBridge ext = new WMExtJSBridge(manager);

        container.addApi("autoLogin", ext);
        container.addApi("getUserInfo", ext);
        container.addApi("getAppInfo", ext);
        container.addApi("getDeviceInfo", ext);
        container.addApi("getUsedPlugins", ext);
        container.addApi("isRooted", ext);
        container.addApi("openApp", ext);

        container.addApi("saveFileToPublic", ext);
        container.addApi("openFile", ext);

        container.addApi("previewDocumentFromEDM", ext);
    }

    private static void addExtPositionApis(WmBridgeManager manager, WmApiContainer container) {
        WMExtPositionJSBridge errReport = new WMExtPositionJSBridge(manager);
        container.addApi("openNavigation", errReport);
    }
}

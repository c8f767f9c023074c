/*
 * Keeps a process-wide registry of bridge factories keyed by name and consults it in a fixed
 * order. The order is the factory under "WM.BASE.API", then "WM.EXT.API", then every other factory
 * whose key does not start with "WM". addApis fills a base container from the base factory alone,
 * and any other container from the extension factory plus the app factories. interceptRequest
 * walks the full order and returns the first non-null web response. The map is read at call time,
 * so a factory registered after a container was filled does not reach that container.
 */
package com.huawei.it.wmbridge.manager;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.huawei.it.wmbridge.callback.IWmBridgeFactory;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.log.WmLog;

import java.util.Map;
import java.util.TreeMap;

public class WmBridgeProvider {
    private static final boolean ALLOW_APP_INTERCEPT_REQUEST = true;
    private static final String TAG = "wema:bridge:WmBridgeProvider";
    /**
     * TreeMap keeps keys sorted by String order, so app factories run in name order ("AppA" before
     * "AppB", uppercase before lowercase). The map is static and shared by every bridge in the
     * process.
     */
    private static final Map<String, IWmBridgeFactory> mBridgeFactoryMap = new TreeMap<>();

    public static void addApis(WmBridgeManager bridge, WmApiContainer apiContainer, boolean isBase) {
        WmLog.w(TAG, "api factory count: " + mBridgeFactoryMap.size());
        if (isBase) {
            // There is no null check here, so "WM.BASE.API" has to be registered before any base
            // container is filled or any request is intercepted.
            IWmBridgeFactory baseBridgeFactory = mBridgeFactoryMap.get("WM.BASE.API");
            WmLog.i(TAG, ">> add base apis");
            baseBridgeFactory.addApis(bridge, apiContainer);
        } else {
            IWmBridgeFactory extBridgeFactory = mBridgeFactoryMap.get("WM.EXT.API");
            WmLog.i(TAG, ">> add ext apis");
            if (extBridgeFactory != null) {
                extBridgeFactory.addApis(bridge, apiContainer);
            } else {
                WmLog.d(TAG, "ext apis is empty");
            }
            if (ALLOW_APP_INTERCEPT_REQUEST) {
                for (Map.Entry<String, IWmBridgeFactory> entry : mBridgeFactoryMap.entrySet()) {
                    String factoryName = entry.getKey();
                    IWmBridgeFactory factory = entry.getValue();
                    // This case-sensitive prefix test skips the base and extension entries handled
                    // above. It also skips any other key beginning with "WM".
                    if (factoryName.startsWith("WM")) {
                        continue;
                    }
                    WmLog.w(TAG, ">> add app apis from factory: " + factoryName);
                    factory.addApis(bridge, apiContainer);
                }
            }
        }
    }

    public static WebResourceResponse interceptRequest(IWmInnerProxy webProxy, WebResourceRequest request) {
        // 此处分别调用base、ext、app模块的拦截器
        IWmBridgeFactory baseFactory = mBridgeFactoryMap.get("WM.BASE.API");
        // A non-null response ends the search, so a base interceptor shadows the ext and app
        // interceptors for the same request.
        WebResourceResponse response = baseFactory.interceptRequest(webProxy, request);
        if (response != null) {
            WmLog.d(TAG, "interceptRequest from base");
            return response;
        }
        IWmBridgeFactory extFactory = mBridgeFactoryMap.get("WM.EXT.API");
        if (extFactory != null) {
            response = extFactory.interceptRequest(webProxy, request);
            if (response != null) {
                WmLog.d(TAG, "interceptRequest from ext");
                return response;
            }
        }
        if (!ALLOW_APP_INTERCEPT_REQUEST) {
            return null;
        }
        for (Map.Entry<String, IWmBridgeFactory> entry : mBridgeFactoryMap.entrySet()) {
            String factoryName = entry.getKey();
            IWmBridgeFactory factory = entry.getValue();
            if (factoryName.startsWith("WM")) {
                continue;
            } else {
                // App factories are asked in sorted key order; the first to return non-null wins
                // and later ones are not called.
                response = factory.interceptRequest(webProxy, request);
                if (response != null) {
                    WmLog.d(TAG, "interceptRequest from " + factoryName);
                    return response;
                }
            }
        }
        // Reached when no registered factory produced a response for this request.
        return null;
    }

    public static void registerBridgeFactory(String factoryName, IWmBridgeFactory factory) {
        // Empty names and null factories are logged as errors and nothing is stored.
        if (TextUtils.isEmpty(factoryName) || factory == null) {
            WmLog.e(TAG, "factoryName or factory is empty");
            return;
        }
        if (mBridgeFactoryMap.containsKey(factoryName)) {
            WmLog.w(TAG, "will cover factory " + factoryName);
        }
        WmLog.w(TAG, "registerBridgeFactory " + factoryName);
        // A repeated name replaces the earlier factory, so the last registration for a name wins.
        mBridgeFactoryMap.put(factoryName, factory);
    }
}

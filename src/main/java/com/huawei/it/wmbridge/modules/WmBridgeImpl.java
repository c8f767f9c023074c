/*
 * Adapts the bridge module to the core IWmBridge interface: each initBridgeManager call builds a
 * new WmBridgeManager bound to the given proxy, and web request interception is handed straight to
 * the static handler in WmBridgeProvider.
 */
package com.huawei.it.wmbridge.modules;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmbridge.manager.WmBridgeProvider;
import com.huawei.it.wmcore.callback.IWmBridgeManager;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.modules.wecode.IWmBridge;

public class WmBridgeImpl implements IWmBridge {
    private static final String TAG = "wema:bridge:WmBridgeImpl";

    @Override
    public IWmBridgeManager initBridgeManager(IWmInnerProxy proxy) {
        return new WmBridgeManager(proxy);
    }

    @Override
    public WebResourceResponse interceptRequest(IWmInnerProxy proxy, WebResourceRequest request) {
        return WmBridgeProvider.interceptRequest(proxy, request);
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean canDestroy() {
        // Always answers false, and destroy does nothing; the object holds no fields besides its
        // log tag, so there is nothing to release.
        return false;
    }
}

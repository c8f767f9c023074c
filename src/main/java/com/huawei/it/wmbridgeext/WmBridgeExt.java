/*
 * Registers this extension's bridge factory under the key "WM.EXT.API" when init is called. The
 * factory hands API registration to WmBridgeExtApis and request interception to WmBridgeExtUtil,
 * so the extension's APIs and interception only exist after init has run.
 */
package com.huawei.it.wmbridgeext;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.huawei.it.wmbridge.callback.IWmBridgeFactory;
import com.huawei.it.wmbridge.manager.WmApiContainer;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmbridge.manager.WmBridgeProvider;
import com.huawei.it.wmbridgeext.manager.WmBridgeExtApis;
import com.huawei.it.wmbridgeext.utils.WmBridgeExtUtil;
import com.huawei.it.wmcore.callback.IWmInnerProxy;

public class WmBridgeExt {

    private static final String TAG = "wema:bridgeext:WmBridgeExt";

    public static void init() {
        WmBridgeProvider.registerBridgeFactory("WM.EXT.API", new IWmBridgeFactory() {
            @Override
            public void addApis(WmBridgeManager bridgeManager, WmApiContainer apiContainer) {
                WmBridgeExtApis.addApis(bridgeManager, apiContainer);
            }

            @Override
            public WebResourceResponse interceptRequest(IWmInnerProxy api, WebResourceRequest request) {
                return WmBridgeExtUtil.interceptRequest(api, request);
            }
        });
    }
}

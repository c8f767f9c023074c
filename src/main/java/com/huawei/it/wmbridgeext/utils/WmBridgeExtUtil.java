/*
 * Intercepts web requests under a fixed virtual host and serves those whose path starts with
 * /common/ from bundled raw files, after transformCommon adjusts the path; every other request
 * yields null.
 */
package com.huawei.it.wmbridgeext.utils;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.utils.WmUtil;

/**
 * Bridge 扩展Util
 *
 */
public class WmBridgeExtUtil {
    private static final String TAG = "wema:bridgeext:WmBridgeExtUtil";

    public static WebResourceResponse interceptRequest(IWmInnerProxy proxy, WebResourceRequest request) {
        String urlStr = request.getUrl().toString();

        if (urlStr.startsWith("https://virtual.example/")) {
            String path = request.getUrl().getPath();
            if (path.startsWith("/common/")) {
                // Drops the leading slash, so "/common/lib/a.js" becomes "common/lib/a.js" before
                // it is transformed.
                String transformedPath = transformCommon(proxy, path.substring(1));

                WmLog.d(TAG, "transformPath, " + urlStr + " ==> " + transformedPath);
                return WmUtil.loadFromRawFile(transformedPath);
            }
        }
        return null;
    }

    private static String transformCommon(IWmInnerProxy proxy, String path) {
        // With the dev console disabled, a path ending in "/vconsole.js" is redirected, e.g.
        // "common/x/vconsole.js" becomes "common/x/vconsole_empty.js"; when it is enabled the path
        // is left as is.
        if (!proxy.getOptions().isDevConsoleEnable() && path.endsWith("/vconsole.js")) {
            path = path.replace("/vconsole.js", "/vconsole_empty.js");
        }
        return path;
    }
}

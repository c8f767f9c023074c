/*
 * Holds the host's three APIs in static fields and starts BrowserActivity for a given page. init
 * replaces all three at once, and any of them may be null. The activity reads them when it is
 * created, so init must run before openUrl for a page to get the policy, proxy and screenshot
 * rule.
 */
package com.huawei.safebrowser.api;

import android.content.Context;
import android.content.Intent;

import com.huawei.safebrowser.activity.BrowserActivity;

/**
 * The safe browser's entry: the host app registers its APIs, and pages open in
 * {@link BrowserActivity}.
 */
public class BrowserSDK {
    private static BrowserAPI browserAPI;
    private static MdmAPI mdmAPI;
    private static ProxyAPI proxyAPI;

    private BrowserSDK() {
    }

    public static void init(BrowserAPI api, MdmAPI mdm, ProxyAPI proxy) {
        browserAPI = api;
        mdmAPI = mdm;
        proxyAPI = proxy;
    }

    public static BrowserAPI api() {
        return browserAPI;
    }

    public static MdmAPI MDMApi() {
        return mdmAPI;
    }

    public static ProxyAPI proxyAPI() {
        return proxyAPI;
    }

    /**
     * Opens the page in the safe browser.
     */
    public static void openUrl(BrowserOption option) {
        Context context = option.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", option.getUrl());
        intent.putExtra("title", option.getTitle());
        // A context that is not an activity, such as the application context, has no task to start
        // into, so NEW_TASK is added. A null URL still starts the activity, which then loads
        // nothing.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

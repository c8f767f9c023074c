package com.huawei.byod.sdk.webview;

import android.content.Context;

import com.huawei.idesk.sdk.webview.IWebApp;
import com.huawei.idesk.sdk.webview.IWebAppProvider;

/**
 * Gives the {@link iDeskWebApp}.
 */
public class iDeskWebAppProvider implements IWebAppProvider {
    private static final iDeskWebAppProvider INSTANCE = new iDeskWebAppProvider();

    private iDeskWebAppProvider() {
    }

    public static iDeskWebAppProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public IWebApp iDeskIWebApp(Context context) {
        return iDeskWebApp.getInstance();
    }
}

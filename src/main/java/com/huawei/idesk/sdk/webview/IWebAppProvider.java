package com.huawei.idesk.sdk.webview;

import android.content.Context;

/**
 * Gives the {@link IWebApp}.
 */
public interface IWebAppProvider {
    IWebApp iDeskIWebApp(Context context);
}

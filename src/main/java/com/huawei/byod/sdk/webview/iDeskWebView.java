package com.huawei.byod.sdk.webview;

import android.content.Context;

import com.huawei.anyoffice.sdk.ui.SDKWebview;

/**
 * The secure web view, made once at init on the main thread so the web engine is ready.
 */
public class iDeskWebView extends SDKWebview {
    public iDeskWebView(Context context) {
        super(context);
    }
}

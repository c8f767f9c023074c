/*
 * Carries what BrowserSDK.openUrl needs to open a page: the context that starts the browser, plus
 * the URL and title it passes on as extras. With a null context, openUrl does nothing.
 */
package com.huawei.safebrowser.api;

import android.content.Context;

/**
 * What to open in the safe browser.
 */
public class BrowserOption {
    private Context context;
    private String url;
    private String title;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

package com.huawei.partner360phone.shell;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command's WebView: Robolectric's, which runs no script, keeping every script the app
 * hands a page (a mini-program call's answers come as such scripts) so that the shell can print
 * them in order.
 */
@Implements(WebView.class)
public class PageScripts extends ShadowWebView {
    static final List<String> SCRIPTS = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        synchronized (SCRIPTS) {
            SCRIPTS.add(script);
        }
        super.evaluateJavascript(script, callback);
    }
}

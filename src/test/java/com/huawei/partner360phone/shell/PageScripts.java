package com.huawei.partner360phone.shell;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The start command's WebView: Robolectric's, which runs no script, keeping every script the app
 * hands a page (a mini-program call's answers come as such scripts, by evaluateJavascript or a
 * javascript: URL) so that the shell can print them in order. A page it loads (a URL or data)
 * tells the app's clients as a phone's WebView does: started, progress, finished.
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

    /** A javascript: URL runs in the page that is there (no page loads); any other URL loads a page. */
    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        if (url != null && url.startsWith("javascript:")) {
            synchronized (SCRIPTS) {
                SCRIPTS.add(url.substring("javascript:".length()));
            }
            return;
        }
        performSuccessfulPageLoadClientCallbacks();
        super.loadUrl(url, headers);
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        performSuccessfulPageLoadClientCallbacks();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        performSuccessfulPageLoadClientCallbacks();
        super.loadData(data, mimeType, encoding);
    }
}

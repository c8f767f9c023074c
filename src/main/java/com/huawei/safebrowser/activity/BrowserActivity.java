/*
 * Shows one web page in a WebView that fills the activity, set up with whichever host APIs
 * BrowserSDK holds, and records each finished page in the history. onCreate reads the title and
 * URL extras and applies the registered policy, proxy and screenshot rule. It then installs a
 * client that lets the policy answer requests locally and adds history when a page finishes. Only
 * after that is the URL loaded, so the first page already goes through the client. Back walks the
 * WebView's own history before leaving the activity.
 */
package com.huawei.safebrowser.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.safebrowser.Dao.HistoryDao;
import com.huawei.safebrowser.api.BrowserAPI;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.entity.HistoryEntity;

/**
 * The safe browser: shows the page of extra "url" (title extra "title") under the host's web
 * policy, proxy and screenshot rule, and writes each loaded page to the history.
 */
public class BrowserActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // The policy API is read once and captured by the client below. Each of the three APIs is
        // optional and is skipped when null.
        final BrowserAPI api = BrowserSDK.api();
        if (api != null) {
            api.initWebViewSettingsWithPolicy(webView);
        }
        if (BrowserSDK.proxyAPI() != null) {
            BrowserSDK.proxyAPI().setProxy(webView);
        }
        if (BrowserSDK.MDMApi() != null) {
            BrowserSDK.MDMApi().disableScreenShot(this);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returning null lets the WebView fetch the URL itself, so without a registered
                // API nothing is intercepted.
                return api == null ? null : api.shouldResponseWithLocalACL(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Every finished load adds an entry, and addHistory supplies a name when the page
                // has no title.
                addHistory(url, view.getTitle());
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Builds an entry from the URL, a name and the current time in milliseconds, then hands it to
     * HistoryDao. The image fields stay unset. For example, a page with an empty title opened with
     * the title extra "Help" is stored as "Help"; if both are empty, the name is empty or null.
     */
    private void addHistory(String url, String title) {
        HistoryEntity entity = new HistoryEntity();
        entity.setUrl(url);
        entity.setName(TextUtils.isEmpty(title) ? getIntent().getStringExtra("title") : title);
        entity.setTime(System.currentTimeMillis());
        new HistoryDao(this).addData(entity);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is only referenced by this activity and must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }
}

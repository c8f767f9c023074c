/*
 * Wraps another WebChromeClient and passes WebView callbacks on to it when it is non-null. With no
 * delegate, void callbacks do nothing and value-returning ones give a fixed default. The
 * file-chooser callbacks reach the delegate only when it is an AnyOfficeWebChromeClient. The class
 * also keeps the last non-null page title in public fields, where other code can read it.
 */
package com.huawei.anyoffice.sdk.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

public class MyWebChromeClient extends WebChromeClient {
    /**
     * Latest non-null title seen by onReceivedTitle. It keeps its previous value (initially null)
     * when a null title arrives.
     */
    public String mtitle;

    /**
     * This class only ever clears this flag, when a non-null title is received. It never sets it
     * to true.
     */
    public boolean pageLoadFailed;

    /**
     * Delegate fixed at construction. When it is null, every callback in this class becomes a
     * no-op or returns its fallback value.
     */
    private WebChromeClient client;

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (client != null) {
            client.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (client != null) {
            client.onShowCustomView(view, callback);
        }
    }

    /**
     * Forwards only to an AnyOfficeWebChromeClient delegate. With any other delegate, or none,
     * uploadMsg is never invoked here.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if ((client != null) && (client instanceof AnyOfficeWebChromeClient)) {
            ((AnyOfficeWebChromeClient) client).openFileChooser(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (client != null) {
            return client.onConsoleMessage(consoleMessage);
        }
        // Returning false reports the console message as unhandled, so WebView's default handling
        // still applies.
        return false;
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        if (client != null) {
            client.onShowCustomView(view, requestedOrientation, callback);
        }
    }

    /**
     * Same type gate as the two-argument overload. This is the single point the three-argument
     * variant funnels into.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if ((client != null) && (client instanceof AnyOfficeWebChromeClient)) {
            ((AnyOfficeWebChromeClient) client).openFileChooser(uploadMsg);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // acceptType and capture are dropped here, so the delegate only ever receives the upload
        // callback on this path.
        openFileChooser(uploadMsg);
    }

    /**
     * A null client is accepted; every callback then falls back to its default.
     */
    public MyWebChromeClient(WebChromeClient client) {
        this.client = client;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        if (client != null) {
            return client.getDefaultVideoPoster();
        }
        // Null lets WebView use its built-in poster when no delegate supplies one.
        return null;
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (client != null) {
            return client.getVideoLoadingProgressView();
        }
        return null;
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if (client != null) {
            client.getVisitedHistory(callback);
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        if (client != null) {
            client.onCloseWindow(window);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if (client != null) {
            return client.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        // False tells WebView that no new window was created for the request.
        return false;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota,
                                        WebStorage.QuotaUpdater quotaUpdater) {
        if (client != null) {
            client.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (client != null) {
            client.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (client != null) {
            client.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (client != null) {
            client.onHideCustomView();
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (client != null) {
            return client.onJsAlert(view, url, message, result);
        }
        // False with no delegate leaves the alert to WebView's default dialog handling.
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        if (client != null) {
            return client.onJsBeforeUnload(view, url, message, result);
        }
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (client != null) {
            return client.onJsConfirm(view, url, message, result);
        }
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (client != null) {
            return client.onJsPrompt(view, url, message, defaultValue, result);
        }
        return false;
    }

    @Override
    public boolean onJsTimeout() {
        if (client != null) {
            return client.onJsTimeout();
        }
        // With no delegate this answers true, unlike every other boolean callback here, which
        // falls back to false.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (client != null) {
            client.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (client != null) {
            client.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (client != null) {
            client.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The title fields are updated before forwarding, so the delegate can already read the new
        // mtitle inside its own onReceivedTitle.
        if (title != null) {
            mtitle = title;
            pageLoadFailed = false;
        }
        if (client != null) {
            client.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (client != null) {
            client.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public void onRequestFocus(WebView view) {
        if (client != null) {
            client.onRequestFocus(view);
        }
    }
    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if ((client != null) && (client instanceof AnyOfficeWebChromeClient)) {
            return ((AnyOfficeWebChromeClient) client).onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        // False for a non-AnyOffice delegate means filePathCallback is not taken over, per the
        // WebChromeClient contract.
        return false;
    }
}

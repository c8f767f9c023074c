/*
 * Shows a full-screen, untitled dialog hosting a SafeWebView that displays either a whitelisted
 * URL or a supplied HTML string. The constructor inflates the layout and configures the web view,
 * and callers then set a CloseListener and call loadContent. The cancel icon only notifies that
 * listener, and dismiss swallows exceptions instead of propagating them.
 */
package com.huawei.hms.maps.provider.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;

import com.huawei.hms.maps.provider.huawei.adv.R;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.secure.android.common.webview.SafeWebView;

public class WebViewDialog extends Dialog {

    private SafeWebView webView;

    /**
     * May stay null; the cancel click checks it before calling.
     */
    CloseListener listener;

    public void setListener(CloseListener listener) {
        this.listener = listener;
    }

    /**
     * load content
     *
     * @param url  url to whitelist, loaded when html is empty
     * @param html If html is not empty, load it
     */
    public void loadContent(String url, String html) {
        if (url != null) {
            // A whitelist is configured to ensure that only access to the specified domain name is allowed.
            webView.setWhitelistWithPath(new String[]{url});
        }
        // With non-empty html the content is loaded with a null base URL, and the url serves only
        // as the whitelist entry.
        if (!TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewDialog(Context context, LayoutInflater layoutInflater) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = layoutInflater.inflate(R.layout.dialog_webview, null);
        webView = (SafeWebView) view.findViewById(R.id.safeWebView);
        // The click only calls the listener and does not dismiss the dialog itself.
        view.findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Compatibility mode lets a secure page load some insecure subresources, as defined by the
        // WebView setting.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true); // Enable DOM storage
        //Setting web page rendering
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        setContentView(view);
        // Stretches the window to fill the screen in both directions once the content is set.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void dismiss() {
        // Any exception from the base dismiss is logged with its type only and not rethrown.
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            LogM.e("WebViewDialog", "IllegalArgumentException");
        } catch (Exception e) {
            LogM.e("WebViewDialog", "Exception");
        }
    }

    public interface CloseListener {
        void onClose();
    }
}

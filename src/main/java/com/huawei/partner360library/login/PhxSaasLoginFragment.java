/*
 * Shows the portal login page in a WebView and turns the page's reply into tokens. onCreateView
 * inflates the layout, arms the static page-started and page-finished flags, configures the
 * WebView with a JavaScript bridge named webLoader and loads a URL built once from the
 * PhxSaaSLoginConfig. When the page calls intoApp, the Base64 JSON reply is decoded. On success
 * the tokens are saved through TokenUtil and a cookie and passed to the registered Callback;
 * otherwise the error code and message go to its onFailure. MyWebViewClient keeps login-host
 * navigations in the WebView, sends others to external apps, and reports the first login-page
 * start and finish to the static UpdateUiCallback.
 */
package com.huawei.partner360library.login;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.cbg.phoenix.util.network.CookieUtils;
import com.huawei.partner360library.R;
import com.huawei.partner360library.util.LanguageUtil;
import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360library.util.TokenUtil;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PhxSaasLoginFragment extends Fragment {
    private static final String EN_US = "en_US";

    private static final String ES_ES = "es_ES";

    private static final String ZH_CN = "zh_CN";

    /**
     * Read once when the class loads; getUrl reads TokenUtil's base URL directly instead.
     */
    private static final String UNI_PORTAL_LOGIN_URL = TokenUtil.getUniPortalLoginBaseUrl();

    private static final String USER_AGENT_PHONE_SERVICE = ";phoneservice";

    /**
     * Static flags shared by every instance and read by the static MyWebViewClient. onCreateView
     * sets them true; the first matching page event or onDestroyView clears them.
     */
    private static boolean isUpdatePageStarted = false;

    private static boolean isUpdatePageFinished = false;

    /**
     * Static so the static WebView client can reach it; the latest registerMUpdateUiCallback call
     * from any instance wins.
     */
    private static UpdateUiCallback<String> mUpdateUiCallback;

    /**
     * This instance's own registration, compared in onDestroy so that one fragment does not clear
     * a callback another fragment has set since.
     */
    private UpdateUiCallback<String> mOwnUpdateUiCallback;

    private String oldOriginalUrl = "";

    private PhxSaaSLoginConfig phxSaaSLoginConfig;

    private WebView mWebView;

    private String mUrl;

    private Callback<String> mMTokenCallback;

    public PhxSaasLoginFragment(PhxSaaSLoginConfig phxSaaSLoginConfig) {
        this.phxSaaSLoginConfig = phxSaaSLoginConfig;
    }

    public PhxSaasLoginFragment() {
        PhxSaaSLoginConfig.Builder builder = new PhxSaaSLoginConfig.Builder().setAppId(TokenUtil.getAppId())
                .setRedirect(TokenUtil.getRedirectUrl())
                .setTenantId("5");
        // Maps the app locale to the portal's language code: "simple_chinese" becomes zh_CN, "es"
        // becomes es_ES, and any other name falls back to en_US.
        switch (LanguageUtil.INSTANCE.getLocaleName()) {
            case "simple_chinese":
                builder.setLang(ZH_CN);
                break;
            case "es":
                builder.setLang(ES_ES);
                break;
            default:
                builder.setLang(EN_US);
                break;
        }
        // build throws IllegalArgumentException if TokenUtil returns an empty app id or redirect
        // URL.
        phxSaaSLoginConfig = builder.build();
    }

    private static void dispatchRetValue(PhxSaasLoginFragment loginFragment, String value) {
        loginFragment.handleRetValue(value);
    }

    static String getUniPortalLoginUrl() {
        return UNI_PORTAL_LOGIN_URL;
    }

    static boolean isUpdatePageFinished() {
        return isUpdatePageFinished;
    }

    static boolean isUpdatePageStarted() {
        return isUpdatePageStarted;
    }

    private static UpdateUiCallback getUpdateUiCallback() {
        return mUpdateUiCallback;
    }

    private static void setUpdatePageFinished(boolean pageFinished) {
        isUpdatePageFinished = pageFinished;
    }

    private static void setUpdatePageStarted(boolean pageStarted) {
        isUpdatePageStarted = pageStarted;
    }

    public static class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every navigation is consumed by returning true. Login-origin URLs are loaded in this
            // WebView; anything else is offered to another app via ACTION_VIEW and dropped
            // silently if no app can handle it.
            Uri url = request.getUrl();
            if (url != null) {
                if (isLoginOrigin(url)) {
                    view.loadUrl(url.toString());
                } else {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, url));
                    } catch (ActivityNotFoundException e) {
                        // no app can open this link
                    }
                }
            }
            return true;
        }

        /**
         * Compares only scheme and host, ignoring case, path, port and query; a base URL without a
         * parsable host matches nothing.
         */
        private static boolean isLoginOrigin(Uri url) {
            Uri base = Uri.parse(getUniPortalLoginUrl());
            return base.getHost() != null && base.getHost().equalsIgnoreCase(url.getHost())
                    && base.getScheme() != null && base.getScheme().equalsIgnoreCase(url.getScheme());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Reports at most once per armed flag: the flag is cleared before the callback, and
            // only URLs starting with the login base URL count.
            if (isUpdatePageStarted && getUpdateUiCallback() != null && url != null
                    && url.startsWith(getUniPortalLoginUrl())) {
                setUpdatePageStarted(false);
                getUpdateUiCallback().onPageStarted();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Same one-shot pattern for the finish event, independent of the start flag.
            if (isUpdatePageFinished && getUpdateUiCallback() != null && url != null
                    && url.startsWith(getUniPortalLoginUrl())) {
                setUpdatePageFinished(false);
                getUpdateUiCallback().onPageFinished();
            }
        }

        /**
         * SSL errors are not ignored; the default handling cancels the load
         *
         * @param view    webView
         * @param handler handler
         * @param error   error
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Exposed to page JavaScript as webLoader. JavascriptInterface methods run on a WebView
     * background thread, so the callbacks reached through handleRetValue run there too.
     */
    public class PhxSaaSLoginJsBridge {
        @JavascriptInterface
        public void intoApp(String value) {
            PhxSaasLoginFragment.dispatchRetValue(PhxSaasLoginFragment.this, value);
        }
    }

    /**
     * Builds the login URL from the base URL plus wap=1, redirect, optional lang and tenantId,
     * authDomain, x_app_id, the app version and the persisted uuid. Uri.Builder percent-encodes
     * each value, including the base URL passed as authDomain.
     */
    private String getUrl() {
        String baseUrl = TokenUtil.getUniPortalLoginBaseUrl();
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        builder.appendQueryParameter("wap", "1");
        builder.appendQueryParameter("redirect", phxSaaSLoginConfig.getRedirect());
        if (!TextUtils.isEmpty(phxSaaSLoginConfig.getLang())) {
            builder.appendQueryParameter("lang", phxSaaSLoginConfig.getLang());
        }
        if (!TextUtils.isEmpty(phxSaaSLoginConfig.getTenantId())) {
            builder.appendQueryParameter("tenantId", phxSaaSLoginConfig.getTenantId());
        }
        builder.appendQueryParameter("authDomain", baseUrl);
        builder.appendQueryParameter("x_app_id", phxSaaSLoginConfig.getAppId());
        builder.appendQueryParameter("v", PhxSaaSLoginUtils.getVersionName());
        builder.appendQueryParameter("deviceId", PhxSaaSLoginUtils.getUuId());
        return builder.toString();
    }

    private void handleRetValue(String value) {
        // The page sends Base64-encoded JSON, turned into a String with the platform default
        // charset.
        String decode = new String(Base64.decode(value, Base64.DEFAULT));

        try {
            JSONObject jsonObject = new JSONObject(decode);
            String mToken = jsonObject.optString("mtoken", "");
            String token = jsonObject.optString("token", "");
            String rememberAccountNameMobile = jsonObject.optString("rememberAccountNameMobile", "");
            // The remembered account name is stored before the token check, so it is updated even
            // when login fails, and a missing key stores an empty string.
            PhxShareUtil.INSTANCE.putShareValue("rememberAccountNameMobile", rememberAccountNameMobile);
            // Both tokens are required; if either is missing, errorCode and errorMsg from the same
            // JSON are reported instead and the UI callback is not told.
            if (TextUtils.isEmpty(mToken) || TextUtils.isEmpty(token)) {
                int errorCode = PhxSaaSLoginUtils.getErrorCode(jsonObject);
                String errorMsg = PhxSaaSLoginUtils.getErrorMsg(jsonObject);
                if (mMTokenCallback != null) {
                    mMTokenCallback.onFailure(errorCode, errorMsg);
                }
                return;
            }
            // Tokens and the cookie are saved only when a token callback is registered; the UI
            // callback's onSuccess runs either way.
            if (mMTokenCallback != null) {
                TokenUtil.setMtoken(mToken);
                TokenUtil.setToken(token);
                CookieUtils.saveCookie(".login.example", TokenUtil.tokenToCookies(token));
                mMTokenCallback.onSuccess(mToken, token);
            }
            if (mUpdateUiCallback != null) {
                mUpdateUiCallback.onSuccess();
            }
        } catch (JSONException e) {
            // For unparsable JSON the decoded text itself is reported as the message with code -1,
            // or the parser's message when the text is empty.
            String error = TextUtils.isEmpty(decode) ? e.getMessage() : decode;
            if (mMTokenCallback != null) {
                mMTokenCallback.onFailure(-1, error);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Registered before the first loadUrl, so the login page can reach webLoader from its
        // first load.
        mWebView.addJavascriptInterface(new PhxSaaSLoginJsBridge(), "webLoader");
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(false);
        settings.setSavePassword(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setGeolocationEnabled(false);
        settings.setAllowContentAccess(false);
        settings.setDomStorageEnabled(true);
        //js访问文件
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setUserAgentString(settings.getUserAgentString() + USER_AGENT_PHONE_SERVICE);
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    private void loadLoginUrl() {
        String loginUrl = getLoginUrl();
        // Restores an account name saved from an earlier reply as a cookie for the login domain
        // before the page loads; flush writes it out first.
        String value = PhxShareUtil.INSTANCE.getShareValue("rememberAccountNameMobile", "");
        if (!value.equals("")) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String cookieDomain = ".login.example";
            cookieManager.setCookie(cookieDomain, "rememberAccountNameMobile=" + value);
            cookieManager.flush();
        }
        mWebView.loadUrl(loginUrl);
    }

    /**
     * 返回上一个页面
     *
     * @return boolean
     */
    public boolean canGoBack() {
        // Returns true only when the current page differs from the one seen at the previous call,
        // the WebView has history, and the current page is not under the login base URL. Whenever
        // a current history item exists, its URL is recorded, so two calls on the same page give
        // true and then false.
        if (mWebView == null) {
            return false;
        }
        WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
        if (webBackForwardList == null) {
            return false;
        }
        WebHistoryItem webHistoryItem = webBackForwardList.getCurrentItem();
        if (webHistoryItem == null) {
            return false;
        }

        boolean canGoBack = false;
        String postionUrl = webHistoryItem.getOriginalUrl();
        if (!oldOriginalUrl.equals(postionUrl) && mWebView.canGoBack()) {

            if (!postionUrl.startsWith(UNI_PORTAL_LOGIN_URL)) {
                canGoBack = true;
            }
        }

        oldOriginalUrl = postionUrl;

        return canGoBack;
    }

    public String getLoginUrl() {
        // Built on first use and cached, so later config or locale changes do not alter the URL.
        if (null != mUrl) {
            return mUrl;
        }
        mUrl = getUrl();
        return mUrl;
    }

    public void registerMUpdateUiCallback(UpdateUiCallback<String> updateUiCallback) {
        mUpdateUiCallback = updateUiCallback;
        mOwnUpdateUiCallback = updateUiCallback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static callback only if no other instance has replaced it since this
        // one registered.
        if (mUpdateUiCallback == mOwnUpdateUiCallback) {
            mUpdateUiCallback = null;
        }
        mOwnUpdateUiCallback = null;
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_idass_login_webview, container, false);
        // Arms the one-shot static page flags before loading, so the first login-page start and
        // finish reach the UI callback.
        isUpdatePageStarted = true;
        isUpdatePageFinished = true;
        mWebView = rootView.findViewById(R.id.idaas_login_webview);
        initWebView();
        loadLoginUrl();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disarms the flags, so page events after the view is gone are not reported.
        isUpdatePageStarted = false;
        isUpdatePageFinished = false;
    }

    public void registerMTokenCallback(Callback<String> callback) {
        mMTokenCallback = callback;
    }

    /**
     * Token result: onSuccess receives the mtoken and then the token; onFailure gets the parsed
     * error code, or -1 when none can be derived.
     */
    public interface Callback<T> {

        void onSuccess(T mToken, T token);

        void onFailure(int code, String msg);
    }

    public interface UpdateUiCallback<T> {
        void onSuccess();

        void onFailure(int code, String msg);

        void onPageStarted();

        void onPageFinished();
    }
}

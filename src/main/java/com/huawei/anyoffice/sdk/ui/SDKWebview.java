/*
 * A WebView subclass that locks down its settings when built, passes page callbacks through its
 * own wrappers around any client the caller sets, and records load timing and errors with the SDK
 * tracker when tracking is on. Loads go through loadUrl or postUrl. These first add an SDK tag to
 * the user agent once, check the policy that allows the web view to be used, and may start
 * background deletion of the app cache and local storage. The app name, cache use and clearing
 * flags are static, so every instance shares them, and they should be set before loading. loadUrl
 * resets the timing state (startTime, endTime, receivedErr) and page finish reads it, so a load
 * must start through loadUrl for its success to be reported. Text selection menus are cut down to
 * copy items and, optionally, share items.
 */
package com.huawei.anyoffice.sdk.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.SDKPolicy;
import com.huawei.anyoffice.sdk.exception.UserNotAuthenticatedException;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.tracker.Event;
import com.huawei.anyoffice.sdk.tracker.Tracker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SDKWebview extends WebView
{
    /**
     * Used only by setAppName; the anchors and + require a non-empty name made wholly of ASCII
     * letters, digits and dots.
     */
    private static final Pattern NUM_CHAR = Pattern.compile("^[0-9a-zA-Z.]+$");

    private static final String TAG = "SDKWebview";

    /**
     * Entries are lower case because handleMenu lowercases each item title with Locale.ROOT before
     * lookup, so "Copy" matches "copy"; each label appears in two languages.
     */
    private static final List<String> COPY_LIST = Arrays.asList("复制", "粘贴", "全选", "选择", "copy",
        "paste", "select all", "select");
    /**
     * Share items are kept by handleMenu only when hideShareLabel is false.
     */
    private static final List<String> SHARE_LIST = Arrays.asList("分享", "share");

    /**
     * Static, so the choice applies to every instance: while false, clearDiskCache deletes the
     * HTTP cache directory at construction and after each finished page.
     */
    private static boolean myUseCache = false;

    private static boolean myisSsoWorking = false;
    /**
     * Holds the result of the latest setAppName check; loadUrl picks loadnewUrl only when it is
     * true and appname is non-null.
     */
    private static boolean appnameflag = false;

    /**
     * Also used by loadUrl as the appsrc user agent suffix even when appnameflag is false, since
     * resetUA(String) checks only for null.
     */
    private static String appname = null;

    /**
     * Read on every loadUrl and postUrl; while true, each load starts a background deletion of the
     * local storage directory.
     */
    private static boolean clearLocalStorage = false;

    /**
     * Read on every loadUrl and postUrl; while true, each load starts a background deletion of the
     * app cache directory.
     */
    private static boolean clearAppCache = false;

    /**
     * URLs with this prefix are served from the app's assets by doShouldInterceptRequest and pass
     * the scheme check in doshouldOverrideUrlLoading.
     */
    private static final String ASSET_PREFIX = "anyofficesdk://";

    protected Context mContext;

    /**
     * Set by doSDKLessNineteen under the app's private webview directory; the four path fields
     * must be set before clearDiskCache and the clear methods run.
     */
    private File mCachePath = null;

    private File mCookiePath = null;

    private String mAppCachePath = null;

    private String mLocalStoragePath = null;

    /**
     * Makes the user agent suffix appended at most once per instance; whichever of loadUrl or
     * postUrl runs first decides whether the appsrc part is included.
     */
    private boolean mUaRested = false;

    /**
     * Created by createWebChromeClient from init or setWebChromeClient; page start, page finish
     * and getShareTitle dereference it, so it must exist before any load.
     */
    private MyWebChromeClient mChromeClient = null;

    /**
     * Last URL passed to loadUrl or seen in shouldOverrideUrlLoading; getUrl returns it, through
     * getShareUrl, instead of the WebView's own current URL.
     */
    private String shareurl = null;

    /**
     * URL handed to super.loadUrl by loadnewUrl or loadoldUrl, also reported in the close tracker
     * event.
     */
    private String webappUrl = null;

    /**
     * startTime and endTime bracket a tracked load. loadUrl sets startTime and clears endTime, and
     * an error or the first successful finish sets endTime. A non-zero endTime stops any further
     * success report.
     */
    private long startTime = 0;

    private long endTime = 0;

    /**
     * Set by the error callbacks and the deny path so that shouldSendTrackerOnPageFinish does not
     * report a failed load as successful.
     */
    private boolean receivedErr = false;

    /**
     * Updated at each page start and reported by sendApplyForAccess when the page requests the
     * apply URL.
     */
    private String mDeniedUrl = null;

    private String mLoadingurl = null;

    /**
     * Maps a replaced host back to its original for getShareUrl; it stays null until reNewUrl adds
     * an entry.
     */
    private Map<String, String> mHostMap = null;

    /**
     * All three constructors call init after super, so settings and client wrappers are in place
     * before the view is used.
     */
    public SDKWebview(Context context) {
        super(context);
        init(context);
    }

    public SDKWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SDKWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The value is stored before it is checked. A name is accepted only if it has 1 to 32 ASCII
     * letters, digits or dots, e.g. "mail.app1" passes and "my app" fails. Each call first clears
     * appnameflag, so it reflects only the latest name.
     */
    public static boolean setAppName(String value) {
        appname = value;
        appnameflag = false;
        if (appname == null || appname.equals("")) {
            return false;
        }

        int len = appname.length();
        Matcher matcherXX = NUM_CHAR.matcher(appname);
        // The 32 limit rejects a 33-character name even when every character matches the pattern.
        if (len > 0 && len <=32 && matcherXX.matches()) {
            appnameflag = true;
        }
        return appnameflag;
    }

    public static void setUseCache(boolean value) {
        myUseCache = value;
    }

    /**
     * Reports a successful load at most once per loadUrl. It returns early when tracking is off,
     * when endTime was already set by an error or an earlier finish, or when pageLoadFailed or
     * receivedErr is still true. E.g. startTime 1000 and finish at 1850 give loadTime "850" with
     * result "0".
     */
    private void shouldSendTrackerOnPageFinish(String url) {
        if (!Tracker.getTracker().getEnable()) {
            return;
        }

        if (0 != endTime) {
            return;
        }

        if (!mChromeClient.pageLoadFailed && !receivedErr) {
            endTime = System.currentTimeMillis();
            Map<String, String> dom = new HashMap<String, String>();
            dom.put("loadTime", String.valueOf(endTime - startTime));
            dom.put("url", url);
            dom.put("result", "0");
            writeLog(dom);
        }
    }

    private static synchronized void setPageOnloadingStatus(boolean stat) {
    }

    /**
     * Appends the SDK tag with its version and "appsrc/" plus appSrc to the current user agent; a
     * null appSrc falls back to the version-only form. Both forms share mUaRested, so only the
     * first call per instance changes the string.
     */
    private void resetUA(String appSrc) {
        if (appSrc == null) {
            resetUA();
            return;
        }
        if (!mUaRested) {
            String ua = getSettings().getUserAgentString() + " HuaWei-AnyOffice/"
                + SDKContext.getInstance().getVersion() + " appsrc/" + appSrc;
            getSettings().setUserAgentString(ua);
            mUaRested = true;
        }
    }

    private void resetUA() {
        if (!mUaRested) {
            String ua = getSettings().getUserAgentString() + " HuaWei-AnyOffice/"
                + SDKContext.getInstance().getVersion();
            getSettings().setUserAgentString(ua);
            mUaRested = true;
        }
    }

    @Override
    public void loadUrl(String url) {
        loadUrl(url, null);
    }

    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders) {
        if (url == null) {
            return;
        }
        resetUA(appname);

        boolean shouldUseL4vpn = shouldUseL4vpn(url);

        // Starting a tracked load clears endTime and receivedErr, which re-arms the single success
        // report. It also sends an "open" event that sendCloseEventToTracker later pairs with
        // "close".
        if (Tracker.getTracker().getEnable()) {
            endTime = 0;
            receivedErr = false;

            Map<String, String> details = new HashMap<String, String>();
            details.put("vpn", String.valueOf(shouldUseL4vpn));
            details.put("url", url);
            Tracker.getTracker().send(new Event.Builder().setCategory("sdk").setAction("webapp")
                .setLabel("open").addOperation(details).build());
        }

        startTime = System.currentTimeMillis();

        // Both are updated before the policy check, so getUrl reports this url even when the load
        // is then refused.
        webappUrl = url;
        shareurl = url;

        URL httpURL = null;
        // A malformed url only logs; httpURL stays null and the raw string is still used for
        // loading.
        try {
            httpURL = new URL(url);
        } catch (MalformedURLException e) {
            Log.e("SDK", "load url:" + e.toString());
        }

        // Nothing is loaded when the webapp policy is off or the user is not authenticated.
        if (!shouldUseWebapp()) {
            return;
        }
        setPageOnloadingStatus(true);
        // The deletion runs on an AsyncTask, so the page load below starts without waiting for the
        // files to be removed.
        if (clearAppCache) {
            clearAppCache();
        }
        if (clearLocalStorage) {
            clearLocalStorage();
        }
        // appnameflag is true only after a successful setAppName, so a rejected name falls back to
        // loadoldUrl.
        if (appname != null && appnameflag) {
            loadnewUrl(shouldUseL4vpn, httpURL, url, extraHeaders);
        } else {
            loadoldUrl(shouldUseL4vpn, httpURL, extraHeaders);
        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        resetUA();
        if (!shouldUseWebapp()) {
            return;
        }
        if (clearAppCache) {
            clearAppCache();
        }
        if (clearLocalStorage) {
            clearLocalStorage();
        }
        super.postUrl(url, postData);
    }

    /**
     * When shouldUseL4vpn is false the block is skipped. webappUrl, already set by loadUrl to the
     * requested url, is then loaded after content access and geolocation are disabled again.
     */
    private void loadnewUrl(boolean shouldUseL4vpn, URL httpURL, String url,
        Map<String, String> extraHeaders) {
        String hostWithNoPort = null;
        String urlWithAppName = null;
        if (shouldUseL4vpn) {
            if (httpURL != null) {
                String urlFile = httpURL.getFile();
                String urlPath = httpURL.getPath();
                String urlRef = httpURL.getRef();
                hostWithNoPort = httpURL.getProtocol() + "://" + httpURL.getAuthority();
                String urlArg = "appsrc=" + appname;
                // The file part equals the path only when there is no query, so the argument
                // starts a query with "?"; otherwise it joins the query with "&". E.g. file
                // "/a?x=1" becomes "/a?x=1&appsrc=" plus the name.
                if (urlPath.equals(urlFile)) {
                    urlFile = urlFile + "?" + urlArg;
                } else {
                    urlFile = urlFile + "&" + urlArg;
                }
                if (urlRef != null) {
                    urlWithAppName = hostWithNoPort + urlFile + "#" + urlRef;
                } else {
                    urlWithAppName = hostWithNoPort + urlFile;
                }
                webappUrl = urlWithAppName;
                return;
            } else {
                webappUrl = url;
            }
        }
        getSettings().setAllowContentAccess(false);
        getSettings().setGeolocationEnabled(false);
        super.loadUrl(webappUrl, extraHeaders);
    }

    /**
     * Ends in the same load as loadnewUrl but without any appsrc argument; content access and
     * geolocation are disabled again before each load.
     */
    private void loadoldUrl(boolean shouldUseL4vpn, URL httpURL, Map<String, String> extraHeaders) {
        if (shouldUseL4vpn && httpURL != null) {
            return;
        }
        getSettings().setAllowContentAccess(false);
        getSettings().setGeolocationEnabled(false);
        super.loadUrl(webappUrl, extraHeaders);
    }

    /**
     * JavaScript, cross access from file URLs, content access, geolocation, the database and saved
     * passwords are turned off, while DOM storage, the app cache and file access are on. The cache
     * paths must be set before clearDiskCache runs. The client wrappers are installed with a null
     * client so tracking and interception work even if the caller never sets a client.
     */
    private void init(Context context) {
        mContext = context;
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(false);
        getSettings().setJavaScriptEnabled(false);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        getSettings().setAllowContentAccess(false);
        getSettings().setGeolocationEnabled(false);
        getSettings().setAppCacheEnabled(true);
        // 1024 * 1024 * 5 = 5,242,880 bytes.
        getSettings().setAppCacheMaxSize(1024 * 1024 * 5);
        getSettings().setAllowFileAccess(true);
        getSettings().setSavePassword(false);

        doSDKLessNineteen();

        clearDiskCache();

        // Goes through the overridden setOnLongClickListener, so the data isolation policy can
        // replace this listener.
        setOnLongClickListener(new FalseOnLongClickListener());

        // Removes these named JavaScript interfaces so they are not exposed to pages.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");

        initWebViewClient();
        initsetWebChromeClient();
    }

    /**
     * All four paths come from the app's private "webview" directory (mode 0 is
     * Context.MODE_PRIVATE); only the app cache path is passed to the settings here.
     */
    private void doSDKLessNineteen() {
        mCachePath = new File(mContext.getDir("webview", 0).getPath() + "/Cache/");
        mCookiePath = new File(mContext.getDir("webview", 0).getPath() + "/Cookies");
        mAppCachePath = mContext.getDir("webview", 0).getPath() + "/Application Cache";
        mLocalStoragePath = mContext.getDir("webview", 0).getPath() + "/Local Storage";
        getSettings().setAppCachePath(mAppCachePath);

    }

    private void doSDKGreaterNineteen() {
        mCachePath = new File(mContext.getCacheDir().getPath() + "/webviewCacheChromium");
        mCookiePath = mContext.getDatabasePath("webviewCookiesChromium.db");
        mAppCachePath = mContext.getCacheDir().getPath() + "/appCache";
        File fileAppCachePath = new File(mAppCachePath);
        if (!fileAppCachePath.exists()) {
            if (!fileAppCachePath.mkdir()) {
                Log.e(TAG, "Make dir failed");
            }
        }
        getSettings().setAppCachePath(mAppCachePath);

        mLocalStoragePath = mContext.getCacheDir().getPath() + "/localStorage";
        File fileLocalStoragePath = new File(mLocalStoragePath);
        if (!fileLocalStoragePath.exists()) {
            if (!fileLocalStoragePath.mkdir()) {
                Log.e(TAG, "local Make dir failed");
            }
        }
        getSettings().setDatabasePath(mLocalStoragePath);
    }

    /**
     * Static setter; it affects every instance's later loadUrl and postUrl calls.
     */
    public static void shouldClearLocalStorage(boolean value) {
        clearLocalStorage = value;
    }

    /**
     * Static setter; it affects every instance's later loadUrl and postUrl calls.
     */
    public static void shouldClearAppCache(boolean value) {
        clearAppCache = value;
    }

    /**
     * A null path means doSDKLessNineteen has not run; otherwise the whole directory tree is
     * deleted in the background.
     */
    private void clearAppCache() {
        if (mAppCachePath == null) {
            return;
        }
        new DeleteFileTask().execute(new File(mAppCachePath));
    }

    private void clearLocalStorage() {
        if (mLocalStoragePath == null) {
            return;
        }
        new DeleteFileTask().execute(new File(mLocalStoragePath));
    }

    /**
     * Runs at construction and after each finished page; it deletes nothing once setUseCache(true)
     * has been called.
     */
    private void clearDiskCache() {
        if (!myUseCache) {
            new DeleteFileTask().execute(mCachePath);
        }
    }

    /**
     * Called from doOnPageStart only when the policy asks for cookies to be cleared.
     */
    private void clearDiskCookie() {
        new DeleteFileTask().execute(mCookiePath);
    }

    private void initWebViewClient() {
        // super is called so the overridden setWebViewClient does not wrap the wrapper a second
        // time.
        super.setWebViewClient(createWebViewClient(null));
    }

    private void initsetWebChromeClient() {
        super.setWebChromeClient(createWebChromeClient(null));
    }

    /**
     * Replaces mChromeClient each time, so the tracker and getShareTitle read the most recently
     * installed wrapper.
     */
    private WebChromeClient createWebChromeClient(final WebChromeClient client) {
        mChromeClient = new MyWebChromeClient(client);
        return mChromeClient;
    }

    /**
     * Returns an anonymous client whose callbacks pass the caller's client, which may be null, to
     * this view's do* methods. Those methods add SDK behaviour and then forward only when the
     * client is non-null. With no client, HTTP auth falls back to the default WebViewClient
     * handling.
     */
    private WebViewClient createWebViewClient(final WebViewClient client) {
        return new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                SDKWebview.this.doVisitedHistory(client, view, url, isReload);
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                SDKWebview.this.doonFormResubmission(client, view, dontResend, resend);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                SDKWebview.this.doonLoadResource(client, view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                SDKWebview.this.doOnpageFinish(client, view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                SDKWebview.this.doOnPageStart(client, view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
                SDKWebview.this.doOnReceivedError(client, view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
                String host, String realm) {
                if (client != null) {
                    client.onReceivedHttpAuthRequest(view, handler, host, realm);
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                WebResourceResponse errorResponse) {
                // The error is logged and tracked before the caller's client sees it.
                SDKWebview.this.doonReceivedHttpError(request, errorResponse);
                if (client != null) {
                    client.onReceivedHttpError(view, request, errorResponse);
                }
            }

            @Override
            public void onReceivedLoginRequest(WebView view, String realm, String account,
                String args) {
                // With no client the login request is ignored.
                if (client != null) {
                    client.onReceivedLoginRequest(view, realm, account, args);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                SDKWebview.this.doonReceivedSslError(client, view, handler, error);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                SDKWebview.this.doonScaleChanged(client, view, oldScale, newScale);
            }

            @Override
            @Deprecated
            public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
                SDKWebview.this.doonTooManyRedirects(client, view, cancelMsg, continueMsg);
            }

            @Override
            public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
                SDKWebview.this.doonUnhandledKeyEvent(client, view, event);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return SDKWebview.this.doShouldInterceptRequest(client, view, url);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return SDKWebview.this.doshouldOverrideKeyEvent(client, view, event);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return SDKWebview.this.doshouldOverrideUrlLoading(client, view, url);
            }
        };
    }

    /**
     * Records url as the share url. Non-web schemes go to an external activity and return true so
     * the WebView does not load them. For the listed schemes, new URL validates the string;
     * java.net.URL rejects the asset prefix as an unknown protocol, so such links return false,
     * the WebView loads them, and doShouldInterceptRequest serves the asset.
     */
    private boolean doshouldOverrideUrlLoading(final WebViewClient client, final WebView view,
        final String url) {
        shareurl = url;

        try {
            if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith(
                ASSET_PREFIX) && !url.startsWith("file://")) {
                // non-web schemes are handed to an external app
                Intent callintent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The browsable category plus cleared component and selector limit the intent to
                // activities that accept browsable links.
                callintent.addCategory(Intent.CATEGORY_BROWSABLE);
                callintent.setComponent(null);
                callintent.setSelector(null);
				try {
					mContext.startActivity(callintent);
				} catch (ActivityNotFoundException e) {
					Log.e("webapp", "App start exception:" + e.toString());
				}
				// True is returned even when no activity was found, so the WebView never tries to
				// load these schemes itself.
				return true;
			} else {
				new URL(url);
			}
        } catch (MalformedURLException e) {
            Log.e("SDK", e.toString());
            return false;
        }

        if (myisSsoWorking) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.getSettings().setAllowContentAccess(false);
                    view.getSettings().setGeolocationEnabled(false);
                    view.loadUrl(url);
                }
            }, 100);
            return true;
        }

        // Otherwise the caller's client decides; with no client, false lets the WebView load the
        // url.
        setPageOnloadingStatus(true);
        if (client != null) {
            return client.shouldOverrideUrlLoading(view, url);
        }
        return false;
    }

    /**
     * With no caller client, key events are not overridden.
     */
    private boolean doshouldOverrideKeyEvent(WebViewClient client, WebView view, KeyEvent event) {
        return (client != null) ? client.shouldOverrideKeyEvent(view, event) : false;
    }

    private void doonUnhandledKeyEvent(WebViewClient client, WebView view, KeyEvent event) {
        if (client != null) {
            client.onUnhandledKeyEvent(view, event);
        }
    }

    private void doonTooManyRedirects(WebViewClient client, WebView view, Message cancelMsg,
        Message continueMsg) {
        if (client != null) {
            client.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    private void doonScaleChanged(WebViewClient client, WebView view, float oldScale,
        float newScale) {
        if (client != null) {
            client.onScaleChanged(view, oldScale, newScale);
        }
    }

    /**
     * With no caller client, the SSL error cancels the load instead of proceeding.
     */
    private void doonReceivedSslError(WebViewClient client, WebView view, SslErrorHandler handler,
        SslError error) {
        if (client != null) {
            client.onReceivedSslError(view, handler, error);
        } else {
            handler.cancel();
        }
    }

    /**
     * Marks the load as failed so no success is reported, and sends result "1" with the status
     * code; the page itself still loads.
     */
    private void doonReceivedHttpError(WebResourceRequest request, WebResourceResponse errorResponse) {
        Log.e("SDK",
            "webview load failed errorCode: " + errorResponse.getStatusCode() + "; Url is " + request.getUrl());
        if (Tracker.getTracker().getEnable()) {
            receivedErr = true;
            endTime = System.currentTimeMillis();
            Map<String, String> dom = new HashMap<String, String>();
            dom.put("errorCode", Integer.toString(errorResponse.getStatusCode()));
            dom.put("url", request.getUrl().toString());
            dom.put("result", "1");
            writeLog(dom);
        }
    }

    private void doonLoadResource(WebViewClient client, WebView view, String url) {
        if (client != null) {
            client.onLoadResource(view, url);
        }
    }

    private void doonFormResubmission(WebViewClient client, WebView view, Message dontResend,
        Message resend) {
        if (client != null) {
            client.onFormResubmission(view, dontResend, resend);
        }
    }

    private void doVisitedHistory(WebViewClient client, WebView view, String url,
        boolean isReload) {
        if (client != null) {
            client.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    /**
     * Checks run in this order: asset prefix, apply URL, the deny check, then the caller's client.
     * A null result lets the WebView fetch the url normally.
     */
    private WebResourceResponse doShouldInterceptRequest(WebViewClient client, WebView view,
        String url) {
        // E.g. ASSET_PREFIX followed by "img/logo.png" opens the asset "img/logo.png", always
        // served as image/png. A missing asset is logged and falls through to the later checks.
        if (url.startsWith(ASSET_PREFIX)) {
            AssetManager amgr = mContext.getAssets();
            try {
                // the WebView reads and closes the stream after this returns
                InputStream image = amgr.open(url.substring(ASSET_PREFIX.length()));
                return new WebResourceResponse("image/png", "utf-8", image);
            } catch (IOException e) {
                Log.e("SDKWebview", "shouldInterceptRequest " + e.getMessage());
            }
        }

        // The apply URL only records a request naming mDeniedUrl and answers with an empty HTML
        // response, so the request never reaches the network.
        if (url.equals("http://anyofficesdkapply/")) {
            sendApplyForAccess();
            return new WebResourceResponse("text/html", "utf-8", null);
        }

        boolean isHttp = false;
        if (url.startsWith("http")) {
            isHttp = true;
        }

        if (isHttp && shouldUseL4vpn(url)) {
            if (Tracker.getTracker().getEnable()) {
                receivedErr = true;
                Map<String, String> dom = new HashMap<String, String>();
                dom.put("reason", "acl deny");
                dom.put("url", url);
                dom.put("result", "2");
                writeLog(dom);
            }

            AssetManager amgr = mContext.getAssets();
            try {
                InputStream image = amgr.open("acl.html");
                return new WebResourceResponse("text/html", "utf-8", image);
            } catch (IOException e) {
                Log.e("SDKWebview", "shouldInterceptRequest " + e.getMessage());
            }
        }

        if (client != null) {
            return client.shouldInterceptRequest(view, url);
        }

        return null;
    }

    /**
     * Network images stay blocked until doOnpageFinish turns them back on. pageLoadFailed is set
     * true, so success is reported only if the chrome client clears it before the page finishes.
     */
    private void doOnPageStart(WebViewClient client, WebView view, String url, Bitmap favicon) {
        Log.i("webapp", "load page start in " + System.currentTimeMillis() + "ms");
        view.getSettings().setBlockNetworkImage(true);
        mChromeClient.pageLoadFailed = true;
        // The url reported by sendApplyForAccess is the url of the latest page start.
        mDeniedUrl = url;
        try {
            // If the policy cannot be read for an unauthenticated user, this only logs and the
            // cookies are kept.
            if (SDKPolicy.getInstance().clearCookie()) {
                clearDiskCookie();
            }
        } catch (UserNotAuthenticatedException e) {
            Log.e(TAG, "clearDiskCookie " + e.getMessage());
        }

        if (client != null) {
            client.onPageStarted(view, url, favicon);
        }
    }

    /**
     * Every error is logged and, with tracking on, marks the load failed with result "1" and sets
     * endTime so no success follows.
     */
    private void doOnReceivedError(WebViewClient client, WebView view, int errorCode,
        String description, String failingUrl) {
        Log.e("SDK", "webview load failed " + errorCode + "," + "url is " + failingUrl + "description:" + description);
        if (Tracker.getTracker().getEnable()) {
            receivedErr = true;
            endTime = System.currentTimeMillis();
            Map<String, String> dom = new HashMap<String, String>();
            dom.put("reason", description);
            dom.put("errorCode", Integer.toString(errorCode));
            dom.put("url", failingUrl);
            dom.put("result", "1");
            writeLog(dom);
        }
        // Errors with code -1 are not passed to the caller's client; all others are forwarded.
        if (-1 == errorCode) {
            return;
        }

        if (client != null) {
            client.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Turns network images back on, tries the success report, then clears the disk cache before
     * forwarding to the caller's client.
     */
    private void doOnpageFinish(WebViewClient client, WebView view, String url) {
        Log.i(TAG, "onPageFinished shouldUseL4vpn=" + shouldUseL4vpn(url));
        if(shouldUseL4vpn(url)) {
            view.getSettings().setAllowContentAccess(false);
            view.getSettings().setGeolocationEnabled(false);
            view.loadUrl("javascript: var v=document.getElementsByTagName('video')[0]; "
                + "v.addEventListener('play', function() { if(v.src.length!=0){alert('AnyOfficeSDKVideo:'+v.src); }else{alert('AnyOfficeSDKVideo:'+document.getElementsByTagName('source')[0].src);} }, true); ");
            view.loadUrl("javascript: var a=document.getElementsByTagName('audio')[0]; "
                + "a.addEventListener('play', function() { if(a.src.length!=0){alert('AnyOfficeSDKAudio:'+a.src); }else{alert('AnyOfficeSDKAudio:'+document.getElementsByTagName('source')[0].src);} }, true); ");
        }
        setPageOnloadingStatus(false);
        view.getSettings().setBlockNetworkImage(false);

        shouldSendTrackerOnPageFinish(url);

        clearDiskCache();

        Log.i("webapp", "load page in " + (System.currentTimeMillis() - startTime) + "ms");
        if (client != null) {
            client.onPageFinished(view, url);
        }
    }

    @Override
    public void setWebViewClient(final WebViewClient client) {
        super.setWebViewClient(createWebViewClient(client));
    }

    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        // Replaces mChromeClient with a new wrapper around the given client.
        super.setWebChromeClient(createWebChromeClient(client));
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void setOverScrollMode(int mode) {
        // Any error thrown by the superclass call, including non-Exception Throwables, is printed
        // and not rethrown.
        try {
            super.setOverScrollMode(mode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public String getShareTitle() {
        // Reads the title kept by the current chrome client wrapper.
        return mChromeClient.mtitle;
    }

    private void sendApplyForAccess() {
        // Sends an "acl" event naming the last page started, as recorded by doOnPageStart.
        Log.i("sdk", "apply url for access " + mDeniedUrl);
        if (Tracker.getTracker().getEnable()) {
            Map<String, String> details = new HashMap<String, String>();
            details.put("apply", mDeniedUrl);
            Tracker.getTracker().send(
                new Event.Builder().setCategory("sdk").setAction("webapp").setLabel("acl")
                    .addOperation(details).build());
        }
    }

    @Override
    public String getUrl() {
        // Returns the share url instead of the WebView's current URL, so callers see the last
        // loaded or intercepted url.
        return getShareUrl();
    }

    /**
     * Returns the share url with any replaced host mapped back to its original host.
     *
     * @return the share url
     */
    public String getShareUrl() {
        // Without a host map the stored url is returned as is; a malformed url or a host not in
        // the map also returns it unchanged.
        if (mHostMap == null) {
            return shareurl;
        }

        URL url = null;
        try {
            url = new URL(shareurl);
        } catch (MalformedURLException e) {
            Log.e("SDK", e.toString());
            return shareurl;
        }

        String host = url.getHost();
        String oldHost = mHostMap.get(host);
        if (oldHost == null) {
            return shareurl;
        }

        // The rewritten url is stored back into shareurl, so later calls already start from the
        // original host.
        shareurl = shareurl.replaceFirst(host, oldHost);
        return shareurl;
    }

    /**
     * Keeps only the copy related items in the menu, and the share items unless they are hidden.
     *
     * @param menu           the menu to filter
     * @param hideShareLabel whether share items are removed
     */
    public synchronized void handleMenu(Menu menu, boolean hideShareLabel) {
        // Matching items are collected first, then the menu is cleared and they are re-added with
        // their group, id and title, using their kept position as order. E.g. titles "Copy", "Web
        // search", "Share" with hideShareLabel false leave "Copy" at order 0 and "Share" at order
        // 1.
        int size = menu.size();
        List<MenuItem> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            String label = item.getTitle().toString().toLowerCase(Locale.ROOT);
            if (COPY_LIST.contains(label)) {
                list.add(item);
            } else if (!hideShareLabel && SHARE_LIST.contains(label)) {
                list.add(item);
            }
        }

        menu.clear();
        for (int i = 0; i < list.size(); i++) {
            MenuItem item = list.get(i);
            menu.add(item.getGroupId(), item.getItemId(), i, item.getTitle());
        }
    }

    /**
     * A type of 3 hides share items; any other type keeps them. A null mode is returned untouched.
     */
    private synchronized ActionMode resolveActionMode(ActionMode mode, int type) {
        if (mode != null) {
            handleMenu(mode.getMenu(), type == 3);
        }
        return mode;
    }

    public ActionMode resolveWebViewActionMode(ActionMode mode) {
        // Always passes 3, so action modes resolved here never keep share items.
        return resolveActionMode(mode, 3);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // The superclass creates the mode with the caller's type, and it is then filtered as type
        // 3 whatever that type was.
        return resolveWebViewActionMode(super.startActionMode(callback, type));
    }

    private void writeLog(Map<String, String> dom) {
        // Shared by the success, error and deny paths; they differ only in the fields of dom, such
        // as "result".
        Tracker.getTracker().send(new Event.Builder().setAction("webapp").setCategory("sdk")
            .setLabel("MainRes").addOperation(dom).build());
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        // If the policy cannot be read for an unauthenticated user, no listener is set at all, not
        // even the one passed in.
        SDKPolicy policy;
        try {
            policy = SDKPolicy.getInstance();
        } catch (UserNotAuthenticatedException e) {
            Log.e(TAG, "setOnLongClickListener " + e.getMessage());
            return;
        }

        // with data isolation, long clicks are consumed so no selection menu appears
        if (policy.enableDataIsolation()) {
            super.setOnLongClickListener(new TrueOnLongClickListener());
        } else {
            super.setOnLongClickListener(l);
        }
    }

    /**
     * Refuses use when the webapp policy is off or the policy cannot be read; loadUrl and postUrl
     * then return without loading.
     */
    private boolean shouldUseWebapp() {
        try {
            if (!SDKPolicy.getInstance().webappEnable()) {
                Log.e("SDK", "can not use sdkwebview, because webapp policy was not enabled");
                return false;
            }
        } catch (UserNotAuthenticatedException e) {
            Log.e(TAG, "shouldUseWebapp " + e.getMessage());
            return false;
        }
        return true;
    }

    private boolean shouldUseL4vpn(String url) {
        Utils.getHostFromUrlWithoutPort(url);
        return false;
    }

    private void reNewUrl(String newHost, String oldHost) {
        mLoadingurl = mLoadingurl.replaceFirst(oldHost, newHost);
        if (mHostMap == null) {
            mHostMap = new HashMap<String, String>();
        }
        mHostMap.put(newHost, oldHost);
    }

    /**
     * Deletes only files[0], recursively, on a background thread; each clear method starts a new
     * task because an AsyncTask can be executed only once.
     */
    public class DeleteFileTask extends AsyncTask<File, Void, Void> {
        private DeleteFileTask() {
        }

        @Override
        public Void doInBackground(File... files) {
            recursionDeleteFile(files[0]);
            return null;
        }
    }

    /**
     * Walks depth first: a file is deleted directly, and a directory only after all its children,
     * so the given root is removed too. E.g. Cache holding a.txt and sub/b.txt deletes b.txt
     * before sub and both before Cache. A failed delete is logged and the walk goes on; a null or
     * missing path does nothing.
     */
    private void recursionDeleteFile(File file) {
        if (file == null) {
            return;
        }
        if (file.isFile()) {
            if (!file.delete()) {
                Log.e(TAG, "delete file failed");
            }
            return;
        }
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                if (!file.delete()) {
                    Log.e(TAG, "delete file failed");
                }
                return;
            }
            for (File f : childFile) {
                recursionDeleteFile(f);
            }
            if (!file.delete()) {
                Log.e(TAG, "delete directory failed");
            }
        }
    }

    /**
     * Returns false so long clicks are not consumed; init installs it through
     * setOnLongClickListener.
     */
    public static class FalseOnLongClickListener implements View.OnLongClickListener {
        private FalseOnLongClickListener() {
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    /**
     * setOnLongClickListener installs this whenever data isolation is enabled, replacing any
     * listener the caller passes.
     */
    public static class TrueOnLongClickListener implements View.OnLongClickListener {
        private TrueOnLongClickListener() {
        }

        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }

    /**
     * Sends a "close" event matching loadUrl's "open" event, using webappUrl, the url last set up
     * for loading.
     */
    public void sendCloseEventToTracker() {
        if (Tracker.getTracker().getEnable()) {
            boolean shouldUseL4vpn = shouldUseL4vpn(webappUrl);

            Map<String, String> details = new HashMap<String, String>();
            details.put("vpn", String.valueOf(shouldUseL4vpn));
            details.put("url", webappUrl);
            Tracker.getTracker().send(new Event.Builder().setCategory("sdk").setAction("webapp")
                .setLabel("close").addOperation(details).build());
        }
    }
}

/*
 * Hosts one web mini-app in a WebView and drives it through load, display, back navigation and
 * teardown. A load starts in loadWm, which resets the view, stores the options and hands
 * WmCore.pkg() a WmLoadCallback tagged with a fresh UUID. A result is applied only if the sandbox
 * is still loading under that same UUID, so stale results are dropped. On success, initData
 * creates a new WmInnerProxy, wires it into the web clients, title bar and bridge manager, then
 * loads the main URL. Lifecycle, layout and configuration callbacks are forwarded to the bridge
 * manager while one exists, and reset tears all of this down before the next load.
 */
package com.huawei.it.wmruntime.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.MutableContextWrapper;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmGlobalError;
import com.huawei.it.wmcore.beans.WmLaunchOptions;
import com.huawei.it.wmcore.beans.WmLaunchReferrerInfo;
import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.beans.WmPerformance;
import com.huawei.it.wmcore.callback.IWmBackProcess;
import com.huawei.it.wmcore.callback.IWmBridgeManager;
import com.huawei.it.wmcore.callback.IWmLoadCallback;
import com.huawei.it.wmcore.callback.IWmUserProxy;
import com.huawei.it.wmcore.constant.WmLaunchScene;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.WmErrorManager;
import com.huawei.it.wmcore.manager.WmTransferManager;
import com.huawei.it.wmcore.manager.WmWhiteListManager;
import com.huawei.it.wmcore.manager.eventbus.WmPkgEvent;
import com.huawei.it.wmcore.manager.eventbus.WmPkgLoadState;
import com.huawei.it.wmcore.utils.WmJsonUtil;
import com.huawei.it.wmcore.utils.WmThreadUtil;
import com.huawei.it.wmruntime.R;
import com.huawei.it.wmruntime.constant.WmRuntimeLoadState;
import com.huawei.it.wmruntime.databinding.WmSandboxBinding;
import com.huawei.it.wmruntime.model.WmBackProcessProxy;
import com.huawei.it.wmruntime.model.WmInnerProxy;
import com.huawei.it.wmruntime.model.WmUserProxyContainer;
import com.huawei.it.wmruntime.model.WmWebChromeClient;
import com.huawei.it.wmruntime.model.WmWebViewClient;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * Mobile terminal WMSandbox display view
 *
 */
public class WmSandbox extends FrameLayout {

    /********************************************************************
     * TAG
     ********************************************************************/
    private static final String TAG = "wema:runtime:WmSandbox";

    /********************************************************************
     * sandbox sub module
     ********************************************************************/
    private WmSandboxBinding mDataBinding;
    /**
     * The two web clients are created once per sandbox and reused across loads; reset() calls
     * reset() on each instead of replacing them, and initData gives them each new inner proxy.
     */
    private WmWebChromeClient mWebChromeClient = new WmWebChromeClient();
    private WmWebViewClient mWebViewClient = new WmWebViewClient();
    private IWmBridgeManager mBridgeManager;
    /**
     * The developer callback is held in a container so destroy() and switchToDetached() can clear
     * it with setUserProxy(null) without touching the notify methods.
     */
    private WmUserProxyContainer mUserProxyContainer = new WmUserProxyContainer();
    /**
     * Recreated by every initData call and destroyed and nulled in reset(), so it is null while
     * idle, loading or failed. notifyUnload and notifyLoadSuccess pass this current value to the
     * user proxy.
     */
    private WmInnerProxy mWebProxy;

    /********************************************************************
     * sandbox data for subsequent loads
     ********************************************************************/
    private String mUserAgent;
    /**
     * Identifies the most recent load request; WmLoadCallback compares its own UUID against this
     * value and ignores results from any earlier request.
     */
    private String mCurrLoadUUID;

    /********************************************************************
     * Launch options and load state of the current wm
     ********************************************************************/
    private WmOptions mOptions;
    /**
     * Starts as IDLE from init(). setLoadState updates this object in place and never replaces it,
     * so callers holding it from getLoadState() always see the current state.
     */
    private WmRuntimeLoadState mLoadState = new WmRuntimeLoadState();

    /********************************************************************
     * App details of the current wm
     ********************************************************************/
    private WmAppInfo mAppInfo;


    /**
     * Each of the four constructors calls init() after the superclass constructor returns. By then
     * every field initializer has run, including wmPerformance, even though that field is declared
     * at the end of the class.
     */
    public WmSandbox(@NonNull Context context) {
        super(context);
        init();
    }


    public WmSandbox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public WmSandbox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public WmSandbox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /*****************************************************************************************
     *
     *
     * Inner method
     *
     *
     ******************************************************************************************/

    /**
     * Get loaded UUID
     * @return string
     */
    private String getCurrLoadUUID() {
        return mCurrLoadUUID;
    }


    /**
     * Gets the screen orientation of activity
     * @return
     *         vertical:0
     *         horizontal:1
     *         undefined:-1
     */
    private int getCurrOrientation() {
        // Unwraps the context through getActivity(). With no Activity behind the view, for example
        // after switchToDetached, the result is -1 regardless of the real screen.
        Activity activity = getActivity();
        if (activity == null) {
            return -1;
        }
        int currOrientation = activity.getResources().getConfiguration().orientation;
        // Maps the platform constants to 0 and 1. Example: a landscape Activity gives
        // ORIENTATION_LANDSCAPE, so 1 is returned and then passed to getMainUrl.
        switch (currOrientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                return 0;
            case Configuration.ORIENTATION_LANDSCAPE:
                return 1;
            default:
                return -1;
        }
    }


    /**
     * Get locally cached wm
     */
    private void getLocalWm() {
        // mOptions must be non-null here; initUI only calls this in the failure state, which a
        // load started with valid options reaches. When no cached app info exists, nothing changes
        // and the failure screen stays.
        WmAppInfo appInfo = WmCore.pkg().getLocalWmAppInfo(mOptions.getWmId());
        if (appInfo != null) {
            // Follows the same steps as WmLoadCallback.onSuccess. App info must be set before
            // initData because initData passes it to the title bar and loadMainUrl builds the URL
            // from it.
            setAppInfo(appInfo);
            initData();
            setLoadState(WmRuntimeLoadState.SUCCESS);
            notifyLoadSuccess();
        }
    }


    /**
     * Handling a Wma Update Event
     * @param event
     */
    private void handleEvent(WmPkgLoadState event) {
        // Only the three update states are forwarded to the bridge manager; any other state is
        // logged as an error. Events that arrive while no bridge manager exists are dropped.
        switch (event.getState()) {
            case WmPkgLoadState.STATE_CHECK_FOR_UPDATE:
                WmLog.i(TAG, "checkForUpdate");
                if (getBridgeManager() != null) {
                    getBridgeManager().onCheckForUpdate(event.getCheckResult());
                }
                break;
            case WmPkgLoadState.STATE_UPDATE_READY:
                WmLog.i(TAG, "onUpdateReady");
                if (getBridgeManager() != null) {
                    getBridgeManager().onUpdateReady();
                }
                break;
            case WmPkgLoadState.STATE_UPDATE_FAILED:
                WmLog.i(TAG, "onUpdateFailed");
                if (getBridgeManager() != null) {
                    getBridgeManager().onUpdateFailed();
                }
                break;
            default:
                WmLog.e(TAG, "unsupported message type");
                break;
        }
    }



    /**
     * Sandbox basic initialization work
     */
    private void init() {
        WmLog.i(TAG, "init");

        WmLog.d(TAG, "createWebview");
        // These two timestamps are written only here, once per sandbox. reset() leaves them alone,
        // so they keep the WebView creation time across all later loads.
        wmPerformance.createWebview = String.valueOf(System.currentTimeMillis());

        // Inflation must come first because getWebView(), getLoading() and getTitleBar() all read
        // views from mDataBinding.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.wm_sandbox, this, true);
        // Captures the WebView's default user agent before any custom suffix is applied. initData
        // always appends the suffix to this saved base, so repeated loads do not stack suffixes:
        // base "UA" with suffix " X" gives "UA X" on every load, never "UA X X".
        mUserAgent = getWebView().getSettings().getUserAgentString();

        initWeb();
        WmLog.d(TAG, "webviewIsCreated");
        wmPerformance.webviewIsCreated = String.valueOf(System.currentTimeMillis());

        initUI();

        // The package event observer is tied to the Activity's lifecycle, and only when the
        // context resolves to an Activity that is a LifecycleOwner at construction time. A sandbox
        // built on any other context never receives update events.
        Activity activity = getActivity();
        if (activity != null) {
            if (activity instanceof LifecycleOwner) {
                WmCore.event().on(WmPkgEvent.class).observe((LifecycleOwner) activity, event -> {
                    WmPkgLoadState data = (WmPkgLoadState) event.getData();
                    handleEvent(data);
                });
            }
        }

        // Sets the state and hides the loading view through over(), so a fresh sandbox shows no
        // spinner until loadWm is called.
        setLoadState(WmRuntimeLoadState.IDLE);
    }


    /**
     * Initialize the WM data execution environment
     */
    private void initData() {
        // Requires mAppInfo and mOptions to be set. One new inner proxy is shared by the chrome
        // client, view client, title bar and bridge manager, so all of them talk to the same
        // instance for this load.
        mWebProxy = new WmInnerProxy(this);
        mWebChromeClient.setInnerProxy(mWebProxy);
        mWebViewClient.setInnerProxy(mWebProxy);
        getTitleBar().setInnerProxy(mWebProxy);
        getTitleBar().setTitleBar(mAppInfo);
        WebSettings webSettings = getWebView().getSettings();
        // Always starts from the saved base agent, so a change to the custom suffix between loads
        // replaces the old suffix instead of adding to it.
        webSettings.setUserAgentString(mUserAgent + mOptions.getCustomUserAgent());
        WmLog.d(TAG, "Custom User-Agent: " + webSettings.getUserAgentString());
        mBridgeManager = WmCore.bridge().initBridgeManager(mWebProxy);
        // The app-created timestamp is recorded only while moduleCreated is empty. reset() empties
        // it before each new load.
        if (TextUtils.isEmpty(wmPerformance.moduleCreated)) {
            WmLog.d(TAG, "appIsCreated");
            wmPerformance.appIsCreated = String.valueOf(System.currentTimeMillis());
        }
        // Loading the main URL is the last step, so the bridge manager and proxies are ready
        // before the page starts.
        loadMainUrl();
    }


    /**
     * Initialize the UI components
     */
    private void initUI() {
        // Retry works only in the failure state and uses a new UUID. A late callback from the
        // failed attempt then fails the UUID check and cannot overwrite the retry. mOptions is
        // kept, because a failure does not call reset.
        getLoading().getRetryView().setOnClickListener(v -> {
            if (getLoadState().isFailure()) {
                String uuid = UUID.randomUUID().toString();
                loadWmImpl(uuid);
            }
        });
        // Falls back to the locally cached package. onFailure shows this button only when a cached
        // copy exists for the current wm id.
        getLoading().getLocalWmBtn().setOnClickListener(v -> {
            if (getLoadState().isFailure()) {
                getLocalWm();
            }
        });
    }


    /**
     * Initialize WebView
     */
    private void initWeb() {
        WebView webView = getWebView();
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are switched on once per WebView here. reset() leaves these
        // settings as they are, so later loads inherit them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(mWebViewClient);
    }


    /**
     * Loading web pages
     */
    private void loadMainUrl() {
        // The URL depends on the options and on the orientation at call time, so reloadMainUrl
        // after a rotation or updateOptions can produce a different URL than the first load.
        String mainUrl = mAppInfo.getMainUrl(mOptions, getCurrOrientation());
        WmLog.d(TAG, "mainUrl: " + mainUrl);
        WebView webView = getWebView();
        // The flag is set on the view client just before loadUrl so it applies to this main-page
        // load.
        mWebViewClient.setClearHistoryOnce(true);
        webView.loadUrl(mainUrl);
    }


    /**
     * Internal implementation of wm loading
     * @param uuid
     */
    private void loadWmImpl(String uuid) {
        // Requires mOptions to be set, by loadWm or by an earlier load for the retry path.
        WmLog.i(TAG, "loadWmImpl: " + uuid + ", " + mOptions.getWmId() + ", " + mOptions.getWmPath());
        if (TextUtils.isEmpty(wmPerformance.moduleCreated)) {
            WmLog.d(TAG, "createApp");
            wmPerformance.createApp = String.valueOf(System.currentTimeMillis());
        }

        // State and UUID are stored before pkg().load is called. checkAndGetSandbox requires
        // LOADING and a matching UUID, so a callback that fired before these two steps would be
        // discarded.
        setLoadMsg(WmCore.getApplicationContext().getString(R.string.wm_loading_tips));
        setLoadState(WmRuntimeLoadState.LOADING);
        // record current UUID
        setCurrLoadUUID(uuid);

        WmCore.pkg().load(getActivity(), mOptions, new WmLoadCallback(this, uuid));
    }


    /**
     * Trigger the h5 callback and job
     *
     * @param process
     */
    private boolean notifyH5PressBack(IWmBackProcess process) {
        WmLog.i(TAG, "notifyH5PressBack");
        // Works on a local copy of the field, so the null check and the call use the same
        // reference.
        IWmBridgeManager bridgeManager = mBridgeManager;
        if (bridgeManager == null) {
            WmLog.i(TAG, "mBridgeManager is null");
            return false;
        }
        // The returned boolean tells onBackPressed whether H5 was notified. The continuation runs
        // only when the page's answer is not the string "false": "false" keeps the press inside
        // the page, while "true", any other text or null lets it continue.
        return bridgeManager.onBackPress(result -> {
            WmLog.i(TAG, "H5 onBackPress result " + result);
            boolean intercept = TextUtils.equals(result, "false");
            WmLog.i(TAG, "isIntercept " + intercept);
            if (!intercept) {
                process.onWmBackProcess();
            }
        });
    }


    /**
     * Notify the user that wm failed to load
     * @param options
     * @param error
     */
    private void notifyLoadFailure(WmOptions options, WmError error) {
        // Forwards the options and error unchanged; with no user proxy registered, the failure is
        // reported only through the on-screen message and the global error manager.
        IWmUserProxy wmUserProxy = getUserProxy();
        if (wmUserProxy != null) {
            wmUserProxy.onWmLoadFailure(options, error);
        }
    }


    /**
     * Notifies the user that the wm has been unloaded
     */
    private void notifyUnload() {
        IWmUserProxy wmUserProxy = getUserProxy();
        if (wmUserProxy != null) {
            // Passes the current inner proxy, which is null if no load has succeeded since the
            // last reset. That is why destroy() calls this before reset().
            wmUserProxy.onWmUnload(mWebProxy);
        }
    }


    /**
     * After page execution rollback
     * @param proxy
     */
    private void onBackPressedContinue(WmBackProcessProxy proxy) {
        WmLog.i(TAG, "onBackPressedContinue");
        WebView webView = getWebView();
        // The WebView's own history is used first. Only when there is nothing to go back to does
        // the caller's back handling run, through the proxy.
        if (webView.canGoBack()) {
            WmLog.i(TAG, "webView goBack");
            webView.goBack();
        } else {
            WmLog.i(TAG, "not goBack, notify caller");
            proxy.onWmBackProcess();
        }
    }


    /**
     * Modifies the currently displayed wm information
     * @param appInfo
     */
    private void setAppInfo(WmAppInfo appInfo) {
        mAppInfo = appInfo;
    }


    /**
     * Sets the base context if the current context is a
     * MutableContextWrapper
     * @param context
     */
    private void setBaseContext(Context context) {
        // Has no effect unless the view was built on a MutableContextWrapper. With a plain
        // Activity context, switchToAttached and switchToDetached leave the context unchanged.
        Context currContext = getContext();
        if (currContext instanceof MutableContextWrapper) {
            MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) currContext;
            mutableContextWrapper.setBaseContext(context);
        }
    }


    /**
     * Set the latest loaded UUID
     * @param uuid
     */
    private void setCurrLoadUUID(String uuid) {
        mCurrLoadUUID = uuid;
    }


    /**
     * Set loading prompt text information
     * @param msg
     */
    private void setLoadMsg(String msg) {
        // Only updates the message text; whether it is visible depends on the load state set next.
        mDataBinding.wmLoading.setMsg(msg);
    }


    /**
     * Updates the sandbox load state and the loading view
     * @param state
     */
    private void setLoadState(int state) {
        // The state is stored before the switch, and the switch reads it back from mLoadState. An
        // unknown value is logged but the loading view is left unchanged.
        mLoadState.setState(state);

        switch (mLoadState.getState()) {
            case WmRuntimeLoadState.LOADING:
                mDataBinding.wmLoading.loading();
                break;
            case WmRuntimeLoadState.FAILURE:
                mDataBinding.wmLoading.failure();
                break;
            case WmRuntimeLoadState.SUCCESS:
            // Both success and idle hide the loading view through over().
            case WmRuntimeLoadState.IDLE:
                mDataBinding.wmLoading.over();
                break;
            default:
                WmLog.e(TAG, "error state " + mLoadState.getState());
                break;
        }
    }


    /****************************************************************
     *
     *
     * Public sandbox methods
     *
     *
     ****************************************************************/
    /**
     * Release all resources held by the current sandbox
     */
    public void destroy() {
        WmLog.i(TAG, "destroy " + this.getClass().getSimpleName());
        // Unload is reported while mWebProxy still exists, because reset() destroys and nulls it.
        // The user proxy is cleared after reset, and the WebView is destroyed last because reset()
        // still calls methods on it.
        notifyUnload();
        reset();
        setUserProxy(null);
        getWebView().destroy();
    }


    /**
     * Gets the current activity, or null if there is none
     * @return Activity
     */
    public Activity getActivity() {
        // Unwraps at most one wrapper level. Example: a MutableContextWrapper around an Activity
        // returns that Activity, but a wrapper around the application context returns null.
        Context baseContext = getBaseContext();
        if (baseContext instanceof Activity) {
            return (Activity) baseContext;
        }
        return null;
    }


    /**
     * Gets the app details of the current wm
     * @return WmAppInfo
     */
    public WmAppInfo getAppInfo() {
        return mAppInfo;
    }


    /**
     * Returns the actual context
     *
     * @return Context
     */
    public Context getBaseContext() {
        Context context = getContext();
        // The Activity check must come first because Activity is itself a ContextWrapper.
        // Otherwise the Activity's own base context would be returned instead of the Activity.
        if (context instanceof Activity) {
            return context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return contextWrapper.getBaseContext();
        }
        return null;
    }


    /**
     * Gets the WmBridge manager
     * @return IWmBridgeManager
     */
    public IWmBridgeManager getBridgeManager() {
        return mBridgeManager;
    }


    /**
     * Get the WmLaunch details
     * @return WmLaunchOptions
     */
    public WmLaunchOptions getLaunchOptions() {
        // Returns an empty WmLaunchOptions, with no scene, referrer or params, when options are
        // missing or invalid.
        WmLaunchOptions result = new WmLaunchOptions();
        if (mOptions != null && mOptions.isValid()) {
            // Scene choice: referrer info present gives WM_BY_ID; otherwise a non-empty wm id
            // gives APP_BY_ID; otherwise a non-empty path gives APP_BY_PATH. When none applies,
            // the scene is left unset and an error is logged.
            if (mOptions.getReferrerInfo() != null) {
                result.setScene(WmLaunchScene.WM_BY_ID);
            } else {
                if (!TextUtils.isEmpty(mOptions.getWmId())) {
                    result.setScene(WmLaunchScene.APP_BY_ID);
                } else if (!TextUtils.isEmpty(mOptions.getWmPath())) {
                    result.setScene(WmLaunchScene.APP_BY_PATH);
                } else {
                    WmLog.e(TAG, "unknow scene");
                }
            }
            // Transfer keys are the instance id plus a suffix; an id "abc" gives
            // "abc:referrerInfo" and "abc:params". These entries are read through getAndRemove,
            // and onResume clears the same keys with removeIfHas.
            if (WmTransferManager.getInstance().has(mOptions.getInstanceId() + ":referrerInfo")) {
                WmLog.i(TAG, "getLaunchOptions has referrerInfo info");
                result.setReferrerInfo(WmTransferManager.getInstance().getAndRemove(mOptions.getInstanceId() + ":referrerInfo", WmLaunchReferrerInfo.class));
            }
            if (WmTransferManager.getInstance().has(mOptions.getInstanceId() + ":params")) {
                WmLog.i(TAG, "getLaunchOptions has params info");
                result.setParams(WmTransferManager.getInstance().getAndRemove(mOptions.getInstanceId() + ":params", String.class));
            }
        }
        return result;
    }


    /**
     * Gets the lifecycle status of the current wm
     * @return int
     */
    public int getLifecycleState() {
        // Values follow the mLifecycleState field: 0 none, 1 resumed, 2 paused.
        return mLifecycleState;
    }


    /**
     * Gets the load status of the current wm
     * @return
     */
    public WmRuntimeLoadState getLoadState() {
        return mLoadState;
    }


    /**
     * Gets the loading view of the current wm
     * @return ${@link WmLoading}
     */
    public WmLoading getLoading() {
        return mDataBinding.wmLoading;
    }


    /**
     * Gets the launch information of the current wm
     * @return
     */
    public WmOptions getOptions() {
        return mOptions;
    }


    /**
     * Gets the current sandbox status
     * @return int
     * <p></P>
     *         <li> context is neither an activity nor a wrapper: 0
     *         <li> context is an activity: 1
     *         <li> context is a wrapper around a non-activity: 2
     *         <li> context is a wrapper around an activity: 3
     */
    public int getSandboxState() {
        // Example: a sandbox built on a MutableContextWrapper around an Activity reports 3, and
        // after switchToDetached sets the application context as its base it reports 2.
        Context context = getContext();

        if (context instanceof Activity) {
            return 1;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            Context baseContext = contextWrapper.getBaseContext();
            if (baseContext instanceof Activity) {
                return 3;
            } else {
                return 2;
            }
        }
        return 0;
    }


    /**
     * Gets the title bar of the current wm
     * @return
     */
    public WmTitleBar getTitleBar() {
        return mDataBinding.wmTitleBar;
    }


    /**
     * Gets the developer callback for the current Sandbox
     * @return IWmUserProxy
     */
    public IWmUserProxy getUserProxy() {
        // May be null; every notify method checks for that before calling.
        return mUserProxyContainer.getProxy();
    }


    /**
     * Gets the watermark of the current wm
     * @return
     */
    public WmWatermark getWatermark() {
        return mDataBinding.wmWatermark;
    }


    /**
     * Get the WebView of the current wm
     * @return WebView
     */
    public WebView getWebView() {
        return mDataBinding.wmWebview;
    }


    /**
     * Loads the corresponding WM resource
     * @param options
     */
    public void loadWm(WmOptions options) {
        WmLog.w(TAG, "=======>> loadWm " + options);
        // Null or invalid options are ignored, and the currently shown wm is not reset.
        if (options == null || !options.isValid()) {
            WmLog.e(TAG, "options is null or invalid");
            return;
        }
        // reset() sets mOptions to null, so the new options must be stored after it and before
        // loadWmImpl, which reads them.
        reset();
        mOptions = options;
        String uuid = UUID.randomUUID().toString();
        loadWmImpl(uuid);
    }


    /**
     * Notifies the user that H5 has loaded successfully
     */
    public void notifyLoadSuccess() {
        IWmUserProxy wmUserProxy = getUserProxy();
        if (wmUserProxy != null) {
            wmUserProxy.onWmLoadSuccess(mWebProxy);
        }
    }


    /**
     * Reload the main resource
     * @param options
     */
    public boolean reloadMainUrl(WmOptions options) {
        // Works only after a successful load, when mAppInfo and the web proxy exist. It reloads
        // the page from the existing app info without fetching the package again.
        if (!getLoadState().isSuccess()) {
            return false;
        }
        if (options != null) {
            updateOptions(options);
        }
        WmLog.i(TAG, "reloadMainUrl");
        loadMainUrl();
        return true;
    }


    /**
     * Wm reload resource
     */
    public void reloadWm() {
        WmLog.i(TAG, "reloadWm");
        // Passes the current options object. reset() inside loadWm nulls the field, but the
        // parameter still refers to the same object, so the reload proceeds. Before any load,
        // mOptions is null and loadWm just logs and returns.
        loadWm(mOptions);
    }


    /**
     * reset
     */
    public void reset() {
        WmLog.i(TAG, "reset " + this.getClass().getSimpleName());

        // The bridge manager is destroyed first, so the later WebView calls no longer have a
        // bridge behind them.
        if (mBridgeManager != null) {
            mBridgeManager.destroy();
            mBridgeManager = null;
        }

        mWebChromeClient.reset();
        mWebViewClient.reset();
        getTitleBar().reset();
        getLoading().reset();

        // Clears all load-specific timestamps. createWebview and webviewIsCreated are kept because
        // init() records them only once.
        wmPerformance.loadResource = null;
        wmPerformance.resourceLoaded = null;
        wmPerformance.createApp = null;
        wmPerformance.appIsCreated = null;
        wmPerformance.makePageInitialData = null;
        wmPerformance.initialDataIsReady = null;
        wmPerformance.setInitialData = null;
        wmPerformance.createInstance = null;
        wmPerformance.moduleCreated = null;

        mOptions = null;

        // The log module is closed with the app id before mAppInfo is cleared, because the id is
        // read from it.
        if (mAppInfo != null) {
            WmCore.wmLogManager().closeModule(mAppInfo.getAppId());
            mAppInfo = null;
        }

        if (mWebProxy != null) {
            mWebProxy.destroy();
            mWebProxy = null;
        }

        WebView webView = getWebView();
        webView.stopLoading();
        webView.clearHistory();
        webView.removeAllViews();
        // Hides the loading view and leaves the sandbox IDLE. Load callbacks still in flight then
        // fail the isLoading check and are ignored.
        setLoadState(WmRuntimeLoadState.IDLE);
    }


    /**
     * Set up developer callback information
     * @param proxy
     */
    public void setUserProxy(IWmUserProxy proxy) {
        mUserProxyContainer.setProxy(proxy);
    }


    /**
     * Switch to soft attached state
     * @param mutableContext
     */
    public void switchToAttached(Context mutableContext) {
        setBaseContext(mutableContext);
    }


    /**
     * Switch to unattached state
     */
    public void switchToDetached() {
        // The unload notice goes out before the developer callback is cleared. The cached
        // lifecycle, theme, orientation and size values are reset to their initial values, so the
        // next onLayout and onConfigurationChanged report again because null never equals a new
        // value.
        notifyUnload();
        setBaseContext(WmCore.getApplicationContext());
        mLifecycleState = 0;
        mIsDarkMode = null;
        mIsLandscape = null;
        mWidth = null;
        mHeight = null;
        setUserProxy(null);
    }


    /**
     * Update the current wm information (query parameter)
     * @param options
     */
    public void updateOptions(WmOptions options) {
        // Ignored unless a load has succeeded. Only params and pagePath are copied into the
        // current options; the new object's other fields are dropped.
        if (!getLoadState().isSuccess() || options == null) {
            WmLog.e(TAG, "updateOptions fail, loadState is " + getLoadState());
            return;
        }
        WmLog.i(TAG, "updateOptions");
        mOptions.setParams(options.getParams());
        mOptions.setPagePath(options.getPagePath());
    }


    /****************************************************************
     *
     *
     * View hierarchy lifecycle method implemented
     *
     *
     ****************************************************************/
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WmLog.i(TAG, "onAttachedToWindow");
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WmLog.i(TAG, "onDetachedFromWindow");
    }


    /*****************************************************************
     *
     *
     * Android Activity lifecycle method implemented
     *
     *
     *****************************************************************/
    // 0: none, 1: resumed, 2: paused
    private int mLifecycleState = 0;


    public void onPause() {
        WmLog.i(TAG, "onPause");
        // The bridge manager is told about hiding only if it exists. The lifecycle value is
        // recorded either way, so getLifecycleState stays accurate during loading.
        mLifecycleState = 2;
        IWmBridgeManager bridgeManager = mBridgeManager;
        if (bridgeManager != null) {
            bridgeManager.onHide();
        }
    }


    public void onResume() {
        WmLog.i(TAG, "onResume");
        mLifecycleState = 1;
        IWmBridgeManager bridgeManager = mBridgeManager;
        if (bridgeManager != null) {
            bridgeManager.onShow();
        }
        // Transfer entries for this instance that were not read through getLaunchOptions are
        // dropped on resume.
        if (mOptions != null) {
            WmTransferManager.getInstance().removeIfHas(mOptions.getInstanceId() + ":referrerInfo");
            WmTransferManager.getInstance().removeIfHas(mOptions.getInstanceId() + ":params");
        }
        getTitleBar().resumeStatusBarColorIfNeed();
    }


    /*****************************************************************
     *
     *
     * Components lifecycle event method
     *
     *
     *****************************************************************/
    private Integer mWidth = null;
    /**
     * Both start null, so the first layout always reports a size to the bridge manager.
     */
    private Integer mHeight = null;


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: bounds 0,0 to 1080,1920 give 1080 by 1920. A later layout with the same bounds
        // sends nothing, and a change in either dimension resends both.
        Integer width = right - left;
        Integer height = bottom - top;
        WmLog.i(TAG, "onLayout width: " + width + ", height: " + height);
        if (!width.equals(mWidth) || !height.equals(mHeight)) {
            mWidth = width;
            mHeight = height;
            IWmBridgeManager bridgeManager = mBridgeManager;
            if (bridgeManager != null) {
                bridgeManager.onResize(width, height);
            }
        }
    }


    /******************************************************************
     *
     *
     * WM specific life-cycle method
     *
     *
     ******************************************************************/
    /**
     * key back press exit
     * @param backProcess
     */
    public void onBackPressed(IWmBackProcess backProcess) {
        WmLog.i(TAG, "onBackPressed");
        WmBackProcessProxy wmBackProcessProxy = new WmBackProcessProxy(backProcess);
        // Two paths lead on: when notifying H5 succeeds, the page's answer decides through the
        // callback; when it fails, for instance because there is no bridge manager, navigation
        // continues at once.
        boolean result = notifyH5PressBack(() -> {
            WmLog.i(TAG, "H5 not intercept, so continue");
            onBackPressedContinue(wmBackProcessProxy);
        });
        if (result) {
            WmLog.i(TAG, "notify H5 success");
        } else {
            WmLog.i(TAG, "notify H5 fail, so continue");
            onBackPressedContinue(wmBackProcessProxy);
        }
    }


    /******************************************************************
     *
     *
     * Lifecycle methods of some Android components
     *
     *
     ******************************************************************/
    private Boolean mIsDarkMode = null;
    /**
     * Both start null, so the first configuration change always reports theme and orientation,
     * even when they did not change.
     */
    private Boolean mIsLandscape = null;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WmLog.i(TAG, "onConfigurationChanged newConfig " + WmJsonUtil.toJson(newConfig));
        // Night mode is read from the uiMode night bits alone; a change to any other uiMode bit
        // leaves the cached value and sends nothing.
        Boolean isDarkMode = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        if (!isDarkMode.equals(mIsDarkMode)) {
            WmLog.i(TAG, "isDarkMode changed " + isDarkMode);
            mIsDarkMode = isDarkMode;
            IWmBridgeManager bridgeManager = mBridgeManager;
            if (bridgeManager != null) {
                bridgeManager.onUiMode(mIsDarkMode);
            }
        }
        // Any orientation other than landscape, including undefined, counts as not landscape.
        Boolean isLandscape = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (!isLandscape.equals(mIsLandscape)) {
            WmLog.i(TAG, "isLandscape changed " + isLandscape);
            mIsLandscape = isLandscape;
            IWmBridgeManager bridgeManager = mBridgeManager;
            if (bridgeManager != null) {
                bridgeManager.onOrientation(mIsLandscape);
            }
        }
    }


    /****************************************************************
     *
     *
     * WM internal callback processing quote classes
     *
     *
     ****************************************************************/
    public static class WmLoadCallback implements IWmLoadCallback {
        /**
         * A weak reference, so a pending load does not keep the sandbox reachable; a collected
         * sandbox makes every callback a no-op.
         */
        private WeakReference<WmSandbox> mSandboxRef;
        private String mUuid;

        /**
         * Internal constructor for WM load callbacks
         * @param sandbox
         * @param uuid
         */
        public WmLoadCallback(WmSandbox sandbox, String uuid) {
            mSandboxRef = new WeakReference<>(sandbox);
            this.mUuid = uuid;
        }

        /**
         * Returns the sandbox if it still exists, is loading and belongs to this load
         * @return WmSandBox
         */
        private WmSandbox checkAndGetSandbox() {
            // Three guards: the sandbox still exists, it is in the LOADING state, and its current
            // UUID matches this callback's. Example: a retry with UUID B followed by a late result
            // for UUID A fails the third check and is dropped.
            WmSandbox sandbox = getSandbox();
            if (sandbox == null) {
                WmLog.e(TAG, "sandbox has been release");
                return null;
            }
            if (!sandbox.getLoadState().isLoading()) {
                WmLog.w(TAG, "loadState is not loading");
                return null;
            }
            if (!TextUtils.equals(sandbox.getCurrLoadUUID(), mUuid)) {
                WmLog.w(TAG, "skip history load");
                return null;
            }
            return sandbox;
        }


        /**
         * Get the current sandbox instance
         * @return WmSandbox
         */
        private WmSandbox getSandbox() {
            return mSandboxRef.get();
        }


        /**
         * Global error reporting
         * @param exception
         */
        private void onError(WmError exception) {
            WmGlobalError error = new WmGlobalError();
            error.setCode(exception.getCode());
            // A null message is reported as an empty string, and every error from this path is
            // tagged with module "runtime".
            error.setMessage(exception.getMessage() == null ? "" : exception.getMessage());
            error.setModule("runtime");
            WmErrorManager.getInstance().error(error);
        }


        @Override
        public void onFailure(WmError exception) {
            WmLog.e(TAG, "onFailure: " + mUuid + ", " + exception.getCode() + ", " + exception.getMessage());
            // The work runs through WmThreadUtil.runOnUiThread, and the guards are checked inside
            // that block, so state changes that happen before it runs are taken into account.
            WmThreadUtil.runOnUiThread(() -> {
                WmSandbox sandbox = checkAndGetSandbox();
                if (sandbox == null) {
                    return;
                }
                // Example: code 404 with message "not found" shows "404, not found, " followed by
                // the localized try-again text.
                sandbox.setLoadMsg(exception.getCode() + ", " + exception.getMessage() + ", " + WmCore.getApplicationContext().getString(R.string.wm_try_again_tips));
                sandbox.setLoadState(WmRuntimeLoadState.FAILURE);
                // The local-package button is shown or hidden only for code -1, and only when a
                // cached package exists for the wm id. For any other code its visibility is left
                // as it was.
                if (exception.getCode() == -1) {
                    if (WmCore.pkg().getLocalWmAppInfo(sandbox.mOptions.getWmId()) != null) {
                        sandbox.mDataBinding.wmLoading.showLoadLocalBtn();
                    } else {
                        sandbox.mDataBinding.wmLoading.hideLoadLocalBtn();
                    }
                }
                sandbox.notifyLoadFailure(sandbox.getOptions(), exception);
                onError(exception);
            });
        }


        @Override
        public void onSuccess(WmAppInfo appInfo) {
            WmLog.i(TAG, "onSuccess: " + mUuid + ", " + WmJsonUtil.toJson(appInfo));
            WmThreadUtil.runOnUiThread(() -> {
                WmSandbox sandbox = checkAndGetSandbox();
                if (sandbox == null) {
                    return;
                }
                // Same order as getLocalWm: app info, then initData, which loads the main URL,
                // then SUCCESS, then the developer callback, which then receives the new inner
                // proxy.
                sandbox.setAppInfo(appInfo);
                sandbox.initData();
                sandbox.setLoadState(WmRuntimeLoadState.SUCCESS);
                sandbox.notifyLoadSuccess();
            });
        }


        @Override
        public void onFetchWmAppDetail(WmAppInfo appInfo) {
            WmLog.i(TAG, "onFetchWmAppDetail: " + mUuid);
            // Unlike onSuccess and onFailure, this runs on the calling thread with no UI-thread
            // hop. The app info is stored only when the guards pass, but the domain whitelist is
            // updated whenever the app info lists at least one domain.
            WmSandbox sandbox = checkAndGetSandbox();
            if (sandbox != null) {
                sandbox.setAppInfo(appInfo);
            }
            String[] domains = appInfo.getDomains();
            if (domains == null || domains.length <= 0) {
                return;
            }
            WmWhiteListManager.getInstance().setWmWhiteList(appInfo.getAppId(), domains);
        }
    }


    /****************************************************************
     *
     *
     * Performance data
     *
     *
     ****************************************************************/
    public WmPerformance wmPerformance = new WmPerformance();
}

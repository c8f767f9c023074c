/*
 * Connects one web view proxy to the native bridge. The constructor builds two WmApiManager
 * instances and one WmEventManager, each holding this object, and exposes both API managers to
 * page script as "WM" and "WMEXT". Host lifecycle and UI events arrive through the
 * IWmBridgeManager methods and are forwarded to the event manager, which passes them to the
 * listeners page code registered. destroy tears these parts down and nulls every field. After
 * that, the forwarding methods do nothing and hasApi and onBackPress return false, because each
 * checks its field for null first.
 */
package com.huawei.it.wmbridge.manager;

import android.webkit.ValueCallback;

import com.huawei.it.wmcore.beans.WmCheckResult;
import com.huawei.it.wmcore.callback.IWmBridgeManager;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.log.WmLog;

import java.util.concurrent.atomic.AtomicInteger;

public class WmBridgeManager implements IWmBridgeManager {

    private static final String TAG = "wema:bridge:WmBridgeManager";

    private WmApiManager mApiExtManager;
    private WmApiManager mApiManager;
    private WmEventManager mEventManager;
    private IWmInnerProxy mWebProxy;
    /**
     * Shared by every caller of tickCallCounter on this bridge; the first call returns 1, the next
     * 2, and so on.
     */
    private AtomicInteger mCallNativeCounter = new AtomicInteger(0);

    public WmBridgeManager(IWmInnerProxy webProxy) {
        mWebProxy = webProxy;
        mApiManager = new WmApiManager(this, true);
        mApiExtManager = new WmApiManager(this, false);
        mEventManager = new WmEventManager(this);

        // These two names are the keys destroy passes to removeJavascriptInterface, so renaming
        // one means changing it in both places.
        mWebProxy.addJavascriptInterface(mApiManager, "WM");
        mWebProxy.addJavascriptInterface(mApiExtManager, "WMEXT");
    }

    @Override
    public void destroy() {
        WmLog.i(TAG, "destroy " + getClass().getSimpleName());
        // The file-access cleanup below reads the instance id through mWebProxy, so it must run
        // before the proxy field is nulled at the end of this method.
        mApiExtManager.destroy();
        mApiManager.destroy();
        // 仅清理当前实例
        WmFileAccessManager.cleanInstance(mWebProxy.getOptions().getInstanceId());
        mEventManager.destroy();
        mWebProxy.removeJavascriptInterface("WM");
        mWebProxy.removeJavascriptInterface("WMEXT");
        // From here getWebProxy returns null, and WmEventManager checks for that before
        // dispatching onShow.
        mWebProxy = null;
        mApiManager = null;
        mApiExtManager = null;
        mEventManager = null;
    }

    public WmEventManager getEventManager() {
        return mEventManager;
    }

    public IWmInnerProxy getWebProxy() {
        return mWebProxy;
    }

    public boolean hasApi(String apiName) {
        // True when either the base or the extension manager knows the name; after destroy both
        // are null, so this returns false.
        return (mApiManager != null && mApiManager.hasApi(apiName)) || (mApiExtManager != null && mApiExtManager.hasApi(apiName));
    }

    @Override
    public boolean onBackPress(ValueCallback<String> result) {
        // Returns the back-press listener's own boolean, or false when the event manager is gone
        // or has no back-press listener.
        return mEventManager != null && mEventManager.onBackPress(result);
    }

    @Override
    public void onCheckForUpdate(WmCheckResult result) {
        if (mEventManager != null) {
            mEventManager.onCheckForUpdate(result);
        }
    }

    @Override
    public void onClickBottomMenu(int index) {
        if (mEventManager != null) {
            mEventManager.onClickBottomMenu(index);
        }
    }

    @Override
    public void onHide() {
        if (mEventManager != null) {
            mEventManager.onHide();
        }
    }

    @Override
    public void onOrientation(boolean orientation) {
        if (mEventManager != null) {
            mEventManager.onOrientation(orientation);
        }
    }

    @Override
    public void onResize(int width, int height) {
        if (mEventManager != null) {
            mEventManager.onResize(width, height);
        }
    }

    @Override
    public void onShow() {
        if (mEventManager != null) {
            mEventManager.onShow();
        }
    }

    @Override
    public void onUiMode(boolean darkMode) {
        if (mEventManager != null) {
            mEventManager.onUiMode(darkMode);
        }
    }

    @Override
    public void onUpdateFailed() {
        if (mEventManager != null) {
            mEventManager.onUpdateFailed();
        }
    }

    @Override
    public void onUpdateReady() {
        if (mEventManager != null) {
            mEventManager.onUpdateReady();
        }
    }

    public int tickCallCounter() {
        // The increment is atomic, so concurrent callers each get a distinct number; past
        // Integer.MAX_VALUE the value wraps to negative.
        return mCallNativeCounter.incrementAndGet();
    }
}

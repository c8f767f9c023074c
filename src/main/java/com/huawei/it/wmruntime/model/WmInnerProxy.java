/*
 * Exposes a sandbox to the rest of the runtime through IWmInnerProxy by forwarding each call to
 * the held WmSandbox or to its WebView, title bar or watermark. Every member first checks the
 * sandbox reference, so once destroy() clears it the getters return null or 0 and the other calls
 * do nothing instead of failing. Only evaluateJavascript changes threads: it posts its work to the
 * UI thread and still reports a result when the sandbox is gone.
 */
package com.huawei.it.wmruntime.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.webkit.ValueCallback;

import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmLaunchOptions;
import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.beans.WmPerformance;
import com.huawei.it.wmcore.beans.WmWatermarkParam;
import com.huawei.it.wmcore.callback.IWmBridgeManager;
import com.huawei.it.wmcore.callback.IWmClickListener;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.callback.IWmSubMenu;
import com.huawei.it.wmcore.callback.IWmUserProxy;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.utils.WmThreadUtil;
import com.huawei.it.wmruntime.view.WmSandbox;

import java.util.List;
import java.util.Map;

/**
 * 内部代理类（被代理的类是WmSandbox），通过WmSandbox获取宿主界面的Activity、Window等信息
 */
public class WmInnerProxy implements IWmInnerProxy {

    private final static String TAG = "wema:runtime:WmInnerProxy";
    /**
     * Set only by the constructor and cleared by destroy(); no setter exists, so a destroyed proxy
     * stays empty for good.
     */
    private WmSandbox mSandbox;

    public WmInnerProxy(WmSandbox sandbox) {
        mSandbox = sandbox;
    }

    /**
     * 向页面内注册Java端对象
     */
    @Override
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        if (mSandbox != null) {
            // getWebView() is used without its own null check, so a set sandbox is expected to
            // hold a WebView; the same holds for getTitleBar() and getWatermark() below.
            mSandbox.getWebView().addJavascriptInterface(object, name);
        }
    }

    @Override
    public void clearHistory() {
        if (mSandbox != null) {
            mSandbox.getWebView().clearHistory();
        }
    }

    /**
     * 释放对沙盒对象的引用
     */
    public void destroy() {
        WmLog.i(TAG, "destroy " + getClass().getSimpleName());
        // Only drops the reference: the sandbox and its WebView are not torn down here, and
        // JavaScript interfaces added earlier stay registered.
        this.mSandbox = null;
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        // WebView requires evaluateJavascript on the UI thread, so the call is posted there and
        // the null check runs inside the task; a destroy() that lands between posting and running
        // is therefore still seen, and the callback gets the string "null" rather than never
        // firing.
        WmThreadUtil.runOnUiThread(() -> {
            if (mSandbox != null) {
                mSandbox.getWebView().evaluateJavascript(script, resultCallback);
            } else if (resultCallback != null) {
                // 沙盒已释放时，执行结果回调"null"
                resultCallback.onReceiveValue("null");
            }
        });
    }

    @Override
    public Activity getActivity() {
        return mSandbox != null ? mSandbox.getActivity() : null;
    }

    @Override
    public IWmBridgeManager getBridgeManager() {
        return mSandbox != null ? mSandbox.getBridgeManager() : null;
    }

    @Override
    public Context getContext() {
        return mSandbox != null ? mSandbox.getContext() : null;
    }

    @Override
    public WmLaunchOptions getLaunchOptions() {
        return mSandbox != null ? mSandbox.getLaunchOptions() : null;
    }

    @Override
    public int getLifecycleState() {
        // A released proxy reports 0 for both lifecycle state and sandbox state.
        return mSandbox != null ? mSandbox.getLifecycleState() : 0;
    }

    @Override
    public WmOptions getOptions() {
        return mSandbox != null ? mSandbox.getOptions() : null;
    }

    @Override
    public WmPerformance getPerformance() {
        // Reads the sandbox's wmPerformance field directly; WmWebChromeClient and WmWebViewClient
        // write their timing marks into the object returned by an inner proxy's getPerformance().
        return mSandbox != null ? mSandbox.wmPerformance : null;
    }

    @Override
    public int getSandboxState() {
        return mSandbox != null ? mSandbox.getSandboxState() : 0;
    }

    @Override
    public IWmUserProxy getUserProxy() {
        return mSandbox != null ? mSandbox.getUserProxy() : null;
    }

    @Override
    public WmAppInfo getWmInfo() {
        return mSandbox != null ? mSandbox.getAppInfo() : null;
    }

    @Override
    public void reloadWm() {
        if (mSandbox != null) {
            mSandbox.reloadWm();
        }
    }

    @Override
    public void removeJavascriptInterface(String name) {
        if (mSandbox != null) {
            mSandbox.getWebView().removeJavascriptInterface(name);
        }
    }

    @Override
    public void setNavBarArrowBack(boolean isTitleCenter, String imageUrl) {
        if (mSandbox != null) {
            mSandbox.getTitleBar().setNavBarArrowBack(isTitleCenter, imageUrl);
        }
    }

    @Override
    public void setNavBarBgColor(String color) {
        if (mSandbox != null) {
            mSandbox.getTitleBar().setNavBarBgColor(color);
        }
    }

    @Override
    public void setNavBarTitle(String title) {
        if (mSandbox != null) {
            mSandbox.getTitleBar().setNavBarTitle(title);
        }
    }

    @Override
    public void setNavBarTitleColor(String color) {
        if (mSandbox != null) {
            mSandbox.getTitleBar().setNavBarTitleColor(color);
        }
    }

    @Override
    public void setNavigationBarButtons(List<String> fontWeight, Map<Integer, Integer> colors) {
        if (mSandbox != null) {
            mSandbox.getTitleBar().setNavigationBarButtons(fontWeight, colors);
        }
    }

    @Override
    public void setWatermark(WmWatermarkParam param) {
        if (mSandbox != null) {
            mSandbox.getWatermark().setWatermark(param);
        }
    }

    @Override
    public void showBottomMenu(List<String> items, IWmClickListener listener, IWmSubMenu subMenu, boolean isDark) {
        if(mSandbox != null) {
            mSandbox.getTitleBar().showBottomMenu(items, listener, subMenu, isDark);
        }
    }
}

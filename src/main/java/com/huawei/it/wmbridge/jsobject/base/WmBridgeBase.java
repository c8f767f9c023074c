/*
 * Base for bridge objects that expose JavaScript-callable methods. Each getter walks from the held
 * WmBridgeManager to its web proxy, then to the activity, context, options, app info or user
 * proxy, and returns null at any missing link. getApiMethod finds a public method by name with the
 * signature (String, IWmBridgeCallback) and accepts it only if it carries @JavascriptInterface;
 * hasApi wraps that lookup. destroy drops the manager reference, after which every getter that
 * goes through it returns null.
 */
package com.huawei.it.wmbridge.jsobject.base;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.core.app.ComponentActivity;

import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmbridge.manager.WmEventManager;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.callback.IWmProxy;
import com.huawei.it.wmcore.callback.IWmUserProxy;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.utils.WmDeviceUtil;

import java.lang.reflect.Method;

/**
 * WM模块桥的基类
 */
public abstract class WmBridgeBase {

    private static final String TAG = "wema:bridge:WmBridgeBase";
    /**
     * Set by the constructor and cleared by destroy. Every proxy-derived getter reads it, so null
     * here makes them all return null.
     */
    private WmBridgeManager mBridgeManager;

    public WmBridgeBase(WmBridgeManager bridgeManager) {
        mBridgeManager = bridgeManager;
    }


    public Activity getActivity() {
        IWmInnerProxy proxy = getWebProxy();
        if (proxy != null) {
            return proxy.getActivity();
        }
        return null;
    }

    /**
     * Uses Class.getMethod, so only public methods are found, including inherited ones, and the
     * parameter types must be exactly String then IWmBridgeCallback. For example, a public
     * annotated foo(String, IWmBridgeCallback) is returned, while foo(String) alone gives null.
     */
    public Method getApiMethod(String apiMethod) {
        Class<? extends WmBridgeBase> clazz = this.getClass();
        try {

            Method method = clazz.getMethod(apiMethod, String.class, IWmBridgeCallback.class);
            if (method != null) {
                // 只有带 JavascriptInterface 注解的方法才视为可调用的接口
                JavascriptInterface annotation = method.getAnnotation(JavascriptInterface.class);
                if (annotation != null) {
                    return method;
                }
            }
        } catch (Exception e) {
            // 方法不存在时视为没有该接口
        }
        return null;
    }

    public WmBridgeManager getBridgeManager() {
        return mBridgeManager;
    }

    /**
     * Returns null both when there is no activity and when the activity is not an androidx
     * ComponentActivity.
     */
    public ComponentActivity getComponentActivity() {
        Activity activity = getActivity();
        if (activity instanceof ComponentActivity) {
            return (ComponentActivity) activity;
        }
        return null;
    }

    public Context getContext() {
        IWmInnerProxy proxy = getWebProxy();
        if (proxy != null) {
            return proxy.getContext();
        }
        return null;
    }

    public WmEventManager getEventManager() {
        WmBridgeManager bridgeManager = mBridgeManager;
        if (bridgeManager != null) {
            return bridgeManager.getEventManager();
        }
        return null;
    }

    public WmOptions getOptions() {
        IWmProxy proxy = getWebProxy();
        if (proxy != null) {
            return proxy.getOptions();
        }
        return null;
    }

    public IWmUserProxy getUserProxy() {
        IWmInnerProxy proxy = getWebProxy();
        if (proxy != null) {
            return proxy.getUserProxy();
        }
        return null;
    }

    public IWmInnerProxy getWebProxy() {
        // Copied to a local before the null check so the value tested is the same one used.
        WmBridgeManager bridgeManager = mBridgeManager;
        if (bridgeManager != null) {
            return bridgeManager.getWebProxy();
        }
        return null;
    }

    public String getWmId() {
        WmAppInfo info = getWmInfo();
        if (info != null) {
            return info.getAppId();
        }
        return null;
    }

    public WmAppInfo getWmInfo() {
        IWmProxy proxy = getWebProxy();
        if (proxy != null) {
            return proxy.getWmInfo();
        }
        return null;
    }

    public String getWmInstanceId() {
        WmOptions options = getOptions();
        return options == null ? null : options.getInstanceId();
    }

    /**
     * Picks the Chinese or English app name according to WmDeviceUtil.isZh, and returns null when
     * no app info is available.
     */
    public String getWmName() {
        WmAppInfo wmAppInfo = getWmInfo();
        if (wmAppInfo != null) {
            boolean isZh = WmDeviceUtil.isZh();
            return isZh ? wmAppInfo.getNameZh() : wmAppInfo.getNameEn();
        }
        return null;
    }

    public boolean hasApi(String apiMethod) {
        Method method = getApiMethod(apiMethod);
        return method != null;
    }

    /**
     * After this, getWebProxy and getEventManager return null, so every getter derived from them
     * does too.
     */
    public void destroy(){
        WmLog.d(TAG, "destroy " + this.getClass().getSimpleName());
        mBridgeManager = null;
    }

}

/*
 * Holds a user-supplied IWmUserProxy weakly, so the proxy stays usable only while something else
 * keeps it reachable.
 */
package com.huawei.it.wmruntime.model;

import com.huawei.it.wmcore.callback.IWmUserProxy;

import java.lang.ref.WeakReference;

/**
 * 外部代理容器类，拥有操作代理（设置或获取）的方法
 */
public class WmUserProxyContainer {

    private final static String TAG = "wema:runtime:WmUserProxyContainer";
    private WeakReference<IWmUserProxy> mProxyRef;

    public WmUserProxyContainer() {

    }

    public IWmUserProxy getProxy() {
        // Null before setProxy is called or after the proxy has been collected.
        return mProxyRef != null ? mProxyRef.get() : null;
    }

    public void setProxy(IWmUserProxy userProxy) {
        // 以弱引用持有用户提供的Proxy
        mProxyRef = new WeakReference<>(userProxy);
    }

}

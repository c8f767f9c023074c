/*
 * Acts as a stable IWmUserProxy whose real target can be swapped through the inherited setProxy.
 * Each callback fetches the current weakly held target and forwards its arguments unchanged; with
 * no target set, or once it has been collected, void callbacks do nothing and the two boolean
 * callbacks return false.
 */
package com.huawei.it.wmruntime.model;

import androidx.fragment.app.Fragment;

import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.callback.IWmProxy;
import com.huawei.it.wmcore.callback.IWmUserProxy;

/**
 * 用户代理转发类，拥有将代理事件转发给用户代理对象的外壳
 */
public class WmUserProxyShell extends WmUserProxyContainer implements IWmUserProxy {

    private final static String TAG = "wema:runtime:WmUserProxyShell";

    public WmUserProxyShell() {
        super();
    }

    @Override
    public void onWmBack() {
        // The target is read once into a local so the null check and the call use the same object
        // even if the weak reference clears in between.
        IWmUserProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onWmBack();
        }
    }

    @Override
    public void onWmClose(Fragment parentFragment, Fragment poppedFragment) {
        IWmUserProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onWmClose(parentFragment, poppedFragment);
        }
    }

    @Override
    public void onWmLoadFailure(WmOptions wmOptions, WmError error) {
        IWmUserProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onWmLoadFailure(wmOptions, error);
        }
    }

    @Override
    public void onWmLoadSuccess(IWmProxy wmProxy) {
        IWmUserProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onWmLoadSuccess(wmProxy);
        }
    }

    @Override
    public boolean onWmScreenshotPrevention(boolean open) {
        IWmUserProxy proxy = getProxy();
        if (proxy != null) {
            return proxy.onWmScreenshotPrevention(open);
        }
        // Without a target the window flag is left untouched and false is returned.
        return false;
    }

    @Override
    public void onWmSetScreenOrientation(int orientation) {
        IWmUserProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onWmSetScreenOrientation(orientation);
        }
    }

    @Override
    public void onWmSetStatusBarColor(int color) {
        IWmUserProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onWmSetStatusBarColor(color);
        }
    }

    @Override
    public boolean onWmStartWm(Fragment fragment, Fragment addFragment, WmOptions wmOptions) {
        IWmUserProxy proxy = getProxy();
        if (proxy != null) {
            return proxy.onWmStartWm(fragment, addFragment, wmOptions);
        }
        // False when no target is set or it has been collected.
        return false;
    }

    @Override
    public void onWmUnload(IWmProxy wmProxy) {
        IWmUserProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onWmUnload(wmProxy);
        }
    }

    @Override
    public void setSoftInputMode(int mode) {
        IWmUserProxy proxy = getProxy();
        if (proxy != null) {
            proxy.setSoftInputMode(mode);
        }
    }
}

/*
 * Keeps a registry that maps each JavaScript API name to the bridge object that implements it, and
 * dispatches calls by name through reflection. addApi fills the name map and also a set of
 * distinct bridge instances. callApi reads the map, asks the bridge for the Method and invokes it
 * with the raw params string and a callback. destroy tears down each distinct bridge once and
 * empties both collections.
 */
package com.huawei.it.wmbridge.manager;

import android.text.TextUtils;

import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.jsobject.base.WmBridgeBase;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.log.WmLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class WmApiContainer {
    private static final String TAG = "wema:bridge:WmApiContainer";

    /**
     * Insertion-ordered, so destroy reaches bridges in the order they were first registered; one
     * bridge serving many names appears here once.
     */
    private final Set<WmBridgeBase> mBridgeSet = new LinkedHashSet<>();
    private final Map<String, WmBridgeBase> mBridgeApiMap = new HashMap<>();

    private void addBridgeInstance(WmBridgeBase wmBridgeBase) {
        if (!mBridgeSet.contains(wmBridgeBase)) {
            WmLog.d(TAG, ">> addBridgeInstance " + wmBridgeBase.getClass().getSimpleName());
            mBridgeSet.add(wmBridgeBase);
        }
    }

    public void addApi(String apiName, WmBridgeBase bridge) {
        if (TextUtils.isEmpty(apiName)) {
            WmLog.e(TAG, "apiName is empty");
            return ;
        }
        if (bridge == null) {
            WmLog.e(TAG, "bridge is null");
            return ;
        }

        if (!bridge.hasApi(apiName)) {
            WmLog.e(TAG, "bridge miss api " + apiName);
            return ;
        }

        // First registration wins: a later addApi for the same name is dropped, even when it comes
        // with a different bridge.
        if (mBridgeApiMap.containsKey(apiName)) {
            WmLog.e(TAG, "skip repeat apiMethod " + apiName);
            return ;
        }
        addBridgeInstance(bridge);
        WmLog.d(TAG, "addApi " + apiName);
        mBridgeApiMap.put(apiName, bridge);
    }

    public int apiSize() {
        return mBridgeApiMap.size();
    }

    /**
     * Every failure path reports through callback, which is used without a null check, so callers
     * must pass one.
     */
    public void callApi(String api, String params, IWmBridgeCallback callback) {
        WmBridgeBase wmBridgeBase = mBridgeApiMap.get(api);
        if (wmBridgeBase == null) {
            // code -1 都是系统错误
            callback.onFailure(WmError.create(-1, "unknow api: " + api));
            return ;
        }

        Method method = wmBridgeBase.getApiMethod(api);
        if (method == null) {
            // code -1 都是系统错误
            callback.onFailure(WmError.create(-1, "miss method: " + api));
            return ;
        }
        try {
            method.invoke(wmBridgeBase, params, callback);
        } catch (InvocationTargetException e) {
            WmLog.e(TAG, "bridge invoke error: ", e);
            callback.onFailure(WmError.create(-2, "callApi error: " + e.getLocalizedMessage()));
        } catch (Exception e) {
            WmLog.e(TAG, "bridge error: ", e);
            callback.onFailure(WmError.create(-1, "callApi error: " + e.getLocalizedMessage()));
        }
    }

    public void destroy() {
        WmLog.i(TAG, "destroy " + this.getClass().getSimpleName());
        for (WmBridgeBase wmBridgeBase : mBridgeSet) {
            wmBridgeBase.destroy();
        }
        mBridgeSet.clear();
        mBridgeApiMap.clear();
    }

    public boolean hasApi(String apiName) {
        return mBridgeApiMap.containsKey(apiName);
    }
}

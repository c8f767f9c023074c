/*
 * Keeps a registry of error callbacks under integer ids and sends each WmGlobalError to every
 * registered callback. onError stores a callback and returns its id, which offError later takes to
 * remove it. The map and counter are shared state on a lazily created singleton.
 */
package com.huawei.it.wmcore.manager;

import com.huawei.it.wmcore.beans.WmGlobalError;
import com.huawei.it.wmcore.callback.IWmErrorCallback;
import com.huawei.it.wmcore.log.WmLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误管理器
 */
public class WmErrorManager {

    private static final String TAG = "wema:core:WmErrorManager";

    private static WmErrorManager instance = null;

    private int counter = 1;

    private Map<Integer, IWmErrorCallback> errorCallbackMap = new HashMap<>();

    private WmErrorManager() {}

    public static WmErrorManager getInstance() {
        if (instance == null) {
            instance = new WmErrorManager();
        }
        return instance;
    }

    public void error(WmGlobalError error) {
        // Iterating a copy lets a handler call onError or offError during dispatch without a
        // ConcurrentModificationException on the live map.
        new HashMap<>(errorCallbackMap).forEach((key, value) -> value.handle(error));
    }

    public int offError(int callbackId) {
        if (errorCallbackMap.containsKey(callbackId)) {
            errorCallbackMap.remove(callbackId);
            return 0;
        } else {
            WmLog.e(TAG, "error callbackId not exist");
            return -1;
        }
    }

    public int onError(IWmErrorCallback errorCallback) {
        if (errorCallback == null) {
            WmLog.e(TAG, "param error callback function error");
            return -2;
        }
        // The counter is incremented before use, so the first id handed out is 2 and ids stay
        // positive, apart from the -2 error code and the -1 returned by offError.
        counter = counter + 1;
        errorCallbackMap.put(counter, errorCallback);
        return counter;
    }
}

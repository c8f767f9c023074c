/*
 * Holds objects in a shared map under string transfer ids so one piece of code can put a value and
 * another can take it out once by id and expected type. The singleton is created on first use
 * through a holder class. Each change logs the new map size.
 */
package com.huawei.it.wmcore.manager;

import com.huawei.it.wmcore.log.WmLog;

import java.util.HashMap;
import java.util.Map;

public class WmTransferManager {

    private static final String TAG = "wema:core:WmTransferManager";

    public static WmTransferManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final Map<String, Object> mTransferMap = new HashMap<>();

    private WmTransferManager() {}

    public <T> T getAndRemove(String transferId, Class<T> cls) {
        if (!has(transferId)) {
            return null;
        }
        T t;
        try {
            // remove runs before the cast, so a value of the wrong type is still taken out of the
            // map and the caller gets null; a stored null also yields null.
            t = cls.cast(mTransferMap.remove(transferId));
        } catch (ClassCastException e) {
            t = null;
            WmLog.e(TAG, "getAndRemove cast error");
        }
        WmLog.d(TAG, "after getAndRemove, transferMap size is " + mTransferMap.size());
        return t;
    }

    public boolean has(String transferId) {
        return mTransferMap.containsKey(transferId);
    }

    public void put(String transferId, Object v) {
        mTransferMap.put(transferId, v);
        WmLog.d(TAG, "after put, transferMap size is " + mTransferMap.size());
    }

    public void removeIfHas(String transferId) {
        if (!has(transferId)) {
            return;
        }
        mTransferMap.remove(transferId);
        WmLog.d(TAG, "after remove, transferMap size is " + mTransferMap.size());
    }

    /**
     * The JVM initialises this holder only when getInstance first touches it, giving a lazily
     * created single instance.
     */
    public static class SingletonHolder {
        private static final WmTransferManager INSTANCE = new WmTransferManager();

        private SingletonHolder() {}
    }
}

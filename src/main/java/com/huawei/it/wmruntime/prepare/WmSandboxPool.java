/*
 * Keeps at most one prepare task per sandbox key in a concurrent map, where the key is the wm id
 * found in valid options. prepare reuses a cached task, or creates, caches and starts a new one,
 * so repeated calls with the same id share one task. remove releases a task and drops it from the
 * map only if the release succeeds, which it does not while its sandbox is attached. canDestroy
 * reports false while any task's sandbox is attached, and destroy tries to remove every task and
 * then clears the map.
 */
package com.huawei.it.wmruntime.prepare;

import android.text.TextUtils;

import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.log.WmLog;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WmSandboxPool implements IWmSandboxPool {

    private static final String TAG = "wema:runtime:WmSandboxPoolImpl";
    private final Map<String, WmPrepareTask> mTaskCache = new ConcurrentHashMap<>();

    @Override
    public boolean canDestroy() {
        for (WmPrepareTask value : mTaskCache.values()) {
            // state 3: the sandbox is attached
            if (value.getSandboxState() == 3) {
                WmLog.e(TAG, value.getKey() + "is attached, so can not destroy this pool");
                return false;
            }
        }
        return true;
    }

    @Override
    public void destroy() {
        WmLog.w(TAG, "destroy pool size is " + mTaskCache.size());
        // Removing entries while iterating a ConcurrentHashMap key set does not throw, because its
        // iterator is weakly consistent.
        for (String key : mTaskCache.keySet()) {
            if (!remove(key)) {
                WmLog.e(TAG, "remove " + key + " fail in destroy");
            }
        }
        // Tasks whose release failed are dropped from the map here anyway, without being released.
        mTaskCache.clear();
    }

    @Override
    public Set<String> getAllKeys() {
        // This is the map's live key view, not a copy, so it reflects later changes to the pool.
        return mTaskCache.keySet();
    }

    @Override
    public WmPrepareTask getTask(String sandboxKey) {
        if (mTaskCache.containsKey(sandboxKey)) {
            return mTaskCache.get(sandboxKey);
        }
        return null;
    }

    /**
     * prepare load wm
     * @param options : WmOptions
     */
    @Override
    public WmPrepareTask prepare(WmOptions options) {
        if (options == null || !options.isValid()) {
            WmLog.e(TAG, "options is null or invalid");
            return null;
        }

        String key = sandboxKey(options);

        // A null or empty wm id cannot serve as a key, so nothing is cached or started.
        if (TextUtils.isEmpty(key)) {
            WmLog.e(TAG, "sandboxKey fail");
            return null;
        }


        // A cached task is returned as it is, and the new options are not used to load it again.
        if (mTaskCache.containsKey(key)) {
            WmLog.i(TAG, "already prepare: " + key);
            return mTaskCache.get(key);
        }

        WmLog.i(TAG, "add prepare task: " + key);
        WmPrepareTask newTask = new WmPrepareTask(key);
        mTaskCache.put(key, newTask);
        newTask.start(options);
        return newTask;
    }

    @Override
    public String sandboxKey(WmOptions options) {
        if (options == null || !options.isValid()) {
            WmLog.e(TAG, "sandboxKey options is null or invalid");
            return null;
        }
        return options.findWmId();
    }

    @Override
    public boolean remove(String sandboxKey) {
        WmLog.i(TAG, "remove: " + sandboxKey);
        WmPrepareTask prepareTask = getTask(sandboxKey);
        // A key with no task counts as already removed.
        if (prepareTask == null) {
            WmLog.i(TAG, "not find task: " + sandboxKey);
            return true;
        }

        boolean success = prepareTask.release();
        WmLog.i(TAG, "release " + sandboxKey + " success: " + success);
        // On failure the task stays cached, so a later remove or destroy can try again.
        if (success) {
            mTaskCache.remove(sandboxKey);
        }
        return success;
    }

}

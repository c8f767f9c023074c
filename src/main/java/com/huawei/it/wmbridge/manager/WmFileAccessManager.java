/*
 * Keeps, for each instance id, a bounded list of file paths that instance may access.
 * setFileAccess adds paths, canFileAccess checks exact string membership, and cleanInstance and
 * cleanAll forget them. The map is static, so grants outlive any one bridge until they are
 * cleared. WmBridgeManager.destroy clears the entry for its own instance.
 */
package com.huawei.it.wmbridge.manager;

import android.text.TextUtils;

import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.utils.WmListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WmFileAccessManager {

    /**
     * Per-instance cap. The list acts as a recency queue, and the oldest grant is evicted first.
     */
    private static final int MAX_PATHS_PER_INSTANCE = 30;
    private static final String TAG = "wema:bridge:WmFileAccessManager";
    private static Map<String, List<String>> wmFilePathMap = new HashMap();

    private static void addFilePath(List<String> pathList, List<String> filePathList) {
        filePathList.forEach(p -> {
            // With 30 paths stored, adding a new path removes index 0, the oldest, before
            // appending, so the size stays at 30.
            if (pathList.size() >= MAX_PATHS_PER_INSTANCE) {
                pathList.remove(0);
            }
            // A path already present is moved to the end instead of being stored twice, which
            // refreshes its place in the eviction order.
            int index = pathList.indexOf(p);
            if (index != -1) {
                pathList.remove(index);
            }
            pathList.add(p);
        });
    }

    public static boolean canFileAccess(String instanceId, String filePath) {
        if (TextUtils.isEmpty(instanceId) || TextUtils.isEmpty(filePath)) {
            WmLog.w(TAG, "instanceId or filePath is empty");
            return false;
        }
        WmLog.d(TAG, "canFileAccess " + instanceId);
        if (wmFilePathMap.containsKey(instanceId)) {
            // Exact string match: a differently written path to the same file, or a parent
            // directory, is not accepted.
            return wmFilePathMap.get(instanceId).contains(filePath);
        }
        return false;
    }

    public static void cleanAll() {
        WmLog.d(TAG, "cleanAll");
        wmFilePathMap.clear();
    }

    public static void cleanInstance(String instanceId) {
        if (TextUtils.isEmpty(instanceId)) {
            WmLog.w(TAG, "instanceId is empty");
            return;
        }
        WmLog.d(TAG, "cleanInstance " + instanceId);
        if (wmFilePathMap.containsKey(instanceId)) {
            wmFilePathMap.remove(instanceId);
        }
    }

    public static void setFileAccess(String instanceId, List<String> filePathList) {
        // An empty id or empty list leaves the map untouched.
        if (TextUtils.isEmpty(instanceId) || WmListUtil.isEmpty(filePathList)) {
            WmLog.w(TAG, "instanceId or fileList is empty");
            return;
        }
        WmLog.d(TAG, "setFileAccess " + instanceId);
        if (!wmFilePathMap.containsKey(instanceId)) {
            // The list is created on the first grant for an instance and then extended in place by
            // addFilePath.
            wmFilePathMap.put(instanceId, new ArrayList());
        }
        addFilePath(wmFilePathMap.get(instanceId), filePathList);
    }
}

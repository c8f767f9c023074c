/*
 * Persists per-app scope grants as booleans in a shared-preferences file whose name joins the app
 * id with the current user id, so each user's grants are kept apart. A key set to true means
 * granted, false means applied for and later removed, and a missing key means never applied for.
 */
package com.huawei.it.wmbridge.permission;

import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.WmUserInfoManager;
import com.huawei.it.wmcore.utils.WmSharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class WmPermissionStorage {
    private static final String TAG = "wema:bridge:WmPermissionStorage";

    /**
     * 获取该WeCode下所有已授予的权限Scope
     */
    public static List<String> getAllScopes(String wmId) {
        Map<String, ?> map = WmSharedPreferences.getAll(spName(wmId));
        if (map != null) {
            // Keeps only entries whose value is Boolean.TRUE, so removed scopes stored as false
            // are skipped.
            return map.entrySet().stream()
                    .filter(entry -> entry.getValue() == Boolean.TRUE)
                    .map(Map.Entry::getKey)
                    .collect(Collectors.toList());
        }
        return Collections.emptyList();
    }

    /**
     * 获取已申请的权限
     */
    public static List<String> getAppliedScope(String wmId) {
        Map<String, ?> map = WmSharedPreferences.getAll(spName(wmId));
        if (map != null) {
            return new ArrayList<>(map.keySet());
        }
        return Collections.emptyList();
    }

    /**
     * 判断该WeCode有没有对应Scope的权限
     */
    public static boolean hasScope(String wmId, String scopeId) {
        // A missing key counts as not granted.
        return WmSharedPreferences.getBoolean(spName(wmId), scopeId, false);
    }

    /**
     * 去掉已申请过的权限
     */
    public static void removeScope(String wmId, String scopeId) {
        // Keys that were never stored stay absent instead of being written as false, which keeps
        // getAppliedScope limited to scopes that were actually applied for.
        if (!WmSharedPreferences.contains(spName(wmId), scopeId)) {
            WmLog.w(TAG, "The WeCode has not applied for the permission.");
            return;
        }
        WmSharedPreferences.put(spName(wmId), scopeId, false);
    }

    /**
     * 保存WeCode申请的权限
     */
    public static void saveScope(String wmId, String scopeId) {
        WmSharedPreferences.put(spName(wmId), scopeId, true);
    }

    private static String spName(String wmId) {
        // For example, app "a1" and user "u9" give "wm_permission_a1_u9"; the user id is read on
        // every call, so after a user switch, reads and writes go to a different file.
        return "wm_permission_" + wmId + "_" + WmUserInfoManager.getInstance().getUserId();
    }
}

/*
 * Keeps an in-memory registry of permission scopes keyed by scope id and decides, per app id,
 * whether a scope is granted, while the grants themselves are persisted through
 * WmPermissionStorage. Scopes must be registered first, because queries, removals and requests for
 * an id missing from the registry fail or return false. A request runs in two stages: the scope
 * first asks for its device permissions, and only if those succeed does requestScopeImpl run on
 * the UI thread to skip, auto-grant or show a confirmation dialog. The caller's callback gets the
 * outcome as success with true or false, or as failure with an error.
 */
package com.huawei.it.wmbridge.modules;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.huawei.it.wmbridge.R;
import com.huawei.it.wmbridge.constant.WmBridgeBaseError;
import com.huawei.it.wmbridge.permission.WmPermissionStorage;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.modules.wecode.IWmPermissionManager;
import com.huawei.it.wmcore.permission.WmPermissionScope;
import com.huawei.it.wmcore.permission.WmRequestScopeParams;
import com.huawei.it.wmcore.utils.WmThreadUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WmPermissionManagerImpl implements IWmPermissionManager {
    private static final String TAG = "wema:bridge:WmPermissionManagerImpl";
    /**
     * Filled only through registerScope, where the first registration of an id wins; nothing here
     * removes entries, and removeScope changes stored grants, not this map.
     */
    private final Map<String, WmPermissionScope> mScopeMap = new HashMap<>();

    @Override
    public void destroy() {

    }

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public List<String> getAllScope() {
        // Returns a copy of the registered ids, so callers cannot change the registry through it;
        // order follows HashMap iteration and is not defined.
        return new ArrayList<>(mScopeMap.keySet());
    }

    @Override
    public WmPermissionScope getScopeById(String scopeId) {
        // Null when the id was never registered.
        return mScopeMap.get(scopeId);
    }

    @Override
    public boolean hasScope(String wmId, String scopeId) {
        if (TextUtils.isEmpty(wmId) || TextUtils.isEmpty(scopeId)) {
            WmLog.e(TAG, "hasScope failed, miss params");
            return false;
        }

        // A scope that was never registered is reported as not held, even if storage still has a
        // true entry for that id.
        if (!mScopeMap.containsKey(scopeId)) {
            WmLog.e(TAG, "hasScope failed,scopeId " + scopeId + " not exist");
            return false;
        }

        WmPermissionScope permissionScope = mScopeMap.get(scopeId);
        if (permissionScope != null) {
            return WmPermissionStorage.hasScope(wmId, scopeId);
        } else {
            return false;
        }
    }

    @Override
    public List<String> queryAppliedScope(String wmId) {
        if (TextUtils.isEmpty(wmId)) {
            WmLog.e(TAG, "queryAppliedScope failed,miss wmId");
            return Collections.emptyList();
        }

        // Lists every scope key stored for this app, whether it is granted now or was removed
        // later (removed ones are kept as false).
        return WmPermissionStorage.getAppliedScope(wmId);
    }

    @Override
    public List<String> queryScope(String wmId) {
        if (TextUtils.isEmpty(wmId)) {
            WmLog.e(TAG, "queryScope failed,miss wmId");
            return Collections.emptyList();
        }

        // Returns only scopes whose stored value is true, that is, those currently granted.
        return WmPermissionStorage.getAllScopes(wmId);
    }

    @Override
    public void registerScope(WmPermissionScope scope) {
        // Validity is judged by WmPermissionScope.isValid; a null or invalid scope is dropped with
        // only a log line.
        if (scope == null || !scope.isValid()) {
            WmLog.e(TAG, "scope is bad");
            return;
        }

        // Duplicate ids keep the first registration; for example, registering "scope.scan" twice
        // leaves the first permission list in place.
        if (mScopeMap.containsKey(scope.getId())) {
            WmLog.w(TAG, "skip repeat scope " + scope.getId());
            return;
        }

        WmLog.i(TAG, "registerScope: " + scope);
        mScopeMap.put(scope.getId(), scope);
    }

    @Override
    public void removeScope(String wmId, String scopeId) {
        if (TextUtils.isEmpty(wmId) || TextUtils.isEmpty(scopeId)) {
            WmLog.e(TAG, "removeScope failed, miss params");
            return;
        }

        if (!mScopeMap.containsKey(scopeId)) {
            WmLog.e(TAG, "removeScope failed, scopeId " + scopeId + " not exist");
            return;
        }

        WmPermissionScope permissionScope = mScopeMap.get(scopeId);
        if (permissionScope != null) {
            // Storage only marks the scope false when the app already has an entry for it; the
            // registry itself is left untouched.
            WmPermissionStorage.removeScope(wmId, scopeId);
        } else {
            WmLog.e(TAG, "removeScope failed, not find scope");
        }
    }

    @Override
    public void requestScope(Activity activity, WmRequestScopeParams requestParams, IWmCallBack<Boolean> callback) {
        // Without a callback there is nowhere to report, so the request is dropped after a log
        // line.
        if (callback == null) {
            WmLog.e(TAG, "miss callback");
            return;
        }
        if (activity == null || requestParams == null || !requestParams.isValid()) {
            callback.onFailure(WmError.create(WmBridgeBaseError.PERMISSION_SCOPE_MISS_PARAMS, "params is bad"));
            return;
        }

        // The scope id must already be registered, or the request fails with a not-exist error.
        WmPermissionScope scope = mScopeMap.get(requestParams.getScopeId());
        if (scope == null) {
            callback.onFailure(
                    WmError.create(
                            WmBridgeBaseError.PERMISSION_SCOPE_NOT_EXIST,
                            "requestScope failed," + " not exist scopeId " + requestParams.getScopeId()));
            return;
        }

        // 请求设备权限
        scope.requestPermissions(activity, new IWmCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {
                // A refusal of device permissions ends the request with success(false) and no
                // dialog; a grant moves on to the UI thread because requestScopeImpl builds an
                // AlertDialog.
                if (isSuccess) {
                    // 弹窗提示用户是否同意
                    WmThreadUtil.runOnUiThread(() -> requestScopeImpl(activity, requestParams, scope, callback));
                } else {
                    callback.onSuccess(false);
                }
            }

            @Override
            public void onFailure(WmError error) {
                callback.onFailure(error);
            }
        });
    }

    private void requestScopeImpl(
            Activity activity, WmRequestScopeParams requestParams, WmPermissionScope scope, IWmCallBack<Boolean> back) {
        // 如果已经有了权限则不再弹窗
        if (WmPermissionStorage.hasScope(requestParams.getWmId(), requestParams.getScopeId())) {
            back.onSuccess(true);
            return;
        }
        // 不需要弹窗
        if (!requestParams.isNeedConfirm()) {
            // Auto-granted scopes are still saved, so later hasScope calls return true without
            // asking again.
            WmPermissionStorage.saveScope(requestParams.getWmId(), requestParams.getScopeId());
            back.onSuccess(true);
            return;
        }

        // The readable scope name comes from the scope's string resource, read through the
        // application context.
        String res = WmCore.getApplicationContext().getString(scope.getNameResId());
        String wmName = "";
        if (!TextUtils.isEmpty(requestParams.getWmName())) {
            // When an app name is given, it is wrapped in curly quotes; otherwise it is left out
            // of the message.
            wmName = "“" + requestParams.getWmName() + "”";
        }

        // The message is the allow text, then the quoted app name, then the use text, then the
        // scope name, then '?', joined with no separators, so any spacing comes from the resource
        // strings themselves.
        String content = String.format(
                Locale.ROOT,
                "%s%s%s%s?",
                WmCore.getApplicationContext().getString(R.string.wm_bridgebase_allow),
                wmName,
                WmCore.getApplicationContext().getString(R.string.wm_bridgebase_use),
                res);

        AlertDialog.Builder build = new AlertDialog.Builder(activity);
        build.setMessage(content);
        build.setPositiveButton(
                R.string.wm_bridgebase_agree, (dialog, which) -> {
                    // Only the agree button persists the grant; deny and cancel report false and
                    // store nothing, so the dialog appears again on the next request.
                    WmPermissionStorage.saveScope(requestParams.getWmId(), requestParams.getScopeId());
                    back.onSuccess(true);
                });
        build.setNegativeButton(R.string.wm_bridgebase_ban, (dialog, which) -> back.onSuccess(false));
        // Cancelling the dialog counts as a refusal, the same as the deny button.
        build.setOnCancelListener(dialog -> back.onSuccess(false));
        build.show();
    }
}

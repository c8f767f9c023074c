/*
 * Describes a permission scope: a string id, a string resource for its display name, and the
 * Android permissions it covers. isValid accepts a scope only when the id is non-empty and the
 * resource id is nonzero. requestPermissions asks for the permissions through WmCore.permission()
 * and turns the outcome into a boolean callback. toString resolves the name resource through the
 * application context.
 */
package com.huawei.it.wmcore.permission;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.utils.WmArrayUtil;

import java.util.Arrays;

/**
 * 权限范围
 */
public class WmPermissionScope {
    private static final String TAG = "wema:core:WmPermissionScope";
    private String mId;

    @StringRes
    private int mNameResId;

    /**
     * May be null or empty, in which case requestPermissions grants the scope without asking the
     * system.
     */
    private String[] mPermissions;

    public WmPermissionScope(String id, @StringRes int nameResId, String[] permissions) {
        mId = id;
        mNameResId = nameResId;
        mPermissions = permissions;
    }

    public String getId() {
        return mId;
    }

    public @StringRes int getNameResId() {
        return mNameResId;
    }

    /**
     * 是否是一个有效的Scope
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(mId) && mNameResId != 0;
    }

    /**
     * 申请系统权限
     */
    public void requestPermissions(Activity activity,IWmCallBack<Boolean> callBack) {
        // With nothing to request, the scope is granted at once and the callback receives true.
        if(WmArrayUtil.isEmpty(mPermissions)) {
            callBack.onSuccess(true);
            return;
        }
        WmCore.permission().requestPermissions(activity, new IWmCallBack<Void>() {
            @Override
            public void onSuccess(Void result) {
                callBack.onSuccess(true);
            }
            @Override
            public void onFailure(WmError error) {
                // A denial is reported as onSuccess(false) rather than onFailure, so callers only
                // need to read the boolean.
                callBack.onSuccess(false);
            }
        }, mPermissions);
    }

    @Override
    public String toString() {
        // Relies on WmCore already holding an application context, and on mNameResId naming a real
        // string resource.
        String name = WmCore.getApplicationContext().getString(mNameResId);
        return "WmPermissionScope{" +
                "mId='" + mId + '\'' +
                ", mNameResId=" + name +
                ", mPermissions=" + Arrays.toString(mPermissions) +
                '}';
    }
}

/*
 * Carries the inputs of a scope request: the requesting app's id and name, the scope id, and
 * whether the user must confirm.
 */
package com.huawei.it.wmcore.permission;

import android.text.TextUtils;

/**
 * 请求Scope入参
 */
public class WmRequestScopeParams {
    private String mWmId;
    private String mWmName;
    private String mScopeId;
    private boolean mIsNeedConfirm;

    /**
     * The confirmation flag defaults to true.
     */
    public WmRequestScopeParams(String wmId, String wmName, String scopeId) {
        this(wmId, wmName, scopeId, true);
    }

    public WmRequestScopeParams(String wmId, String wmName, String scopeId, boolean isNeedConfirm) {
        mWmId = wmId;
        mWmName = wmName;
        mScopeId = scopeId;
        mIsNeedConfirm = isNeedConfirm;
    }

    public String getScopeId() {
        return mScopeId;
    }

    public String getWmId() {
        return mWmId;
    }

    public String getWmName() {
        return mWmName;
    }

    public boolean isNeedConfirm() {
        return mIsNeedConfirm;
    }

    /**
     * The name is not checked, so a request with an empty app name still counts as valid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(mWmId) && !TextUtils.isEmpty(mScopeId);
    }
}

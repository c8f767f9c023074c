/*
 * Resolves the current user's id and name, preferring the logged-in account from WmCore.account()
 * and falling back to 2C user info set through setUserInfo. The manager is a lazily created
 * singleton, and the 2C info is its only state.
 */
package com.huawei.it.wmcore.manager;

import android.text.TextUtils;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmLoginUserInfo;
import com.huawei.it.wmcore.beans.WmUserInfo;
import com.huawei.it.wmcore.log.WmLog;

public class WmUserInfoManager {
    private static final String TAG = "wema:core:WmUserInfoManager";

    /**
     * 获取2c的用户id
     *
     * @return 2c用户id
     */
    private String get2CUserId() {
        // An empty string, not null, is returned when no 2C info is set, so callers can test with
        // TextUtils.isEmpty.
        return mUserInfo != null ? mUserInfo.getUserId() : "";
    }

    /**
     * 获取2c的用户名
     *
     * @return 2c用户名
     */
    private String get2CUserName() {
        return mUserInfo != null ? mUserInfo.getUserName() : "";
    }

    public static WmUserInfoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 2c用户信息
     */
    private WmUserInfo mUserInfo;

    private WmUserInfoManager() {}

    /**
     * @return 获取userId, 如果内网对象的userId和uid都为空，则获取2c那边设置过来的userId
     */
    public String getUserId() {
        // Fallback chain: account userId, then account uid, then the 2C userId; a null account
        // skips straight to 2C.
        WmLoginUserInfo userInfo = WmCore.account().getUserInfo();
        if (userInfo == null) {
            return get2CUserId();
        }
        String userId = userInfo.getUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = userInfo.getUid();
        }
        if (TextUtils.isEmpty(userId)) {
            return get2CUserId();
        } else {
            return userId;
        }
    }

    /**
     * @return 获取内网对象的uid, 如果为空，则获取2c那边设置过来的userName
     */
    public String getUserName() {
        // The name comes from the account's uid, not from any name field; only an empty uid falls
        // back to the 2C userName.
        WmLoginUserInfo userInfo = WmCore.account().getUserInfo();
        String userId = "";
        if (userInfo != null) {
            userId = userInfo.getUid();
        }
        if (TextUtils.isEmpty(userId)) {
            return get2CUserName();
        } else {
            return userId;
        }
    }

    public void setUserInfo(WmUserInfo userInfo) {
        // Logs only whether info was given, not its contents.
        WmLog.i(TAG, "setUserInfo " + (userInfo != null));
        mUserInfo = userInfo;
    }

    public static class SingletonHolder {
        private static final WmUserInfoManager INSTANCE = new WmUserInfoManager();

        private SingletonHolder() {}
    }

}

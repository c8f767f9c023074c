/*
 * Static entry points that return the current user, or log in again when cookies have expired,
 * with either a Callback or a LiveData as output. The cookie check without a group comes first; if
 * it has not expired, the user is read from storage and no request is made. Otherwise the login
 * stored for the group is loaded: a missing login gives error 11006, an expired group cookie or a
 * user other than the local-area account starts an mtoken re-login, and in every other case the
 * stored user is returned.
 */
package com.huawei.cbg.phoenix.login.mag;

import androidx.lifecycle.MutableLiveData;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.PxLiveDataUtils;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.log.PxTraceUtils;
import com.huawei.cbg.phoenix.login.R;
import com.huawei.cbg.phoenix.login.UserLogin;
import com.huawei.cbg.phoenix.login.PxLoginBase;
import com.huawei.cbg.phoenix.login.cache.LoginHelper;
import com.huawei.cbg.phoenix.login.cache.StorageManager;
import com.huawei.cbg.phoenix.util.network.CookieUtils;

public class PxAutoLogin extends PxLoginBase<User> {
    private static final String TAG = ("phx") + ":login:" + "PxAutoLogin";

    /**
     * Callback entry with no group; it is what PhxSSOAccount.autoLogin(Callback) calls.
     */
    public static void autoLogin(Callback callback) {
        autoLogin(null, callback);
    }

    public static void autoLogin(MutableLiveData<User> result) {
        autoLogin(null, result);
    }

    public static void autoLogin(String group, Callback callback) {
        long start = System.currentTimeMillis();
        PhX.log().w(TAG, "autoLogin start");
        refreshCookieByMToken(group, callback, start);
    }

    public static void autoLogin(String group, MutableLiveData<User> result) {
        long start = System.currentTimeMillis();
        PhX.log().w(TAG, "autoLogin start");
        refreshCookieByMToken(group, result, start);
    }

    /**
     * Callback variant; only its valid-cookie branch also refreshes the session id with a new
     * trace id.
     */
    public static void refreshCookieByMToken(
        final String group, Callback callback, long start) {
        boolean isCookieExpired = CookieUtils.localCookieIsExpired(null);
        if (isCookieExpired) {
            PhX.log().i(TAG, "local cookie is expired,autoLogin start");
            new UserLogin();
            BaseAccount account = StorageManager.getInstance().getLogin(group);
            if (account == null) {
                callback.onFailure(11006, PhX.getApplicationContext().getString(R.string.px_un_login_err));
                PhX.log().e("phx:login:BaseToken", "You have not login.Please login!");
                return;
            }

            boolean isLocalCookieExpired = CookieUtils.localCookieIsExpired(group);
            // For example, if the group cookie is still valid but the stored account is "bob"
            // while the local-area account is "alice", the account logs in again; setGroup runs
            // first so the re-login headers carry this group.
            if (isLocalCookieExpired
                || !account.getUserName().equals(LoginHelper.getLocalAreaAccount())) {
                account.setGroup(group).loginBySelf(callback);
                return;
            }

            // Both cookie checks passed and the user matches, so the stored user is returned
            // without a request.
            User user = StorageManager.getInstance().getUser(group);
            callback.onSuccess(user);
            PhX.log().i("phx:login:BaseToken", "local cookie is not expired,get user from StorageManager");
        } else {
            // update sessionId
            PhX.getUserContext().setSessionId(PxTraceUtils.getTraceId());
            User user =
                StorageManager.getInstance().getUser(group);
            callback.onSuccess(user);
            PhX.log().i(TAG, "local cookie is not expired,get user from StorageManager");
        }
    }

    /**
     * LiveData variant: a missing login is reported through setErrorLiveData with a fixed English
     * message, and a re-login goes through the account's autoLogin(result).
     */
    public static void refreshCookieByMToken(
        final String group, MutableLiveData<User> result, long start) {
        boolean isCookieExpired = CookieUtils.localCookieIsExpired(null);
        if (isCookieExpired) {
            PhX.log().i(TAG, "local cookie is expired,autoLogin start");
            PxLoginBase<User> loginBase = new UserLogin();
            BaseAccount account = StorageManager.getInstance().getLogin(group);
            if (account == null) {
                loginBase.setErrorLiveData(
                    result,
                    11006,
                    "You have not login.Please login!",
                    "You have not login.Please login!", User.class);
                PhX.log().e("phx:login:BaseToken", "You have not login.Please login!");
                return;
            }

            boolean isLocalCookieExpired = CookieUtils.localCookieIsExpired(group);
            if (isLocalCookieExpired
                || !account.getUserName().equals(LoginHelper.getLocalAreaAccount())) {
                ((BaseAccount) account.setGroup(group)).autoLogin(result);
                return;
            }

            User user = StorageManager.getInstance().getUser(group);
            PxLiveDataUtils.setValue(result, user);
            PhX.log().w("phx:login:BaseToken", "login.autologin success");
        } else {
            // This valid-cookie branch reads the user from LoginHelper, not StorageManager, and
            // leaves the session id unchanged.
            PxLiveDataUtils.setValue(result, LoginHelper.getUser());
            PhX.log().i(TAG, "local cookie is not expired，get user from LoginHelper");
        }
    }
}

/*
 * Keeps the WeAccess token current by logging in again once it has aged out. checkWeaccessToken
 * compares the time held by WeaccessTokenManager against a 30-minute window. When the token has
 * expired, it rebuilds the last LoginOption with a cookie from the registered ExtraTokenCallback,
 * calls Weaccess.login and reports the elapsed time to Weaccess's login result callback. The
 * needFreshSSO flag is passed to that cookie callback, so the host app can tell whether a new SSO
 * cookie is wanted.
 */
package com.huawei.mobile.weaccess.token;

import com.huawei.mobile.weaccess.log.WeaccessLog;
import com.huawei.mobile.weaccess.login.LoginOption;
import com.huawei.mobile.weaccess.sdk.Weaccess;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * TokenManager
 */
public class TokenManager {
    public static final String TAG = "TokenManager";

    private static TokenManager instance;

    private int updateCount;

    private long lastUpdateTime;

    /**
     * Atomic, so a value set on one thread is seen by getW3Cookie on another without locking.
     */
    private AtomicBoolean needFreshSSO = new AtomicBoolean(false);

    private String mUrl = null; // 待加载地址


    ExtraTokenCallback extraTokenCallback = null;

    /**
     * Implemented by the host app to supply the cookie used for re-login.
     */
    public interface ExtraTokenCallback {
        /**
         * 重新获取W3 cookie
         * 
         * @param isSSOExpired
         *            isSSOExpired
         * @return String
         */
        String getW3Cookie(boolean isSSOExpired);
    }


    public void setExtraTokenCallback(ExtraTokenCallback extraTokenCallback) {
        this.extraTokenCallback = extraTokenCallback;
    }

    private TokenManager() {
    }

    /**
     * getInstance
     * 
     * @return TokenManager
     */
    public synchronized static TokenManager getInstance() {
        // The method is synchronized, so every caller gets the same instance.
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }

    /**
     * True when the URL contains one of the three login paths; a null URL is not a login request.
     */
    private boolean isLoginRequest(String url) {
        if (null == url) {
            return false;
        }

        return url.contains("/strategy/api/v2/login") || url.contains("/login/login.do")
                || url.contains("/v3/login");
    }

    private boolean isTonkenInvalid() {
        long now = System.currentTimeMillis();
        // token 有效期 30 分钟
        long updateTime = WeaccessTokenManager.getTokenUpdateTime();
        // 1800000 ms is 30 minutes. After clearToken the time is 0, so the difference always
        // exceeds it and the token counts as expired.
        if (now - updateTime > 1800000L) {
            WeaccessLog.error(TAG, "WeAccess token is invalid");
            return true;
        }
        return false;
    }

    /**
     * 检查并获取WeAccess token
     * 
     * @param oldToken
     *            旧token
     */
    public synchronized void checkWeaccessToken(String oldToken) {
        // Synchronized, so concurrent callers check and log in again one at a time.
        WeaccessLog.debug(TAG, "checkWeaccessToken");
        // token没有失效
        if (!isTonkenInvalid()) {
            WeaccessLog.debug(TAG, "no need checkWeaccessToken");
            return;
        }
        LoginOption lastLoginOption = Weaccess.getLastLoginOption();
        if (lastLoginOption == null) {
            WeaccessLog.error(TAG, "lastLoginOption is null");
            return;
        }
        long nBeginTime = System.currentTimeMillis();
        try {
            String ssoCookie = null;
            String authToken = null;
            boolean isHuaweiIT = Weaccess.isHuaweiIT();
            // The fetched value fills the SSO cookie slot when the Weaccess flag is set and the
            // auth token slot otherwise; the other slot stays null.
            if (isHuaweiIT) {
                ssoCookie = getW3Cookie();
            } else {
                authToken = getW3Cookie();
            }
            // 使用上次的登录参数重新登录
            LoginOption loginOption = new LoginOption.Builder().buildUser(lastLoginOption.getUserName())
                    .buildGUID(lastLoginOption.getGuid()).buildDeviceId(lastLoginOption.getDeviceId())
                    .buildSSOCookie(ssoCookie).buildAutoRoute(lastLoginOption.isAutoRoute()).buildAuthToken(authToken)
                    .buildLoginUrl(lastLoginOption.getLoginUrl()).buildAppSec(lastLoginOption.getAppSec())
                    .buildAuthGateway(lastLoginOption.isAuthGateway()).buildAppKey(lastLoginOption.getAppKey()).build();
            // Any exception from the login, including one thrown by onSuccess, lands in the catch
            // and is reported through onFail with the elapsed time.
            Weaccess.login(loginOption);
            long nTime = System.currentTimeMillis() - nBeginTime;
            Weaccess.WeaccessLoginResultCallback weaccessLoginResultCallback = Weaccess.weaccessLoginResultCallback;
            if (null != weaccessLoginResultCallback) {
                weaccessLoginResultCallback.onSuccess(nTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            long nTime = System.currentTimeMillis() - nBeginTime;
            Weaccess.WeaccessLoginResultCallback weaccessLoginResultCallback = Weaccess.weaccessLoginResultCallback;
            if (null != weaccessLoginResultCallback) {
                weaccessLoginResultCallback.onFail(nTime, e.getMessage());
            }
        }
    }

    public String getW3Cookie() {
        String ssoToken = null;
        if (extraTokenCallback != null) {
            // Without a callback this returns null, which then goes into the login as a null
            // cookie or token.
            ssoToken = extraTokenCallback.getW3Cookie(needFreshSSO.get());
        } else {
            WeaccessLog.error(TAG, "getW3Cookie callback is null.");
        }
        return ssoToken;
    }

    /**
     * 是否需要刷新ssocookie
     * 
     * @return true/false
     */
    public boolean isNeedFreshSSO() {
        return needFreshSSO.get();
    }

    public void loadUrl(String url) {
        // Only URLs starting with "http" are kept, which includes "https".
        if (url.startsWith("http")) {
            mUrl = url;
        }
    }

    public void setNeedFreshSSO(boolean needFreshSSO) {
        this.needFreshSSO.set(needFreshSSO);
        WeaccessLog.info(TAG, "setNeedFreshSSO " + needFreshSSO);
    }

}

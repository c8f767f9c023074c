package com.huawei.mobile.idesk;

/**
 * SDK登录参数类。
 */
public class LoginParams {
    /**
     * W3 Cookies。
     */
    private String w3Cookies;

    /**
     * sso Cookies获取方式。
     */
    private SsoCallback ssoCallback;

    /**
     * appKey。
     */
    private String appKey;

    /**
     * appSec。
     */
    private String appSec;

    /**
     * 获取appKey。
     */
    public String getAppKey() {
        // This is a plain holder with no validation. Each getter returns null until its setter is
        // called, and setters accept null.
        return appKey;
    }

    /**
     * 获取appSec。
     */
    public String getAppSec() {
        return appSec;
    }

    /**
     * 获取sso Cookies获取方式。
     */
    public SsoCallback getSsoCallback() {
        // May be null. Nothing here requires either this callback or w3Cookies to be set.
        return ssoCallback;
    }

    /**
     * 获取w3Cookies。
     */
    public String getW3Cookies() {
        return w3Cookies;
    }

    /**
     * 设置appKey。
     *
     * @param appKey appKey
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * 设置appSec。
     *
     * @param appSec appSec
     */
    public void setAppSec(String appSec) {
        this.appSec = appSec;
    }

    /**
     * 设置sso Cookies获取方式。
     *
     * @param ssoCallback ssoCallback
     */
    public void setSsoCallback(SsoCallback ssoCallback) {
        this.ssoCallback = ssoCallback;
    }

    /**
     * 设置SSO的W3Cookies。
     *
     * @param w3Cookies w3Cookies
     */
    public void setW3Cookies(String w3Cookies) {
        // The string is stored as given, with no parsing or trimming.
        this.w3Cookies = w3Cookies;
    }

    /**
     * w3登录cookies设置类。
     */
    public interface SsoCallback {
        /**
         * 获取Cookies值。
         *
         * @param force 强制刷新
         * @return 需要设置的Cookies值
         */
        String getW3Cookies(boolean force);
    }
}

/*
 * Immutable login parameters (app id, redirect, language and tenant id), built only through the
 * nested Builder. build rejects a missing app id or redirect, and the login fragment reads these
 * values when it assembles its URL query string.
 */
package com.huawei.partner360library.login;

import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * Phx saas login config
 *
 */
@Keep
public class PhxSaaSLoginConfig {
    private String appId;

    private String lang;

    private String redirect;

    private String tenantId;

    private PhxSaaSLoginConfig(PhxSaaSLoginConfig.Builder build) {
        this.appId = build.appId;
        this.redirect = build.redirect;
        // An empty or null language is not copied, so getLang then returns null and the fragment
        // leaves out the lang parameter.
        if (!TextUtils.isEmpty(build.lang)) {
            this.lang = build.lang;
        }
        this.tenantId = build.tenantId;
    }

    /**
     * getAppId
     *
     * @return appId
     */
    public String getAppId() {
        return appId;
    }

    public String getLang() {
        return lang;
    }

    public String getRedirect() {
        return redirect;
    }

    public String getTenantId() {
        return tenantId;
    }

    public static class Builder {
        private String appId;
        private String redirect;
        private String lang;
        private String tenantId;

        public PhxSaaSLoginConfig.Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public PhxSaaSLoginConfig.Builder setRedirect(String redirect) {
            this.redirect = redirect;
            return this;
        }

        public PhxSaaSLoginConfig.Builder setLang(String lang) {
            this.lang = lang;
            return this;
        }

        public PhxSaaSLoginConfig.Builder setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public PhxSaaSLoginConfig build() {
            // TextUtils.isEmpty treats both null and "" as missing, so either one fails here;
            // language and tenant id stay optional.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(redirect)) {
                throw new IllegalArgumentException("AppId and redirect are mandatory.");
            }
            return new PhxSaaSLoginConfig(this);
        }
    }
}

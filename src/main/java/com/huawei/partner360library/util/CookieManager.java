/*
 * Singleton wrapper around the platform cookie store for a single domain, with no state of its
 * own. It reads the cookie, appends the user id, or prefixes the variable token, taking the user
 * and token from PhxShareUtil. syncCookie replaces the store's contents from a raw cookie header.
 */
package com.huawei.partner360library.util;

import com.huawei.cbg.phoenix.util.network.CookieUtils;
import com.huawei.partner360library.mvvmbean.UserInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CookieManager {
    @NotNull
    public static final CookieManager INSTANCE = new CookieManager();

    @Nullable
    public final String getCookie() {
        return CookieUtils.getCookie(".corp.example");
    }

    @Nullable
    public final String getCookieWithUserNo() {
        String userNo = "";
        final UserInfo userInfo = PhxShareUtil.INSTANCE.getUserInfo();
        // userNo is added only when a user with an id exists and a cookie is present; otherwise
        // the cookie is returned as is, possibly null.
        if (userInfo != null && userInfo.getUserId() != null) {
            userNo = "; userNo=" + userInfo.getUserId();
        }

        String cookie = this.getCookie();
        if (userNo.length() == 0 || cookie == null) {
            return cookie;
        } else {
            return cookie + userNo;
        }
    }

    @NotNull
    public final String getCookieWithVariableToken() {
        // With no cookie only the variable token is returned; otherwise the result is token + ";"
        // + cookie.
        String cookie = this.getCookie();
        if (cookie == null) {
            return PhxShareUtil.INSTANCE.getVariableToken();
        }
        return PhxShareUtil.INSTANCE.getVariableToken() + ";" + cookie;
    }

    public final void syncCookie(@Nullable final String cookie) {
        // A null or blank header returns early, so the store is not cleared.
        if (cookie == null || StringsKt.isBlank(cookie)) {
            return;
        }

        // CR and LF are stripped and the header is split on ";". Domain and Path attributes are
        // appended so the saved entries get that scope. The store is then cleared before saving,
        // so earlier cookies do not survive.
        String withoutReturns = StringsKt.replace(cookie, "\r", "", false);
        String singleLine = StringsKt.replace(withoutReturns, "\n", "", false);
        List<String> cookieList = CollectionsKt.toMutableList(new Regex(";")
                .split(singleLine, 0));
        cookieList.add("Domain=.corp.example");
        cookieList.add("Path=/");
        CookieUtils.removeAllCookie();
        CookieUtils.saveCookie(".corp.example", cookieList);
    }

    private CookieManager() {
    }
}

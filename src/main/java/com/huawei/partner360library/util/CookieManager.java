package com.huawei.partner360library.util;

import com.huawei.cbg.phoenix.util.network.CookieUtils;
import com.huawei.partner360library.mvvmbean.UserInfo;

import java.util.Collection;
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
        String cookie = this.getCookie();
        if (cookie == null) {
            return PhxShareUtil.INSTANCE.getVariableToken();
        }
        return PhxShareUtil.INSTANCE.getVariableToken() + ";" + cookie;
    }

    public final void syncCookie(@Nullable final String cookie) {
        final String cookieStr = cookie;
        if (cookie == null || StringsKt.isBlank(cookie)) {
            return;
        }

        String mCookie = StringsKt.replace(cookieStr, "\r", "", false);
        String mCookie2 = StringsKt.replace(mCookie, "\n", "", false);
        List<String> mCookieList = CollectionsKt.toMutableList((Collection<String>) new Regex(";")
                .split(mCookie2, 0));
        mCookieList.add("Domain=.corp.example");
        mCookieList.add("Path=/");
        CookieUtils.removeAllCookie();
        CookieUtils.saveCookie(".corp.example", mCookieList);
    }

    private CookieManager() {
    }
}

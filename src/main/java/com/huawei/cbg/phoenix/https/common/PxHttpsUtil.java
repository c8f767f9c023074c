package com.huawei.cbg.phoenix.https.common;

import com.huawei.cbg.phoenix.network.HttpHeadersUtils;

import java.util.List;
import java.util.Map;

/**
 * Rules of the sign-in requests: which URLs sign in or out, which requests carry cookies, and the
 * per-group keys of stored values.
 */
public final class PxHttpsUtil {
    private static final String NEED_COOKIE = "needCookie";

    private PxHttpsUtil() {
    }

    /**
     * The key for a value of an account group; the plain key without a group.
     */
    public static String buildKey(String key, String group) {
        return group == null || group.isEmpty() ? key : key + "_" + group;
    }

    /**
     * True for requests whose needCookie header says true.
     */
    public static boolean needCookie(Map<String, List<String>> headers) {
        return "true".equalsIgnoreCase(HttpHeadersUtils.getHeaderValue(headers, NEED_COOKIE));
    }

    public static boolean isLogin(String url) {
        return url != null && (url.contains("LoginAndGetMTokenV2") || url.contains("LoginByMTokenV2"));
    }

    /**
     * True for the Logout and MTokenLogout URLs.
     */
    public static boolean isLogout(String url) {
        return url != null && url.contains("Logout");
    }
}

/*
 * Holds the current WeAccess token and the time it was saved, in static fields only.
 * setTokenFromCookie pulls the token out of Set-Cookie style header values. saveToken stores it
 * with the timestamp that TokenManager uses for its 30-minute expiry, and clearToken resets both.
 */
package com.huawei.mobile.weaccess.token;

import com.huawei.mobile.weaccess.log.WeaccessLog;

import java.net.HttpCookie;
import java.util.List;

/**
 * WeaccessTokenManager
 */
public class WeaccessTokenManager {
    public static final String TAG = "WeaccessTokenManager";

    private static final String KEY_TOKEN = "key_token";

    private static final String KEY_TIME = "key_time";

    private static final String TOKEN_FILE = "token_file";

    private static String weAccessToken;

    private static long tokenUpdateTime;

    /**
     * 清理token
     */
    public static void clearToken() {
        WeaccessLog.info(TAG, "clear Token");
        // Time 0 rather than the current time, so the next expiry check treats the token as stale.
        saveToken(null, 0L);
    }

    /**
     * 获取weAccess token
     * 
     * @return weAccessToken
     */
    public static String getToken() {
        return weAccessToken;
    }

    /**
     * getTokenUpdateTime
     * 
     * @return tokenUpdateTime
     */
    public static long getTokenUpdateTime() {
        return tokenUpdateTime;
    }

    /**
     * 保存weAccess token并记录更新
     * 
     * @param token
     *            token
     * @param time
     *            time
     */
    public static void saveToken(String token, long time) {
        weAccessToken = token;
        tokenUpdateTime = time;
        WeaccessLog.info(TAG, "save weaccess token success");
    }

    /**
     * setTokenFromCookie
     * 
     * @param lst
     *            cookie list
     */
    public static void setTokenFromCookie(List<String> lst) {
        if ((lst != null) && (lst.size() > 0)) {
            for (int i = 0; i < lst.size(); i++) {
                String value = lst.get(i);
                // HttpCookie.parse throws IllegalArgumentException on a malformed header; such a
                // header is skipped.
                List<HttpCookie> cookies;
                try {
                    cookies = HttpCookie.parse(value);
                } catch (IllegalArgumentException e) {
                    WeaccessLog.info(TAG, "skip malformed cookie header");
                    continue;
                }
                if (!cookies.isEmpty()) {
                    // Cookies are walked from last to first, so when one header holds several
                    // acltoken cookies the first one is saved last and wins. Across headers, the
                    // last header processed wins.
                    for (int size = cookies.size(); size > 0; size--) {
                        HttpCookie cookie = cookies.get(size - 1);
                        String getterID = cookie.getName();
                        // The stored token keeps the name=value form, e.g. "acltoken=abc". The
                        // name is matched case-insensitively but stored as it was sent.
                        String updateValue = getterID + "=" + cookie.getValue();
                        if ("acltoken".equalsIgnoreCase(getterID)) {
                            WeaccessTokenManager.saveToken(updateValue, System.currentTimeMillis());
                        }
                    }
                }
            }
        }
    }

}

/*
 * Keeps HTTP cookies in one of two stores and picks the store by key. With an empty key, cookies
 * live in the WebView CookieManager and are looked up by URL. With a non-empty key, they are kept
 * as one "name=value;" string in PxSharedPreferences under that key. saveCookies fills the static
 * cookieCache, which keeps name/value pairs across calls until clearCookies empties it.
 * markCookieTime, isCookieExpired and removeCookieTime all name the timestamp entry the same way,
 * "_cookieExpiredDateTime" or "_cookieExpiredDateTime_" plus the key, so a save, its expiry check
 * and its clear stay paired.
 */
package com.huawei.hms.network.embeded;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.common.PxDateFormatUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class CookieStoreUtils {
    /**
     * Age limit that isCookieExpired passes to isInDateTime; a stamp from markCookieTime counts as
     * fresh only while that check passes.
     */
    public static final int EXPIRE_DAYS = 28;

    /**
     * Shared by every cacheKey: saveCookies adds pairs and then writes the whole map, so a later
     * save under another cacheKey also stores names saved earlier. clearCookies with any non-empty
     * key empties all of it.
     */
    public static final Map<String, String> cookieCache = new HashMap<>();

    public static final String EQUALS_SIGN = "=";
    public static final String COOKIE_SEPARATOR = ";";

    /**
     * Reads only the CookieManager store; keyed cookies are read through getCookieWithKey or
     * getStoredCookie.
     */
    public static String getCookies(String url) {
        return fetchCookie(url);
    }

    /**
     * 从Cookies中获取到第一个键值对
     *
     * @param cookieField cookies
     * @return 第一个键值对
     */
    public static String firstCookiePair(String cookieField) {
        // Example: "a=1; Path=/" gives "a=1", and ";a=1" also gives "a=1" because StringTokenizer
        // skips leading separators. Input that is only separators, such as ";;", has no token and
        // gives null, as does empty input.
        if (PxStringUtils.isNotEmpty(cookieField)) {
            StringTokenizer st = new StringTokenizer(cookieField, COOKIE_SEPARATOR);
            if (st.hasMoreTokens()) {
                return st.nextToken();
            }
        }
        return null;
    }

    /**
     * 合并多个cookies，去除重复项
     *
     * @param cookies Cookies键值对的集合
     */
    public static String mergeCookies(List<String> cookies) {
        StringBuilder builder = new StringBuilder();
        HashSet<String> cookieSet = new HashSet<>();
        //遍历cookies，避免重复
        for (String cookie : cookies) {
            // Pairs are compared exactly as split, with no trimming, so "a=1; b=2" and "b=2" give
            // two distinct entries, " b=2" and "b=2".
            for (String pair : cookie.split(COOKIE_SEPARATOR)) {
                if (!cookieSet.contains(pair)) {
                    cookieSet.add(pair);
                }
            }
        }
        // Output order follows HashSet iteration, not input order. Example: ["a=1;b=2", "b=2;c=3"]
        // gives a=1, b=2 and c=3, each once, joined by ";" in set order.
        for (String cookie : cookieSet) {
            builder.append(cookie).append(COOKIE_SEPARATOR);
        }
        //最后去掉最后的COOKIE_SEPARATOR
        int index = builder.lastIndexOf(COOKIE_SEPARATOR);
        if (builder.length() - 1 == index) {
            builder.deleteCharAt(index);
        }
        return builder.toString();
    }

    /**
     * 获取对应url 或key的cookie
     * 如果key为Null 说明cookie是一个整体的，需要使用CookieManager获取
     * 否则从SharedPreferences获取
     *
     * @param url url
     * @param key 使用key的cookie，需要key去SharedPreferences中获取
     * @return cookie
     */
    public static String getCookieWithKey(String url, String key) {
        // An empty key means the cookie sits in the CookieManager under url. Otherwise url is
        // ignored and the string stored under key is returned, either by saveCookies or by
        // putCookieValue; null is passed as the default.
        if (PxStringUtils.isEmpty(key)) {
            return fetchCookie(url);
        } else {
            return (String) PxSharedPreferences.get(key, null);
        }
    }

    /**
     * True only when the CookieManager returns a non-empty string; an empty url gets null from
     * fetchCookie and so gives false.
     */
    public static boolean hasCookies(String url) {
        String cookieString = fetchCookie(url);
        return !TextUtils.isEmpty(cookieString);
    }

    /**
     * Uses the same key-based routing as getCookieWithKey, so with a non-empty key only the
     * preference entry is checked.
     */
    public static boolean hasStoredCookie(String cookieUrl, String cookieKey) {
        return PxStringUtils.isNotEmpty(getCookieWithKey(cookieUrl, cookieKey));
    }

    public static String fetchCookie(String cookieUrl) {
        if (TextUtils.isEmpty(cookieUrl)) {
            return null;
        }
        // The read is wrapped in a CookieSyncManager start, sync and stop sequence on the PhX
        // application context; setCookies uses CookieManager.flush() instead.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(PhX.getApplicationContext());
        cookieSyncManager.startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(cookieUrl);
        cookieSyncManager.sync();
        cookieSyncManager.stopSync();
        return cookies;
    }

    /**
     * Same routing as getCookieWithKey: the CookieManager by URL for an empty key, the preference
     * string by key otherwise.
     */
    public static String getStoredCookie(String cookieUrl, String cookieKey) {
        if (PxStringUtils.isEmpty(cookieKey)) {
            return fetchCookie(cookieUrl);
        } else {
            return (String) PxSharedPreferences.get(cookieKey, null);
        }
    }

    public static void clearAllCookies() {
        // Removes every CookieManager cookie, not just one URL's, inside the same sync sequence as
        // fetchCookie; the timestamp is removed by clearCookies, not here.
        final CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(PhX.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieSyncManager.startSync();
        cookieManager.removeAllCookie();
        cookieSyncManager.sync();
        cookieSyncManager.stopSync();
    }

    /**
     * 保存各个cookieKey对应的cookie到本地
     *
     * @param key      key
     * @param cookies  cookie
     * @param cacheKey cache key
     */
    public static void saveCookies(String key, List<String> cookies, String cacheKey) {
        // With no cacheKey, key is used as the URL and the cookies go to the CookieManager through
        // setCookies, which writes the unkeyed stamp. With a cacheKey, a null or empty list
        // changes nothing, not even the stamp.
        if (PxStringUtils.isEmpty(cacheKey)) {
            setCookies(key, cookies);
        } else if (cookies != null && !cookies.isEmpty()) {
            for (String cookie : cookies) {
                String pair = firstCookiePair(cookie);
                if (pair != null && PxStringUtils.isNotEmpty(pair)) {
                    // The name ends at the first "=" and the rest is kept as the value, so "t=a=b"
                    // stores t → a=b. A pair without "=" is skipped.
                    String[] cookieStrings = pair.split(EQUALS_SIGN, 2);
                    if (cookieStrings.length > 1) {
                        cookieCache.put(cookieStrings[0], cookieStrings[1]);
                    }
                }
            }
            // The stored string is rebuilt from the whole cookieCache and keeps its trailing ";".
            // For example, a cache of t=x and u=y becomes "t=x;u=y;", in HashMap order.
            StringBuilder cookieString = new StringBuilder();
            for (Map.Entry<String, String> entry : cookieCache.entrySet()) {
                cookieString.append(entry.getKey()).append(EQUALS_SIGN).append(entry.getValue()).append(COOKIE_SEPARATOR);
            }
            PxSharedPreferences.put(cacheKey, cookieString.toString());
            // Writes "_cookieExpiredDateTime_" plus cacheKey, the same entry that
            // isCookieExpired(cacheKey) reads and clearCookies(cacheKey) removes.
            markCookieTime(cacheKey);
        }
    }

    public static void setCookies(String url, List<String> cookies) {
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // Each cookie string goes to CookieManager whole, attributes included; strings whose first
        // pair is empty are skipped.
        for (String cookie : cookies) {
            if (isValidCookie(cookie)) {
                cookieManager.setCookie(url, cookie);
            }
        }
        // flush persists the cookies. The unkeyed stamp is written after the loop even if every
        // cookie was skipped.
        cookieManager.flush();
        markCookieTime(null);
    }

    public static boolean isValidCookie(String cookie) {
        // Only the segment before the first ";" is checked; attributes after it are not examined.
        return PxStringUtils.isNotEmpty(firstCookiePair(cookie));
    }

    /**
     * 判断对应的url cookie是否过期
     *
     * @param key 过期检查使用的key
     * @return boolean 是否过期
     */
    public static boolean isCookieExpired(String key) {
        final String cookieExpiredDateTimeKey;
        if (TextUtils.isEmpty(key)) {
            cookieExpiredDateTimeKey = "_cookieExpiredDateTime";
        } else {
            cookieExpiredDateTimeKey = "_cookieExpiredDateTime_" + key;
        }
        // Expired when no stamp is stored (the default "" is empty) or when isInDateTime(stamp,
        // EXPIRE_DAYS) returns false. A null or "" key reads the stamp that setCookies writes.
        String lastUpdateDateTime =  (String) PxSharedPreferences.get(cookieExpiredDateTimeKey, "");
        return TextUtils.isEmpty(lastUpdateDateTime) || !PxDateFormatUtils.isInDateTime(lastUpdateDateTime, EXPIRE_DAYS);
    }

    /**
     * 根据一个key, 清除对应的cookie
     * 如果没有提供key 说明cookie是个整体的
     * 否则key是cookie的key
     *
     * @param key 清除cookie使用的Key
     */
    public static void clearCookies(String key) {
        // An empty key wipes every CookieManager cookie. Otherwise it empties the whole in-memory
        // cookieCache, not only this key's pairs, and removes the stored string.
        if (PxStringUtils.isEmpty(key)) {
            clearAllCookies();
        } else {
            cookieCache.clear();
            PxSharedPreferences.remove(key);
        }
        // The matching stamp is removed in both branches, so isCookieExpired(key) then reports
        // expired.
        removeCookieTime(key);
    }

    /**
     * 记录url对应的cookie的时间
     */
    public static void markCookieTime(String key) {
        final String cookieExpiredDateTimeKey;
        if (TextUtils.isEmpty(key)) {
            cookieExpiredDateTimeKey = "_cookieExpiredDateTime";
        } else {
            cookieExpiredDateTimeKey = "_cookieExpiredDateTime_" + key;
        }
        // The time string comes from PxDateFormatUtils, the same helper isCookieExpired later
        // compares it with.
        String currentDateTimeString = PxDateFormatUtils.getCurrentDateTime();
        PxSharedPreferences.put(cookieExpiredDateTimeKey, currentDateTimeString);
    }

    /**
     * 删除对应cookie的记录时间
     */
    public static void removeCookieTime(String key) {
        String cookieExpiredDateTimeKey;
        if (TextUtils.isEmpty(key)){
            cookieExpiredDateTimeKey = "_cookieExpiredDateTime";
        }else {
            cookieExpiredDateTimeKey = "_cookieExpiredDateTime_" + key;
        }
        // Follows the same key naming as markCookieTime, so it removes exactly the stamp that call
        // wrote.
        PxSharedPreferences.remove(cookieExpiredDateTimeKey);
    }

    /**
     * 设置单个cookie的值
     * @param cookieKey cookieKey
     * @param cookieName cookieName
     * @param cookieValue cookieValue
     */
    public static void putCookieValue(String cookieKey, String cookieName, String cookieValue) {
        // Writes the same value under cookieKey and under cookieName, each only when that name is
        // non-empty. If cookieKey is a saveCookies cacheKey, this replaces the whole stored cookie
        // string with the one value. Neither cookieCache nor the stamp changes.
        if (!TextUtils.isEmpty(cookieKey)) {
            PxSharedPreferences.put(cookieKey, cookieValue);
        }
        if (!TextUtils.isEmpty(cookieName)) {
            PxSharedPreferences.put(cookieName, cookieValue);
        }
    }
}

package com.huawei.cbg.phoenix.util.network;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.analytics.PhxExceptionProcessor;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.https.common.PxHttpsUtil;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.login.mag.PxLoginUtils;
import com.huawei.cbg.phoenix.util.PhxCoreVersionUtil;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.hms.network.embeded.CookieStoreUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @Description cookie utils
 */
public class CookieUtils
{
    /**
     * Passed as the flags argument of getPackageInfo; 0 asks for no optional fields, which is
     * enough to read applicationInfo.flags.
     */
    private static final int DEFAULT_PACKAGE_INFO_CODE = 0;

    /**
     * Each of these markers is a cookie entry with an empty quoted value, or the logout flag. A
     * Set-Cookie string containing any of them is dropped before saving, except for logout URLs.
     */
    private static final String HWSSO_LOGIN_EMPTY = "hwsso_login=\"\";";

    private static final String HWSSO_UNIPORTAL_EMPTY = "hwsso_uniportal=\"\";";

    private static final String LOG_FLAG_OUT = "logFlag=out;";

    private static final String HWSSOTINTER_EMPTY = "hwssotinter=\"\";";

    private static final String HWSSOT_EMPTY = "hwssot=\"\";";

    private static final String MAGOT3_EMPTY = "magot3=\"\";";

    private static final String UID_EMPTY = "uid=\"\";";

    private static final String SID_EMPTY = "sid=\"\";";

    private static final String SUID_EMPTY = "suid=\"\";";

    private static final String SIP_EMPTY = "sip=\"\";";

    /**
     * Only setIsSystemApp writes this. When it is true, isSystemApp() returns early without asking
     * PackageManager.
     */
    private static boolean isSystemApp;

    private static final String TAG = "phx:core:CookieUtils";

    private CookieUtils()
    {
        throw new IllegalStateException("Utility class");
    }

    /**
     * clear system app cookie
     */
    private static void clearSystemAppCookie()
    {
        try
        {
            // The URI is built before any removal, so a malformed login host URL logs the error
            // and removes nothing.
            URI uri = new URI(PxNetworkUtils.convertUrl(PxLoginUtils.getLoginHostUrl()));
            String host = uri.getHost();
            // Same key that getSystemAppCookie reads, so cookie lookups return "" after this.
            PxSharedPreferences.remove(PhX.getApplicationContext(), host);
            // The two endpoint entries are keyed by their full converted URL, not by host.
            PxSharedPreferences.remove(PhX.getApplicationContext(),
                    PxNetworkUtils.convertUrl(PxLoginUtils.getLoginHostUrl() + "LoginAndGetMTokenV2"));
            PxSharedPreferences.remove(PhX.getApplicationContext(),
                    PxNetworkUtils.convertUrl(PxLoginUtils.getLoginHostUrl() + "ConfirmSFBySuid"));
        }
        catch(URISyntaxException e)
        {
            PhX.log().e(TAG, e.getMessage());
        }
    }

    /**
     * filter error cookie
     *
     * @param url    url
     * @param cookie string cookie
     * @return string cookie
     */
    private static List<String> filterErrorCookie(String url, List<String> cookie)
    {
        // A null list becomes an empty list, never null, so callers only need to check for empty.
        if(cookie == null)
        {
            return new ArrayList<>();
        }
        // Logout responses keep their cookies unfiltered, so values that clear the session still
        // get stored.
        if(PxHttpsUtil.isLogout(url))
        {
            return cookie;
        }
        List<String> filterCookieList = new ArrayList<>();
        for(String strCookie : cookie)
        {
            // Null entries are skipped silently, while rejected entries are reported to the
            // exception tracker.
            if(strCookie == null)
            {
                continue;
            }
            if(!isCookieError(strCookie))
            {
                filterCookieList.add(strCookie);
            }
            else
            {
                PhxExceptionProcessor.trackModuleException("phoenixNetwork",
                        PhxCoreVersionUtil.getSdk(), "filterErrorCookie", "error cookie url ", url + ":" + strCookie);
            }
        }
        return filterCookieList;
    }

    /**
     * get local cookie
     *
     * @param url url
     * @return cookie value
     */
    public static String getLocalCookie(String url)
    {
        // An empty url gives null here, but "" from getSystemAppCookie. Callers such as hasCookie
        // treat both as absent.
        if(TextUtils.isEmpty(url))
        {
            return null;
        }
        if(isSystemApp())
        {
            return getSystemAppCookie(url);
        }
        else
        {
            return CookieStoreUtils.fetchCookie(url);
        }
    }

    /**
     * get system installed cookie
     *
     * @param url url
     * @return cookie
     */
    private static String getSystemAppCookie(String url)
    {
        if(TextUtils.isEmpty(url))
        {
            return "";
        }
        String cookie = "";
        try
        {
            // The stored value is read under the login host.
            URI uri = new URI(PxNetworkUtils.convertUrl(PxLoginUtils.getLoginHostUrl()));
            String host = uri.getHost();
            // A single-label host has no dot and would leave too few parts for the two-label
            // suffix below.
            if(host == null || !host.contains("."))
            {
                return "";
            }
            // Worked example: a host of "login.example.com" gives "example.com". The host of url
            // must equal it or end with it as a dot-separated suffix.
            String[] hostArr = host.split("\\.");
            // for a host like a.b.c only b.c is compared
            String shortOralHost = (hostArr[hostArr.length - 2] + "." + hostArr[hostArr.length - 1])
                    .toLowerCase(Locale.getDefault());
            String urlHost = new URI(url).getHost();
            // A bare domain such as ".corp.example" has no URI host and is compared as given.
            String lowerUrlHost = (urlHost == null ? url : urlHost).toLowerCase(Locale.getDefault());
            // check if the url host is in the same domain as the login host
            if(lowerUrlHost.equals(shortOralHost) || lowerUrlHost.endsWith("." + shortOralHost))
            {
                cookie = PxSharedPreferences.getString(PhX.getApplicationContext(), host, "");
            }
        }
        catch(URISyntaxException e)
        {
            PhX.log().e(TAG, e.getMessage());
        }
        return cookie;

    }

    /**
     * check if cookie is error
     *
     * @param cookie cookie
     * @return is error cookie
     */
    private static boolean isCookieError(String cookie)
    {
        return cookie.contains(HWSSO_LOGIN_EMPTY) || cookie.contains(HWSSO_UNIPORTAL_EMPTY)
                || cookie.contains(LOG_FLAG_OUT) || cookie.contains(HWSSOTINTER_EMPTY) || cookie.contains(HWSSOT_EMPTY)
                || cookie.contains(MAGOT3_EMPTY) || cookie.contains(UID_EMPTY) || cookie.contains(SID_EMPTY)
                || cookie.contains(SUID_EMPTY) || cookie.contains(SIP_EMPTY);
    }

    /**
     * check if the cmp is a system installed app
     *
     * @return result
     */
    public static boolean isSystemApp()
    {
        if(isSystemApp)
        {
            return true;
        }
        // The package check result is not stored. Every call queries PackageManager again unless
        // setIsSystemApp(true) was called.
        boolean isSystemApplication = isSystemApp;
        // Check the system flag of the own package
        PackageManager packageManager = PhX.getApplicationContext().getPackageManager();
        String packageName = PhX.getApplicationContext().getPackageName();
        if(packageName != null)
        {
            try
            {
                PhX.log().d(TAG, "packageName!=null");
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, DEFAULT_PACKAGE_INFO_CODE);
                if(packageInfo != null && packageInfo.applicationInfo != null
                        && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                {
                    isSystemApplication = true;
                }
            }
            catch(RuntimeException | PackageManager.NameNotFoundException e)
            {
                PhX.log().d(TAG, "exception " + e.getMessage());
            }
        }
        else
        {
            PhX.log().d(TAG, "packageName==null");
        }
        return isSystemApplication;
    }

    /**
     * check if the local cookie expired
     *
     * @param url cookie
     * @return whether the local cookie is expired
     */
    public static boolean localCookieIsExpired(String url)
    {
        return CookieStoreUtils.isCookieExpired(url);
    }

    /**
     * remove all cookie
     */
    public static void removeAllCookie()
    {
        if(isSystemApp())
        {
            clearSystemAppCookie();
        }
        else
        {
            CookieStoreUtils.clearAllCookies();
        }
    }

    /**
     * remove all cookie with url
     *
     * @param url cookie url
     */
    public static void removeAllCookie(String url)
    {
        if(isSystemApp())
        {
            // The url argument is not used on this path. The same fixed login-host entries are
            // cleared.
            clearSystemAppCookie();
        }
        else
        {
            CookieStoreUtils.clearCookies(url);
        }
    }

    /**
     * save cookie in systemApp
     *
     * @param urlString url
     * @param cookies   cookies
     */
    private static void saveSystemAppCookie(String urlString, List<String> cookies)
    {
        try
        {
            // Parsing comes first, so a malformed url logs the error and nothing is saved.
            URI url = new URI(urlString);
            String cookie = CookieStoreUtils.mergeCookies(cookies);
            CookieStoreUtils.putCookieValue(urlString, url.getHost(), cookie);
            CookieStoreUtils.markCookieTime(null);
        }
        catch(URISyntaxException e)
        {
            PhX.log().e(TAG, e.getMessage());
        }
    }

    /**
     * save local cookie
     *
     * @param url     cookie
     * @param cookies cookie array
     */
    public static void saveCookie(String url, List<String> cookies)
    {
        if(TextUtils.isEmpty(url))
        {
            return;
        }
        cookies = filterErrorCookie(url, cookies);
        // filterErrorCookie never returns null. Nothing is saved when every entry was filtered
        // out.
        if(cookies == null || cookies.isEmpty())
        {
            return;
        }
        if(isSystemApp())
        {
            saveSystemAppCookie(url, cookies);
        }
        else
        {
            CookieStoreUtils.setCookies(url, cookies);
        }
    }

    /**
     * save local cookie with url
     *
     * @param url     url
     * @param cookies cookie
     * @param key     cookie key
     */
    public static void saveCookie(String url, List<String> cookies, String key)
    {
        if(TextUtils.isEmpty(url))
        {
            return;
        }
        // Unlike the two-argument overload, an empty filtered list is still passed on to the save
        // calls.
        cookies = filterErrorCookie(url, cookies);
        if(PxStringUtils.isEmpty(key))
        {
            if(isSystemApp())
            {
                saveSystemAppCookie(url, cookies);
            }
            else
            {
                CookieStoreUtils.setCookies(url, cookies);
            }
        }
        else
        {
            CookieStoreUtils.saveCookies(url, cookies, key);
        }
    }

    /**
     * set is system app
     *
     * @param isSystemApp mark is system app
     */
    public static void setIsSystemApp(boolean isSystemApp)
    {
        CookieUtils.isSystemApp = isSystemApp;
    }

    /**
     * set cookie expired date invalidate
     *
     * @param url cookie
     */
    public static void setCookieExpiredDateInvalidate(String url)
    {
        CookieStoreUtils.removeCookieTime(url);
    }

    /**
     * has local cookie
     *
     * @param url      url
     * @param cookieId cookie id
     * @return cookie is exists
     */
    public static boolean hasCookie(String url, String cookieId)
    {
        // On this path the result depends only on url; cookieId is not used.
        if(isSystemApp())
        {
            String cookie = getSystemAppCookie(url);
            return PxStringUtils.isNotEmpty(cookie);
        }
        else
        {
            String cookie = CookieStoreUtils.getStoredCookie(url, cookieId);
            return PxStringUtils.isNotEmpty(cookie);
        }
    }

    /**
     * get cookie
     *
     * @param url the cookie url
     * @return cookie string
     */
    public static String getCookie(String url)
    {
        if(isSystemApp())
        {
            return getSystemAppCookie(url);
        }
        else
        {
            return CookieStoreUtils.getCookies(url);
        }
    }

    /**
     * get cookie by cookie key
     *
     * @param url    the cookie url
     * @param cookie cookie key
     * @return cookie string
     */
    public static String getCookie(String url, String cookie)
    {
        if(isSystemApp())
        {
            return getSystemAppCookie(url);
        }
        else
        {
            return CookieStoreUtils.getCookieWithKey(url, cookie);
        }
    }

    /**
     * check is has cookie in local cookie
     *
     * @param urlString url
     * @return is has cookie
     */
    public static boolean hasCookie(String urlString)
    {
        if(isSystemApp())
        {
            String cookie = getSystemAppCookie(urlString);
            return !PxStringUtils.isEmpty(cookie);
        }
        else
        {
            String cookie = getLocalCookie(urlString);
            return !TextUtils.isEmpty(cookie);
        }
    }
}

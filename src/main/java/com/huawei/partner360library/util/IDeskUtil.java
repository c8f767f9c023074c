/*
 * Initializes an SDK, logs in to its account service once per process, and opens web pages through
 * its browser. init runs the SDK setup on a thread pool and calls weAccessLogin only when setup
 * succeeds; weAccessLogin can also be called directly. The static hasWeAccessLogin flag is written
 * only by the login result callback, and it makes later init and login calls return early after a
 * successful login. The static loginListener, if set, supplies refreshed cookies and receives the
 * login result, so it must be registered before the login completes to be notified.
 */
package com.huawei.partner360library.util;

import android.content.Context;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.mobile.idesk.LoginParams;
import com.huawei.mobile.idesk.SDK;
import com.huawei.mobile.idesk.SDKInitParams;
import com.huawei.partner360library.listener.WeAccessLoginListener;
import com.huawei.safebrowser.api.BrowserOption;
import com.huawei.safebrowser.api.BrowserSDK;

import java.io.File;

/**
 * IDesk操作类
 */
public class IDeskUtil {
    public static final String TAG = "IDeskUtil";

    public static final String LOG_DIR_NAME = "iDeskMDM";

    public static final String PKG_PARTNER360 = "com.huawei.partner360";

    /**
     * Shared by the cookie refresh callback and the login result callback. It is read when they
     * fire rather than captured, so a listener set after login starts is still used.
     */
    public static WeAccessLoginListener loginListener;

    /**
     * Holds the result of the last login callback, so a failed login leaves it false and allows
     * another attempt.
     */
    public static boolean hasWeAccessLogin = false;

    /**
     * init iDeskSDK
     *
     * @param context
     * @param appSec
     * @param weAccessCookie
     */
    public static void init(final Context context, final String appSec, final String weAccessCookie) {
        if (context == null) {
            PhX.log().e(TAG, "init iDeskSDk,context is null");
            return;
        }

        if (hasWeAccessLogin) {
            PhX.log().d(TAG, "iDeskSDK has init or weaccess login successful, don`t need init again");
            return;
        }

        // The SDK setup and the login request run off the calling thread, so init returns before
        // either finishes.
        ThreadPoolUtil.execute(() -> {
            SDKInitParams params = new SDKInitParams();
            params.setContext(context);
            params.setProEnvironment(false);
            params.setWeaccessEnable(true);

            // Logs go to an iDeskMDM folder under the app's external files directory, with a
            // trailing separator.
            final String logPath = context.getExternalFilesDir("") + File.separator + LOG_DIR_NAME + File.separator;
            SDK.initLog(logPath, true);
            if (SDK.init(params)) {
                PhX.log().d(TAG, "init iDesk result: true");

                weAccessLogin(context, appSec, weAccessCookie);

            } else {
                PhX.log().e(TAG, "init iDesk result: false");
            }
        });

    }

    /**
     * 设置weAccess 登录监听
     *
     * @param listener
     */
    public static void setWeAccessLoginListener(WeAccessLoginListener listener) {
        loginListener = listener;
    }

    /**
     * weaccess account login
     *
     * @param context 应用上下文
     */
    public static void weAccessLogin(final Context context, final String appSec, String w3Cookie) {
        if (context == null) {
            PhX.log().e(TAG, "weAccessLogin,context is null");
            return;
        }

        if (hasWeAccessLogin) {
            PhX.log().d(TAG, "iDeskSDK has weaccess login successful, don`t need login again");
            return;
        }

        // A null or empty cookie argument falls back to the cookie from CommonUtils.getCookie.
        if (w3Cookie == null || w3Cookie.isEmpty()) {
            w3Cookie = CommonUtils.getCookie();
        }

        LoginParams params = new LoginParams();
        String packageName = context.getPackageName();
        // Any other package name is replaced, so the app key is always PKG_PARTNER360, even for a
        // build installed under a different package.
        if (!PKG_PARTNER360.equals(packageName)) {
            packageName = PKG_PARTNER360;
        }

        params.setAppKey(packageName);
        params.setW3Cookies(w3Cookie);
        params.setAppSec(appSec);

        final String referenceCookie = w3Cookie;
        // When the SDK asks for a refresh and a listener is set, the listener's cookie is
        // returned. Otherwise the cookie used for this login is returned unchanged.
        params.setSsoCallback(needRefresh -> {
            PhX.log().d(TAG, "needRefresh:" + needRefresh);
            String cookie = referenceCookie;
            if (needRefresh) {
                if (loginListener != null) {
                    cookie = loginListener.refreshCookie();
                }
            }
            return cookie;
        });
        SDK.login(params, (ret, msg) -> {
            // Written before the listener is told, so isHasWeAccessLogin already reflects the
            // result inside onLoginResult.
            hasWeAccessLogin = ret;
            if (ret) {
                PhX.log().d(TAG, "result:true,login weaccess isSuccess:" + msg);
            } else {
                PhX.log().e(TAG, "result:false,login weaccess isSuccess:" + msg);
            }
            if (loginListener != null) {
                loginListener.onLoginResult(ret);
            }
        });

    }

    // 判断IDesk是否登录成功
    public static boolean isHasWeAccessLogin() {
        return hasWeAccessLogin;
    }

    /**
     * safeWeb 免密打开web
     *
     * @param url
     */
    public static void openSafeWebPage(Context context, String url) {
        if (context == null) {
            PhX.log().e(TAG, "check context,do not null!");
        }

        if ((url == null) || url.isEmpty()) {
            PhX.log().e(TAG, "check webUrl,null or empty");
        }

        if (!hasWeAccessLogin) {
            PhX.log().w(TAG, "iDeskSDK is not login weaccess");
        }

        // The three checks above only write a log entry; the option is built and the URL opened in
        // every case.
        final BrowserOption option = new BrowserOption();
        option.setUrl(url);
        option.setContext(context);
        BrowserSDK.openUrl(option);
    }
}

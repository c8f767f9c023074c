package com.huawei.mobile.idesk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.byod.sdk.IDeskSDKContextOption;
import com.huawei.byod.sdk.fsm.IDeskOpenDocOption;
import com.huawei.byod.util.ClientConfig;
import com.huawei.idesk.sdk.IDeskService;
import com.huawei.mobile.idesk.browser.BrowserBaseApi;
import com.huawei.mobile.idesk.browser.MdmFileApi;
import com.huawei.mobile.idesk.browser.WeAccessProxyAPI;
import com.huawei.mobile.weaccess.login.LoginOption;
import com.huawei.mobile.weaccess.sdk.InitOption;
import com.huawei.mobile.weaccess.sdk.Weaccess;
import com.huawei.mobile.weaccess.token.TokenManager;
import com.huawei.safebrowser.api.BrowserSDK;

import java.io.IOException;

/**
 * The host app's entry to the security SDK: init (native libraries, sandbox, MDM), the log, the
 * user, opening sandbox documents, and the WeAccess settings.
 */
public class SDK {
    private static final String TAG = "iDeskSDK";

    private static SDKInitParams initParams;
    private static Context applicationContext;
    private static LoginParams.SsoCallback ssoCallback;

    /**
     * Told how a WeAccess sign-in ended.
     */
    public interface LoginCallback {
        void onResult(boolean result, String message);
    }

    private SDK() {
    }

    /**
     * Loads the SDK's native libraries and sets up the sandbox and MDM for the app.
     *
     * @return whether the SDK can be used
     */
    public static synchronized boolean init(SDKInitParams params) {
        if (params == null || params.getContext() == null) {
            return false;
        }
        try {
            System.loadLibrary("svnapi");
            System.loadLibrary("anyofficesdk");
        } catch (UnsatisfiedLinkError e) {
            android.util.Log.e(TAG, "init: native libraries missing: " + e.getMessage());
            return false;
        }
        Context context = params.getContext();
        IDeskSDKContextOption option = new IDeskSDKContextOption();
        option.setContext(context);
        option.setWorkPath(TextUtils.isEmpty(params.getWorkPath())
                ? context.getFilesDir().getAbsolutePath() : params.getWorkPath());
        option.setSanboxPath(params.getSanboxPath());
        option.setDeviceId(params.getDeviceId());
        option.setProduction(params.isProEnvironment());
        if (!TextUtils.isEmpty(params.getLogPath())) {
            initLog(params.getLogPath(), true);
        }
        boolean ok = IDeskService.iDeskVpnApi(context).init(option) == 0;
        if (ok) {
            initParams = params;
            applicationContext = context.getApplicationContext();
            BrowserSDK.init(new BrowserBaseApi(), new MdmFileApi(), new WeAccessProxyAPI());
            if (params.isWeaccessEnable()) {
                Weaccess.init(new InitOption.Builder().buildContext(applicationContext)
                        .buildGateway(params.getWeaccessGateway())
                        .buildIsHuaweiIT(IDeskSDKContextOption.isHuaweiIT)
                        .buildLogPath(params.getLogPath()).build());
            }
        }
        return ok;
    }

    /**
     * Sends the SDK's log to files in logPath; with enable false nothing changes.
     */
    public static void initLog(String logPath, boolean enable) {
        if (!enable || TextUtils.isEmpty(logPath)) {
            return;
        }
        SDKContext.getInstance().setLogParam(logPath, android.util.Log.INFO);
        ClientConfig.FILELOGPATH = logPath;
        ClientConfig.isUseDefaultLogParam = false;
    }

    /**
     * Signs in to WeAccess with the host's W3 cookie; when the token runs out, the SDK asks the
     * host's single sign-on callback for a fresh cookie and signs in again. The result goes to
     * callback, on the calling thread.
     */
    public static void login(LoginParams params, LoginCallback callback) {
        ssoCallback = params.getSsoCallback();
        if (!isWeaccessEnable()) {
            callback.onResult(false, "WeAccess is not enabled");
            return;
        }
        TokenManager.getInstance().setExtraTokenCallback(expired ->
                ssoCallback == null ? params.getW3Cookies() : ssoCallback.getW3Cookies(expired));
        LoginOption option = new LoginOption.Builder().buildAppKey(params.getAppKey())
                .buildAppSec(params.getAppSec()).buildSSOCookie(params.getW3Cookies())
                .buildDeviceId(initParams.getDeviceId()).buildAutoRoute(true).buildAuthGateway(true).build();
        try {
            Weaccess.login(option);
            callback.onResult(true, "success");
        } catch (IOException e) {
            callback.onResult(false, e.getMessage());
        }
    }

    /**
     * Switches the SDK to another user.
     */
    public static boolean resetUserName(Context context, String userName) {
        return IDeskService.iDeskVpnApi(context).iDesk_init_resetUser(userName);
    }

    /**
     * Opens a sandbox document in the SDK's reader.
     */
    public static boolean openLocalFile(Context context, String filePath, Bundle extras) {
        return openLocalFile(context, filePath, false, extras);
    }

    /**
     * Opens a sandbox document in the SDK's reader.
     *
     * @param screenshotForbid whether the reader forbids screenshots
     * @param extras           reader extras ("OpenMode", "WaterMaskText"...), may be null
     */
    public static boolean openLocalFile(Context context, String filePath, boolean screenshotForbid, Bundle extras) {
        IDeskOpenDocOption option = new IDeskOpenDocOption();
        option.setContext(context);
        option.setFilePath(filePath);
        option.setPackageName(context.getPackageName());
        option.setScreenshotForbid(screenshotForbid);
        option.setExtras(extras == null ? new Bundle() : extras);
        try {
            return IDeskService.iDeskFileViewUtil().openDocWithSDK(option);
        } catch (Exception e) {
            android.util.Log.e(TAG, "openLocalFile: " + e.getMessage());
            return false;
        }
    }

    public static Context getApplicationContext() {
        return applicationContext != null ? applicationContext : SDKContext.getInstance().getAppContext();
    }

    /**
     * The host's single sign-on callback from the last login, or null.
     */
    public static LoginParams.SsoCallback getSsoCallback() {
        return ssoCallback;
    }

    public static boolean isWeaccessEnable() {
        return initParams != null && initParams.isWeaccessEnable();
    }

    public static boolean isProductionEvir() {
        return initParams == null || initParams.isProEnvironment();
    }

    /**
     * Whether documents open in the WPS app installed through the UMAG store.
     */
    public static boolean isUmagWps() {
        return initParams != null && initParams.isUmagWps();
    }
}

/*
 * Gives static, process-wide access to the core SDK. Each module accessor asks the WmModuleLoader
 * singleton for the implementation of one interface, while the application context, debug flag and
 * environment name sit in static fields. getApplicationContext returns null until init has run.
 * isDebug stays false and getEnv stays "pro" until setDebug or setEnv changes them. User id and
 * name come from the WmUserInfoManager singleton.
 */
package com.huawei.it.wmcore;

import android.content.Context;

import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.WmUserInfoManager;
import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.adapter.IWmAccount;
import com.huawei.it.wmcore.modules.adapter.IWmEventBus;
import com.huawei.it.wmcore.modules.adapter.IWmFileTransfer;
import com.huawei.it.wmcore.modules.adapter.IWmLocation;
import com.huawei.it.wmcore.modules.adapter.IWmLogManager;
import com.huawei.it.wmcore.modules.adapter.IWmMediaManager;
import com.huawei.it.wmcore.modules.adapter.IWmNetwork;
import com.huawei.it.wmcore.modules.adapter.IWmPermission;
import com.huawei.it.wmcore.modules.adapter.IWmPush;
import com.huawei.it.wmcore.modules.adapter.IWmScanCode;
import com.huawei.it.wmcore.modules.adapter.IWmShare;
import com.huawei.it.wmcore.modules.utils.IWmSecurityFoundation;
import com.huawei.it.wmcore.modules.wecode.IWmBridge;
import com.huawei.it.wmcore.modules.wecode.IWmPackage;
import com.huawei.it.wmcore.modules.wecode.IWmPermissionManager;

public class WmCore {
    private static final String TAG = "wema:core:WmCore";

    /**
     * Null until init runs; after that it holds the application context taken from whatever
     * context init receives.
     */
    private static Context sContext;
    private static boolean sDebug;
    /**
     * Stays "pro" until setEnv replaces it; setEnv stores any string, null included.
     */
    private static String sEnv = "pro";

    /**
     * Like every accessor below, this asks the loader on each call and caches nothing here, so it
     * returns whatever module the loader holds at that moment.
     */
    public static IWmAccount account() {
        return WmModuleLoader.getInstance().getModule(IWmAccount.class);
    }

    public static IWmEventBus event() {
        return WmModuleLoader.getInstance().getModule(IWmEventBus.class);
    }

    public static IWmFileTransfer fileTransfer() {
        return WmModuleLoader.getInstance().getModule(IWmFileTransfer.class);
    }

    public static Context getApplicationContext() {
        return sContext;
    }

    public static String getEnv() {
        return sEnv;
    }

    public static String getUserId() {
        return WmUserInfoManager.getInstance().getUserId();
    }

    public static String getUserName() {
        return WmUserInfoManager.getInstance().getUserName();
    }

    public static void init(Context context) {
        // Storing getApplicationContext() instead of the argument means an activity passed in is
        // not kept in this static field.
        sContext = context.getApplicationContext();

        WmLog.w(TAG, "sdkVersion: " + sdkVersion());
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static IWmLocation location() {
        return WmModuleLoader.getInstance().getModule(IWmLocation.class);
    }

    public static IWmNetwork network() {
        return WmModuleLoader.getInstance().getModule(IWmNetwork.class);
    }

    public static IWmShare share() {
        return WmModuleLoader.getInstance().getModule(IWmShare.class);
    }

    public static IWmMediaManager mediaManager() {
        return WmModuleLoader.getInstance().getModule(IWmMediaManager.class);
    }

    public static IWmPackage pkg() {
        return WmModuleLoader.getInstance().getModule(IWmPackage.class);
    }

    public static IWmPermission permission() {
        return WmModuleLoader.getInstance().getModule(IWmPermission.class);
    }

    public static IWmPermissionManager permissionManager() {
        return WmModuleLoader.getInstance().getModule(IWmPermissionManager.class);
    }

    public static IWmPush push() {
        return WmModuleLoader.getInstance().getModule(IWmPush.class);
    }

    public static IWmScanCode scanCode() {
        return WmModuleLoader.getInstance().getModule(IWmScanCode.class);
    }

    public static IWmBridge bridge() {
        return WmModuleLoader.getInstance().getModule(IWmBridge.class);
    }

    /**
     * Returns a constant compiled into the class rather than reading build metadata.
     */
    public static String sdkVersion() {
        return "2.6.2-beta.202504241500";
    }

    public static IWmSecurityFoundation securityFoundation() {
        return WmModuleLoader.getInstance().getModule(IWmSecurityFoundation.class);
    }

    /**
     * Only stores the flag, and nothing here reacts to the change; callers read it through
     * isDebug.
     */
    public static void setDebug(boolean debug) {
        WmCore.sDebug = debug;
    }

    public static void setEnv(String env) {
        WmCore.sEnv = env;
    }

    public static IWmLogManager wmLogManager() {
        return WmModuleLoader.getInstance().getModule(IWmLogManager.class);
    }
}

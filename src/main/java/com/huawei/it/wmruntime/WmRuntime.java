/*
 * Static facade that starts the mini-program screen and forwards setup calls to core singletons
 * (security foundation, error manager, whitelist, user info, environment, debug flag, logging). It
 * holds no state of its own; each method delegates one call and returns whatever the delegate
 * returns. init registers the sandbox pool implementation that sandboxPool later looks up through
 * the same module loader, so init belongs before any sandboxPool call.
 */
package com.huawei.it.wmruntime;

import android.content.Context;
import android.content.Intent;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.beans.WmSecurityFoundationOption;
import com.huawei.it.wmcore.beans.WmUserInfo;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.callback.IWmErrorCallback;
import com.huawei.it.wmcore.log.IWmLog;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.WmErrorManager;
import com.huawei.it.wmcore.manager.WmUserInfoManager;
import com.huawei.it.wmcore.manager.WmWhiteListManager;
import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmruntime.activity.WmActivity;
import com.huawei.it.wmruntime.prepare.IWmSandboxPool;
import com.huawei.it.wmruntime.prepare.WmSandboxPool;

public class WmRuntime {
    private static final String TAG = "wema:runtime:WmRuntime";

    /**
     * 启动小程序
     */
    public static void startWm(final Context context, final WmOptions wmOptions) {
        final Intent intent = new Intent(context, WmActivity.class);
        // The options travel to WmActivity as an Intent extra under "KEY_WM_OPTIONS", so the
        // reading side must use the same key; putExtra only accepts this object because WmOptions
        // is parcelable or serializable.
        intent.putExtra("KEY_WM_OPTIONS", wmOptions);
        context.startActivity(intent);
    }

    /**
     * 初始化
     */
    public static void init() {
        // Binds the IWmSandboxPool interface to the WmSandboxPool class so the loader can supply
        // an instance when the interface is requested.
        WmModuleLoader.getInstance().registerModule(IWmSandboxPool.class, WmSandboxPool.class);
    }

    /**
     * 初始化SecurityFoundation
     *
     * @param options    配置
     * @param wmCallBack 初始化结果回调
     */
    public static void initSecurityFoundation(WmSecurityFoundationOption options, IWmCallBack<Boolean> wmCallBack) {
        WmCore.securityFoundation().init(options, wmCallBack);
    }

    /**
     * 重置用户
     *
     * @param eid 用户EID
     * @return 重置结果
     */
    public static boolean resetUser(final String eid) {
        return WmCore.securityFoundation().resetUser(eid);
    }

    /**
     * 注册全局错误监听
     *
     * @param callback 错误回调
     * @return 错误监听的id
     */
    public static int onError(IWmErrorCallback callback) {
        // The returned id is the handle offError needs to remove this listener.
        return WmErrorManager.getInstance().onError(callback);
    }

    /**
     * 解除注册的全局错误监听
     *
     * @param offErrorId 注册全局错误的ID
     */
    public static int offError(int offErrorId) {
        // Passes through the manager's result unchanged.
        return WmErrorManager.getInstance().offError(offErrorId);
    }

    /**
     * 得到沙盒池
     */
    public static IWmSandboxPool sandboxPool() {
        // Looks up by the interface key that init registered.
        return WmModuleLoader.getInstance().getModule(IWmSandboxPool.class);
    }

    /**
     * 设置白名单
     *
     * @param whitelist 白名单列表
     */
    public static void setWhiteList(String[] whitelist) {
        WmWhiteListManager.getInstance().setWhiteList(whitelist);
    }

    /**
     * 设置用户信息
     *
     * @param userInfo 用户信息
     */
    public static void setUserInfo(WmUserInfo userInfo) {
        WmUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /**
     * 设置环境
     *
     * @param env env
     */
    public static void setEnv(String env) {
        WmCore.setEnv(env);
    }

    /**
     * 是否为DEBUG版本
     *
     * @param debug true - DEBUG版本; false - Release 版本
     */
    public static void setDebug(boolean debug) {
        WmCore.setDebug(debug);
    }
    public static void setLogger(IWmLog logger) {
        // Replaces the logger that WmLog writes through.
        WmLog.setLogger(logger);
    }

    public static void setLogLevel(int logLevel) {
        WmLog.setDefaultLoggerLevel(logLevel);
    }
}

/*
 * Performs the app's one-time library startup from the constructor. The order is logger, then
 * Phoenix with its network, EDM and log module, then the WeCode chain, then share registration.
 * Inside initWeCode the runtime SDK is set up first, followed by runtime settings, the security
 * foundation, the JS bridge, package management and the bridge extension. The security foundation
 * reports back through a callback, and the user is reset only there. The instance keeps nothing
 * but the context; all other state is held by the libraries' static entry points.
 */
package com.huawei.partner360phone.util

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.cache.PxMetaData
import com.huawei.cbg.phoenix.callback.Callback
import com.huawei.cbg.phoenix.edm3.PhxEdm
import com.huawei.cbg.phoenix.modules.IPhxLog
import com.huawei.cbg.phoenix.util.PhxModuleLoader
import com.huawei.hh.hhxlog.HHLogger
import com.huawei.it.WmRuntimeSdk
import com.huawei.it.wmbridge.WmBridge
import com.huawei.it.wmbridge.callback.IWmBridgeFactory
import com.huawei.it.wmbridge.manager.WmApiContainer
import com.huawei.it.wmbridge.manager.WmBridgeManager
import com.huawei.it.wmbridgeext.WmBridgeExt
import com.huawei.it.wmcore.WmCore
import com.huawei.it.wmcore.beans.WmError
import com.huawei.it.wmcore.beans.WmSecurityFoundationOption
import com.huawei.it.wmcore.callback.IWmCallBack
import com.huawei.it.wmcore.callback.IWmInnerProxy
import com.huawei.it.wmcore.log.WmLog
import com.huawei.it.wmpackage.WmPackage
import com.huawei.it.wmruntime.WmRuntime
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360phone.mvvmApp.extapi.AppExtJSBridge
import com.huawei.partner360phone.mvvmApp.model.AppCustomLogger

class WmEngineUtil(private val context: Context) {

    /**
     * initLogger runs first, so HHLogger is configured before any later step runs. Building a
     * second instance repeats the whole sequence.
     */
    init {
        initLogger()
        initPhoenix()
        initWeCode()
        registerWx()
    }


    /**
     * 初始化微信分享
     */
    private fun registerWx() {
        WXShareManager.getInstance().registerApp(context)
    }


    /**
     * WeCode Runtime 初始化
     */
    private fun initRuntime() {
        // 设置是否响应开发模式
        // step 1: 调试/release 应用打开/关闭 debug 模式
        if (CommonUtils.isApkInDebug(context)) {
            // Only debug builds make this call, and release builds leave the runtime setting
            // untouched.
            WmRuntime.setDebug(true)
        }
        // step 2: 非生产环境时切换到 uat 环境
        if (!PxMetaData.isProRunning()) {
            // Any non-production run, such as a test build, switches the runtime environment to
            // "uat".
            WmRuntime.setEnv("uat")
        }

        // 设置Step：设置请求白名单
        WmRuntime.setWhiteList(
            arrayOf(
                "mcloud-uat.example",
                "ext.expcloud.example",
                "3cloud.example",
                "3cloud-uat.example",
                "app.example",
                "w3m.example"
            )
        )


        // 设置Step：设置错误回调
        WmRuntime.onError { err -> WmLog.d(TAG, err.toString()) }

        // A separate AppCustomLogger instance is also registered as the IPhxLog module in
        // initPhoenix.
        WmRuntime.setLogger(AppCustomLogger())
    }

    /**
     * 设置App启动后安全组件初始化
     *
     * 注意：初始化成功之后，调用 resetUser 设置用户
     */
    private fun initSecurityFoundation() {
        val option = WmSecurityFoundationOption()

        // step 1: 使用application context
        option.context = context

        // step 2: 确定当前环境
        if (PxMetaData.isProRunning()) {
            option.isProEnvironment = true
        } else {
            option.isProEnvironment = false
        }

        // The user is reset only when this callback succeeds. On failure the error is just logged
        // and no user is set.
        WmRuntime.initSecurityFoundation(option, object : IWmCallBack<Boolean> {
            override fun onSuccess(value: Boolean?) {
                Log.d(TAG, "onSuccess: security foundation mdm init success")

                // 用户名为空时使用 guest
                val userName = WmCore.getUserName()
                // A null or empty name becomes "guest", while a name such as "alice" is passed
                // through unchanged.
                WmRuntime.resetUser(if (TextUtils.isEmpty(userName)) "guest" else userName)
            }

            override fun onFailure(error: WmError) {
                Log.e(TAG, "onFailure: security foundation mdm init fail")
            }
        })
    }

    /**
     * 设置WebView中js-sdk发起的请求拦截后处理
     */
    private fun initBridge() {
        // step 1 传入wm请求拦截 文件下载的白名单

        WmBridge.setFetchHostnameList(
            arrayOf(
                "ext.expcloud.example",
                "mcloud-uat.example",
                "3cloud.example",
                "3cloud-uat.example",
                "app.example",
                "w3m.example"
            )
        )

        // This is the default hostname for fetches from the bridge, used alongside the list set
        // above.
        WmBridge.setFetchDefaultHostname("w3m-beta.example")

        // step 2: 向 bridgeManager 中添加factory 扩展api
        WmBridge.registerBridgeFactory(
            "app.bridgeext",
            object : IWmBridgeFactory {
                override fun addApis(
                    bridgeManager: WmBridgeManager,
                    apiContainer: WmApiContainer
                ) {
                    // One AppExtJSBridge instance serves all nineteen API names added below, so it
                    // handles every one of these calls for that manager.
                    val jsApiImpl = AppExtJSBridge(bridgeManager)
                    apiContainer.addApi("getCsrfToken", jsApiImpl)
                    apiContainer.addApi("getUserAgent", jsApiImpl)
                    apiContainer.addApi("getStatusBarHeight", jsApiImpl)
                    apiContainer.addApi("getBottomBarHeight", jsApiImpl)
                    apiContainer.addApi("getHmchangeLang", jsApiImpl)
                    apiContainer.addApi("getHmchangeStyle", jsApiImpl)
                    apiContainer.addApi("startPage", jsApiImpl)
                    apiContainer.addApi("clickReport", jsApiImpl)
                    apiContainer.addApi("messageSitioWebFn", jsApiImpl)
                    apiContainer.addApi("back", jsApiImpl)
                    apiContainer.addApi("startApplyPermissionPage", jsApiImpl)
                    apiContainer.addApi("messageSaveImage", jsApiImpl)
                    apiContainer.addApi("addEventListener", jsApiImpl)
                    apiContainer.addApi("getMobileVolume", jsApiImpl)
                    apiContainer.addApi("tellMobileVolume", jsApiImpl)
                    apiContainer.addApi("imageToBase64", jsApiImpl)
                    apiContainer.addApi("messageWechatFn", jsApiImpl)
                    apiContainer.addApi("getCsrfTokenRefresh", jsApiImpl)
                    apiContainer.addApi("getHMNativeNetwork", jsApiImpl)


                }

                override fun interceptRequest(
                    webProxy: IWmInnerProxy,
                    request: WebResourceRequest
                ): WebResourceResponse? {
                    // Every request gets null back, so this factory never supplies a response of
                    // its own.
                    return null
                }
            })
    }


    /**
     * 日志组件初始化
     */
    private fun initLogger() {
        // 初始化HH日志打印工具
        HHLogger.initialize(context)
        // Debug builds get level 3 and release builds get level 4.
        if (CommonUtils.isApkInDebug(context)) {
            // Debug模式
            HHLogger.setLogLevel(3)
        } else {
            // release模式，只打印info以上的级别
            HHLogger.setLogLevel(4)
        }
        // Console output stays on in both debug and release builds.
        HHLogger.setLogConsole(true)
    }

    /**
     * 初始化底座
     */
    private fun initPhoenix() {
        // 初始化 Phoenix
        PhX.init(context, "0000000000000000000000000000")
        //初始化网络请求
        PhX.networkV5().init(object : Callback<Boolean?> {
            // Network setup reports through this callback. Both outcomes are only logged, and
            // neither one stops the steps that follow.
            override fun onSuccess(aBoolean: Boolean?) {
                WmLog.i("WmEngineUtil", "network init success")
            }

            override fun onFailure(errorCode: Int, errorMessage: String) {
                WmLog.e(
                    "WmEngineUtil",
                    "network init failed, errorCode = " + errorCode + ", errorMessage = " + errorMessage
                )
            }
        })

        //初始化Edm平台
        val instance = PhxEdm.getInstance()
        instance.init("YOUR_EDM_APP_ID")
        // The EDM base URL follows the same production check: production hosts get the edm3 URL
        // and every other run gets the beta URL.
        if (PxMetaData.isProRunning()) {
            // 生产baseUrl
            instance.setEdmBaseUrl("https://edm3.example/edm")
        } else {
            // 测试baseUrl
            instance.setEdmBaseUrl("https://edm3-beta.example/edm")
        }
        // AppCustomLogger is registered as the IPhxLog implementation, so modules that look it up
        // through PhxModuleLoader get this logger.
        PhxModuleLoader.getInstance()
            .registerModule(IPhxLog::class.java, AppCustomLogger())
    }

    /**
     * Package 初始化
     */
    private fun initPackage() {
        // 设置 App 别名
        WmPackage.setAppAliasName("YOUR_APP_ALIAS_NAME")

        // 初始化Package包管理组件（与App自身的版本更新无关）
        WmPackage.init()

        // 版本校验规则：所有 Package 版本均通过
        WmPackage.setWmAppVersionVerificationRule { true }
    }

    /**
     * 初始化 WeCode 相关组件
     */
    private fun initWeCode() {
        // WeCode Runtime SDK 初始化
        WmRuntimeSdk.init(this.context)

        // WeCode Runtime 初始化
        initRuntime()

        // 设置App启动后安全组件初始化
        initSecurityFoundation()

        // 设置WebView js-sdk拦截后处理
        initBridge()

        // Package 初始化
        initPackage()

        // WeCode Bridge Ext 初始化
        WmBridgeExt.init()
    }

    companion object {
        /**
         * This tag is used by initRuntime's error callback and by the security-foundation
         * callbacks.
         */
        const val TAG = "WmEngineUtil"
    }
}

/*
 * Adapts the IVpnApiService interface onto the SDKContext singleton and several static holders.
 * init rejects a null option, sets the static test-environment flag from the gateway, then runs
 * initMDM: it applies default log settings, loads the native libraries, copies the option into an
 * SDKContextOption and calls SDKContext.init. Only when that returns 0 and the static flag on
 * IDeskSDKContextOption is set does initSVN configure iDeskWebApp. State is shared through
 * statics: bIsTestEnv and bIsSetSSO behind static getters, callbacks in OverallTools and
 * IDeskCallbacks, and ClientConfig paths and flags that several methods write. Calling setLogParam
 * before init keeps its path, because it clears the default-log flag.
 */
package com.huawei.byod.sdk.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.SDKContextOption;
import com.huawei.anyoffice.sdk.keyspace.KeySpace;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.ui.SDKStrings;
import com.huawei.byod.sdk.IDeskSDKContextOption;
import com.huawei.byod.sdk.webview.iDeskWebApp;
import com.huawei.byod.sdk.webview.iDeskWebView;
import com.huawei.byod.util.ClientConfig;
import com.huawei.byod.util.IdeskSDKLog;
import com.huawei.byod.util.OverallTools;
import com.huawei.byod.util.PreferenceUtil;
import com.huawei.idesk.sdk.server.IAPPLanguageChangedCallback;
import com.huawei.idesk.sdk.server.IDeskNetChangeCallback;
import com.huawei.idesk.sdk.server.IVpnApiService;
import com.huawei.idesk.sdk.server.IVpnCallBack;
import com.huawei.idesk.sdk.webview.IDeskCookie;

import java.util.List;

/**
 * 
 * 提供给第三方业务的API入口
 * 
 */
public class VpnApiService implements IVpnApiService {

    /**
     * 日志标签
     */
    String LOG_TAG = "VpnApiService";

    /**
     * 结果
     */
    private int nRet;

    private boolean isRoot;

    /**
     * 登录状态
     */
    private boolean bLoginFinish = false;

    /**
     * Static so that the static isTestEnvironment() can read it. It is written during init from
     * the gateway and by initWithoutLogin from its sdkKey.
     */
    private static boolean bIsTestEnv = false;

    /**
     * 应用程序上下文
     */
    private Context context;

    private static boolean isFinish;

    /**
     * Holds the boolean result of SDKContext.init from the most recent initWithoutLogin call.
     */
    private static boolean isLibsLoaded;

    /**
     * 网络拷贝cookie数组
     */
    private List<IDeskCookie> iDeskCookies;

    /**
     * Loads the stored SSO flag from the "system_preference" store into the static bIsSetSSO, so
     * each new instance overwrites the value seen by every hasSetSSO() caller. A null preference
     * leaves the previous value in place.
     */
    public VpnApiService(Context context) {
        this.context = context;

        PreferenceUtil.Preference preference = null;
        preference = PreferenceUtil.getInstance(this.context,
                "system_preference");

        if (preference != null) {
            bIsSetSSO = preference.getBoolean(
                    "bIsSetSSO", false);
        }
    }

    /**
     * Returns a fixed value without reading any state, as do the next three getters.
     */
    @Override
    public String getAccountName()
    {
        return "";
    }

    @Override
    public String getIpAddress()
    {
        return "";
    }

    @Override
    public int getNetStats()
    {
        return 0;
    }

    @Override
    public List<IDeskCookie> getiDeskCookies()
    {
        return null;
    }

    /**
     * 
     * 初始化函数，初始化MDM，华为IT环境下再初始化SVN相关功能
     * 
     * @param option
     *            初始化参数
     * @return 0成功,非0则失败
     */
    @Override
    public int init(IDeskSDKContextOption option) {

        // A null option returns -1 before any static state is touched.
        if (option == null) {
            return -1;
        }

        // Runs first, so isTestEnvironment() follows this gateway even if initMDM then fails.
        setTestEnvironment(option.getGateWay());

        int bRet = initMDM(option);

        // The SVN-side setup needs both a 0 result from MDM init and the static flag. It returns
        // nothing, so it never changes the code that init returns.
        if ((bRet == 0) && IDeskSDKContextOption.isHuaweiIT) {
            initSVN(option);
        }

        return bRet;
    }

    /**
     * Acts only while ClientConfig.isUseDefaultLogParam is true. For example, package
     * com.example.app gives /mnt/sdcard/mdmsdk/log/com.example.app/ at level 4. setLogParam then
     * clears the flag, so later calls skip this until something sets the flag again.
     */
    private void setDefaultLogParams(Context context) {
        if (null == context) {
            return;
        }

        if (ClientConfig.isUseDefaultLogParam) {
            String path = "/mnt/sdcard/mdmsdk/log/" + context.getPackageName() + "/";

            setLogParam(path, 4);
            ClientConfig.FILELOGPATH = path;
        }
    }

    /**
     * Loads the three native libraries in this order, ahead of the SDKContext.init call in
     * initMDM.
     */
    private void loadLibs() {

        try {
            System.loadLibrary("svnapi");
            System.loadLibrary("anyofficesdk");
            System.loadLibrary("jniapi");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setTestEnvironment(String svnGateWay) {
        bIsTestEnv = isTestGateWay(svnGateWay);
    }

    /**
     * 初始化mdm
     * 
     * @param option
     *            初始化参数
     * @return 0成功,-1失败
     */
    @Override
    public int initMDM(IDeskSDKContextOption option) {

        // The option must be non-null here. Calling initMDM directly with null throws
        // NullPointerException, because only init checks for it.
        setDefaultLogParams(option.getContext());

        print("initMDM");
        IdeskSDKLog.d(LOG_TAG, "initMDM");

        loadLibs();

        // 此处设置SDK的文件包名
        ClientConfig.FOLDPACKAGE = option.getWorkPath();

        IdeskSDKLog.d("username   :  " + option.getUserName());

        SDKContextOption sdkContextOption = new SDKContextOption();

        sdkContextOption.setContext(option.getContext());
        sdkContextOption.setUserName(option.getUserName());
        sdkContextOption.setWorkPath(option.getWorkPath());
        sdkContextOption.setUseAppVPN(option.isDisableWebviewProxy());
        sdkContextOption.setHuaweiIT(IDeskSDKContextOption.isHuaweiIT);
        sdkContextOption.setTunnelSwitch(option.isCreateTunnel());
        sdkContextOption.setSandboxPath(option.getSanboxPath());
        sdkContextOption.setProdection(option.isProduction());
        sdkContextOption.setDeviceId(option.getDeviceId());
        sdkContextOption.setEnableScreenShotLog(option.isEnableScreenShotLog());
        // The log option is copied only when present; otherwise SDKContextOption keeps its own
        // setting.
        if (null != option.getSdkLogOption()) {
            sdkContextOption.setLogOption(option.getSdkLogOption());
        }
        boolean bRet = SDKContext.getInstance().init(sdkContextOption);
        IdeskSDKLog.d("bRet  :  " + bRet);

        // Maps the SDK's boolean result onto the 0 / -1 codes the interface uses.
        if (bRet) {
            return 0;
        }
        return -1;
    }

    /**
     * The webview check runs before the white/black list set-up, and both depend on the same
     * option.
     */
    private void initSVN(IDeskSDKContextOption option) {
        initWebviewRecords(option);
        iniWhiteBlackList(option.getGateWay());
    }

    /**
     * Only validates the context, logging an error and returning when it is null.
     */
    private void initWebviewRecords(IDeskSDKContextOption option) {

        final Context context = option.getContext();
        if (null == context) {
            IdeskSDKLog.e("context is null,initWebviewRecords fail!");
            return;
        }
    }

    /*实现初始化SVN接口*/
    @Override
    public int initLoginSVN(String userName, String password, String sdkKey) {
        // Defaults bIsTestHW to true and the package path to null, then delegates to the
        // five-argument overload.
        return initLoginSVN(userName, password, sdkKey, true, null);
    }

    @Override
    public int initLoginSVN(String userName, String password, String sdkKey,
            boolean bIsTestHW) {
        return initLoginSVN(userName, password, sdkKey, bIsTestHW, null);
    }

    @Override
    public int initLoginSVN(String userName, String password, String sdkKey,
            boolean bIsTestHW, String strPkgPath) {
        // Nothing in this class assigns nRet, so this returns the field's Java default of 0.
        return nRet;
    }

    @Override
    public int initWithoutLogin(String userName, String password,
            String sdkKey, String strPkgPath) {
        // Defaults bIsTestHW to true.
        return initWithoutLogin(userName, password, sdkKey, strPkgPath, true);
    }

    @Override
    public int initWithoutLogin(String userName, String password,
            String sdkKey, String strPkgPath, boolean bIsTestHW) {

        // 此处设置SDK的文件包名
        ClientConfig.FOLDPACKAGE = strPkgPath;

        // Calls SDKContext directly instead of going through setLogParam. isUseDefaultLogParam
        // therefore stays true and IdeskSDKLog's level is left unchanged. The package name comes
        // from the context given to the constructor.
        if (ClientConfig.isUseDefaultLogParam) {
            SDKContext.getInstance().setLogParam("/mnt/sdcard/mdmsdk/log/" + context.getPackageName()
                    + "/", 4);
            ClientConfig.FILELOGPATH = "/mnt/sdcard/mdmsdk/log/" + context.getPackageName() + "/";
        }

        IdeskSDKLog.d("initialization  start");

        // sdkKey is compared, ignoring case, with the same four addresses as isTestGateWay, and
        // any other value clears the flag. A null sdkKey throws NullPointerException at this
        // point.
        if (sdkKey.equalsIgnoreCase("203.0.113.1")
                || sdkKey.equalsIgnoreCase("172.19.96.161")
                || sdkKey.equalsIgnoreCase("203.0.113.2")
                || sdkKey.equalsIgnoreCase("203.0.113.3")) {
            bIsTestEnv = true;
        } else {
            bIsTestEnv = false;
        }

        IdeskSDKLog.d("username   :  " + userName);

        boolean bRet = false;
        if (null != userName) {
            bRet = SDKContext.getInstance().init(context, userName, strPkgPath);
        } else {
            bRet = SDKContext.getInstance().init(context, null, strPkgPath);
        }

        IdeskSDKLog.d("bRet  :  " + bRet);

        isLibsLoaded = bRet;

        if (bRet) {
            // bIsTestHW only appears in this log line.
            IdeskSDKLog.d("doAppAuthen  :  " + bIsTestHW);
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public void setNetWorkChangeCallback(IDeskNetChangeCallback netChangCallback)
    {
        // Stored in a static field, so the most recent callback from any instance replaces earlier
        // ones.
        OverallTools.netChangCallback = netChangCallback;
    }

    /**
     * 设置日志文件
     * 
     * @param logPath
     *            日志文件路径
     * @param logLevel
     *            日志级别
     */
    @Override
    public void setLogParam(String logPath, int logLevel) {
        // Clearing isUseDefaultLogParam makes later init calls keep this path instead of the
        // default one, and also syncs IdeskSDKLog's level.
        SDKContext.getInstance().setLogParam(logPath, logLevel);
        ClientConfig.FILELOGPATH = logPath;
        ClientConfig.isUseDefaultLogParam = false;
        IdeskSDKLog.setLogLevel(logLevel);
    }

    @Override
    public void setCallBack(IVpnCallBack callback)
    {

    }

    /**
     * 通知SDK网络已连接
     */
    @Override
    public void setNetWorkConnected()
    {
        // Tells the SDK that the network is connected; this class keeps no connection state of its
        // own.
        SDKContext.getInstance().netWorkConnetcted();
    }

    /**
     * SVN登录
     * @param context
     *            应用程序上下文
     * @param loginParam
     *            登录参数
     * @return 始终返回0
     */
    @Override
    public int loginSVN(Context context, IDeskLoginParam loginParam)
    {
        return 0;
    }

    /**
     * SVN注销
     * @return 始终返回true
     */
    @Override
    public boolean svnLogout()
    {
        return true;
    }

    /**
     * 判断是否已设置SSO
     * @return true 已设置    false 未设置
     */
    private static boolean bIsSetSSO = false;
    /**
     * Returns the value loaded by the most recent constructor call, or false if no instance has
     * found a stored value.
     */
    public static boolean hasSetSSO() {
        return bIsSetSSO;
    }

    /**
     * 判断当前是否为测试环境
     * @return true 为测试环境   false 为生产环境
     */
    public static boolean isTestEnvironment() {
        return bIsTestEnv;
    }

    @Override
    public boolean iDesk_init_resetUser(String useName) {
        // A null or empty name returns false without calling SDKContext.
        if (null == useName || useName.length() <= 0) {
            Log.d("useName", "useName为null");
            return false;
        }

        IdeskSDKLog.d("resetUser  useName :  " + useName);

        return SDKContext.getInstance().resetUser(useName);
    }

    @Override
    public String iDesk_shareStorage_GetGroupItem(String groupName, String keyName)
    {
        // Reads straight from KeySpace shared storage, with no caching in this class.
        return KeySpace.getGroupItem(groupName, keyName);
    }

    @Override
    public boolean iDesk_shareStorage_SetGroupItem(String groupName, String keyName, String value)
    {
        return KeySpace.setGroupItem(groupName, keyName, value);
    }

    /**
     * 设置语言 支持en，zh，zht，其他值按简体中文处理
     * 
     * @param languageType
     */
    @Override
    public void setLanguageType(String languageType) {
        // Matching is exact and case-sensitive, so "EN" or null falls through to simplified
        // Chinese.
        if ("en".equals(languageType)) {
            SDKContext.getInstance().setLanguageType(
                    SDKStrings.LanguageType.LANGUAGE_TYPE_EN);
        } else if ("zh".equals(languageType)) {
            SDKContext.getInstance().setLanguageType(
                    SDKStrings.LanguageType.LANGUAGE_TYPE_ZH_HANS);
        } else if ("zht".equals(languageType)) {
            SDKContext.getInstance().setLanguageType(
                    SDKStrings.LanguageType.LANGUAGE_TYPE_ZH_HANT);
        } else {
            // 默认简体中文
            SDKContext.getInstance().setLanguageType(
                    SDKStrings.LanguageType.LANGUAGE_TYPE_ZH_HANS);
        }
    }

    /**
     * Logs, at debug level under logTag, the process id and every frame of the current thread's
     * stack. The frames include getStackTrace and print themselves.
     */
    private void print(String logTag) {
        int pid = android.os.Process.myPid();
        StringBuffer build = new StringBuffer();
        build.append("ProcessID=" + pid + "\n");
        build.append("method=" + logTag + "\n");
        build.append("StackTrace:");

        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        for (int i = 0; i < ste.length; i++) {
            build.append(ste[i].toString());
            build.append("\n");
        }
        IdeskSDKLog.d(logTag, build.toString());
    }

    /**
     * 设置APP语言改变的监听
     */
    @Override
    public void setAPPLanguageChangedCallback(IAPPLanguageChangedCallback callback)
    {
        // Kept in a static field, so it is shared by all instances and replaced by each new call.
        IDeskCallbacks.appLanguageChangedCallback = callback;
    }

    /**
     * 判断是否属于测试地址
     * @param ip
     * @return true 是    false 不是
     */
    private boolean isTestGateWay(String ip) {
        // Null or empty input returns false; any other value must match one of four fixed
        // addresses, ignoring case.
        if (TextUtils.isEmpty(ip)) {
            return false;
        }

        if (ip.equalsIgnoreCase("203.0.113.1")
                || ip.equalsIgnoreCase("172.19.96.161")
                || ip.equalsIgnoreCase("203.0.113.2")
                || ip.equalsIgnoreCase("203.0.113.3")) {
            return true;
        }

        return false;
    }

    /**
     * 获取VPN状态
     * @return
     */
    private int getSVNNetStatus() {
        return 0;
    }

    @Override
    public void setLogLevel(Context context, int logLevel) {
        // Both setLogLevel overloads end up in switchLogOnOff, which ignores the context.
        switchLogOnOff(context, logLevel);
    }

    private void switchLogOnOff(Context context, int logLevel) {

        // Keeps the native SDK and IdeskSDKLog at the same level.
        SDKContext.getInstance().setLogLevel(logLevel);
        IdeskSDKLog.setLogLevel(logLevel);
    }

    @Override
    public void setLogLevel(int logLevel)
    {
        switchLogOnOff(null, logLevel);
    }

    private void iniWhiteBlackList(String gateWay) {

        // A test gateway selects the "test_svn" configuration; every other value passes null.
        if (isTestGateWay(gateWay)) { //测试地址
            iDeskWebApp.getInstance().init("test_svn");
        } else { //生产环境
            iDeskWebApp.getInstance().init(null);
        }
    }

    /**
     * 申请WebView资源
     */
    private void initWebview(IDeskSDKContextOption option) {

        // The option must be non-null; only a null context is handled, by logging and returning.
        final Context context = option.getContext();
        if (null == context) {
            IdeskSDKLog.e("context is null,initWebview fail!");
            return;
        }

        // Posting to the main looper creates the WebView on the UI thread, which Android requires,
        // whichever thread calls this method.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 这里需要显示初始化一个webview
                new iDeskWebView(context);
            }
        });

    }

    @Override
    public int writeModuleLog(String moduleTag, String moduleLog)
    {
        // Passes the SDK's return code through unchanged.
        return SDKContext.getInstance().writeModuleLog(moduleTag, moduleLog);
    }

}

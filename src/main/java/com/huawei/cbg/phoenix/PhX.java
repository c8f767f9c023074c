package com.huawei.cbg.phoenix;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.domain.PhxDomain;
import com.huawei.cbg.phoenix.environment.PhxEnvironment;
import com.huawei.cbg.phoenix.environment.PhxUserContext;
import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;
import com.huawei.cbg.phoenix.log.PhxConsoleLog;
import com.huawei.cbg.phoenix.modules.IPhxAccount;
import com.huawei.cbg.phoenix.modules.IPhxEnvironment;
import com.huawei.cbg.phoenix.modules.IPhxEventBus;
import com.huawei.cbg.phoenix.modules.IPhxFileTransfer;
import com.huawei.cbg.phoenix.modules.IPhxLog;
import com.huawei.cbg.phoenix.modules.IPhxModule;
import com.huawei.cbg.phoenix.modules.IPhxNetwork;
import com.huawei.cbg.phoenix.modules.IPhxNetworkV5;
import com.huawei.cbg.phoenix.modules.IPhxTrack;
import com.huawei.cbg.phoenix.permissions.IPhxPermissions;
import com.huawei.cbg.phoenix.util.PhxModuleLoader;

/**
 * Entry point of the Phoenix framework: {@link #init(Context, String)} once at start, then each
 * module through its accessor or {@link #module(Class)}. A module the app registers wins; the
 * others are the framework's own, built on first use.
 */
public final class PhX {
    private static final IPhxLog CONSOLE_LOG = new PhxConsoleLog(Log.VERBOSE);

    private static final Gson GSON = new Gson();

    private static final PhxEnvironment ENVIRONMENT = new PhxEnvironment();

    private static final PhxUserContext USER_CONTEXT = new PhxUserContext();

    private static final PhxDomain DOMAIN = new PhxDomain();

    private static volatile Context applicationContext;

    private static volatile String appId;

    static {
        PhxModuleLoader loader = PhxModuleLoader.getInstance();
        loader.setDefault(IPhxEventBus.class.getName(), "com.huawei.cbg.phoenix.eventbus.PhxEventBus");
        loader.setDefault(IPhxNetwork.class.getName(), "com.huawei.cbg.phoenix.network.PhxNetwork");
        loader.setDefault(IPhxNetworkV5.class.getName(), "com.huawei.cbg.phoenix.network.PhxNetworkV5");
        loader.setDefault(IPhxAccount.class.getName(), "com.huawei.cbg.phoenix.login.mag.PhxSSOAccount");
        loader.setDefault(IPxHttpsCookieProcess.class.getName(), "com.huawei.cbg.phoenix.login.mag.PxHttpsCookieProcess");
        loader.setDefault(IPhxFileTransfer.class.getName(), "com.huawei.cbg.phoenix.edm3.PhxFileTransferWithEdm3");
        loader.setDefault(IPhxPermissions.class.getName(), "com.huawei.cbg.phoenix.permissions.PhxPermissions");
        loader.setDefault("com.huawei.cbg.phoenix.login.logic.IPhxLoginLogic", "com.huawei.cbg.phoenix.login.logic.PhxLoginLogic");
        loader.setDefault("com.huawei.cbg.phoenix.location.ILocaiton", "com.huawei.cbg.phoenix.location.PhxLocation");
        loader.setDefault("com.huawei.cbg.phoenix.phoenixfilepicker.interfaces.IPhxFilePicker", "com.huawei.cbg.phoenix.phoenixfilepicker.PhxFilePicker");
        loader.setDefault("com.huawei.cbg.phoenix.push.IPhxHuaweiPush", "com.huawei.cbg.phoenix.push.PhxHuaweiPush");
    }

    private PhX() {
    }

    /**
     * Starts the framework with the application's context and its app id; a later call replaces
     * both.
     */
    public static synchronized void init(Context context, String id) {
        Context appContext = context.getApplicationContext();
        applicationContext = appContext != null ? appContext : context;
        appId = id;
        PhxModuleLoader.getInstance().setContext(applicationContext);
    }

    /**
     * Turns debug mode, as {@code environment().isDebug()} tells it, on or off.
     */
    public static void openDebugMode(boolean isDebug) {
        ENVIRONMENT.setDebug(isDebug);
    }

    public static <T extends IPhxModule> void registerModule(Class<T> module, T instance) {
        PhxModuleLoader.getInstance().registerModule(module, instance);
    }

    /**
     * The module for an interface: the registered one, else the framework's own; null if there is
     * none.
     */
    public static <T extends IPhxModule> T module(Class<T> module) {
        return PhxModuleLoader.getInstance().getModule(module);
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getAppId() {
        return appId;
    }

    /**
     * The registered logger, else logcat.
     */
    public static IPhxLog log() {
        IPhxLog log = PhxModuleLoader.getInstance().peekModule(IPhxLog.class);
        return log != null ? log : CONSOLE_LOG;
    }

    public static IPhxEventBus events() {
        return module(IPhxEventBus.class);
    }

    public static IPhxNetwork network() {
        return module(IPhxNetwork.class);
    }

    public static IPhxNetworkV5 networkV5() {
        return module(IPhxNetworkV5.class);
    }

    public static IPhxAccount account() {
        return module(IPhxAccount.class);
    }

    public static IPhxFileTransfer fileTransfer() {
        return module(IPhxFileTransfer.class);
    }

    public static IPhxPermissions permissions() {
        return module(IPhxPermissions.class);
    }

    public static IPxHttpsCookieProcess httpsCookieProcess() {
        return module(IPxHttpsCookieProcess.class);
    }

    /**
     * The registered environment, else debug mode from {@link #openDebugMode(boolean)} and the
     * back end from the manifest.
     */
    public static IPhxEnvironment environment() {
        IPhxEnvironment environment = PhxModuleLoader.getInstance().peekModule(IPhxEnvironment.class);
        return environment != null ? environment : ENVIRONMENT;
    }

    /**
     * The registered tracker; null if there is none.
     */
    public static IPhxTrack tracker() {
        return PhxModuleLoader.getInstance().peekModule(IPhxTrack.class);
    }

    public static Gson gson() {
        return GSON;
    }

    public static PhxUserContext getUserContext() {
        return USER_CONTEXT;
    }

    public static PhxDomain domain() {
        return DOMAIN;
    }
}

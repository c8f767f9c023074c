package com.huawei.anyoffice.sdk;

import android.app.Application;
import android.content.Context;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.mdm.SDKMdm;
import com.huawei.anyoffice.sdk.policy.Policy;
import com.huawei.anyoffice.sdk.sandbox.EncryptTool;
import com.huawei.anyoffice.sdk.sandbox.FileSecurity;
import com.huawei.anyoffice.sdk.ui.SDKStrings;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The security SDK's state: its init option, the signed-in user, the sandbox and the log file.
 * Init fails when the sandbox library is missing, since no protected file could be read.
 */
public class SDKContext {
    private static final String TAG = "SDKContext";
    private static final String VERSION = "1.0.0";
    private static final SDKContext INSTANCE = new SDKContext();

    private SDKContextOption option = new SDKContextOption();
    private Context appContext;
    private volatile boolean initSuccess;
    private SDKStrings.LanguageType languageType = SDKStrings.LanguageType.LANGUAGE_TYPE_ZH_HANS;
    private String logPath;
    private int logLevel = 4;

    private SDKContext() {
    }

    public static SDKContext getInstance() {
        return INSTANCE;
    }

    /**
     * The signed-in user, or "" before init or sign-in.
     */
    public static String getUserName() {
        String name = INSTANCE.option.getUserName();
        return name == null ? "" : name;
    }

    /**
     * Sets the SDK up for the user: the sandbox under the work path, the user's saved policy, the
     * screenshot log and the device check.
     *
     * @return whether the SDK can be used
     */
    public synchronized boolean init(SDKContextOption contextOption) {
        if (contextOption == null || contextOption.getContext() == null) {
            Log.e(TAG, "init: no context");
            return false;
        }
        Context context = contextOption.getContext();
        String sandbox = contextOption.getSandboxPath();
        if (TextUtils.isEmpty(sandbox)) {
            String work = contextOption.getWorkPath();
            sandbox = (TextUtils.isEmpty(work) ? context.getFilesDir().getAbsolutePath() : work)
                    + File.separator + "sandbox";
        }
        try {
            new File(sandbox).mkdirs();
            FileSecurity.initEnv(sandbox);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "init: sandbox library not loaded");
            initSuccess = false;
            return false;
        }
        option = contextOption;
        if (TextUtils.isEmpty(option.getSandboxPath())) {
            option.setSandboxPath(sandbox);
        }
        if (appContext == null && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext())
                    .registerActivityLifecycleCallbacks(AppActivityManager.getInstance());
        }
        appContext = context.getApplicationContext();
        initSuccess = true;
        Policy.getInstance().loadPolicyAndSet(context, option.getUserName());
        if (option.isEnableScreenShotLog()) {
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, SDKMdm.CONTENT_OBSERVER);
        }
        try {
            SDKMdm.check();
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "init: MDM library not loaded, device not checked");
        }
        return true;
    }

    /**
     * Init from a context, user and work path.
     */
    public boolean init(Context context, String userName, String workPath) {
        SDKContextOption contextOption = new SDKContextOption();
        contextOption.setContext(context);
        contextOption.setUserName(userName);
        contextOption.setWorkPath(workPath);
        return init(contextOption);
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public SDKContextOption getOption() {
        return option;
    }

    public Context getAppContext() {
        return appContext;
    }

    public Context getContext() {
        return option.getContext() != null ? option.getContext() : appContext;
    }

    public String getVersion() {
        return VERSION;
    }

    /**
     * The sandbox key, encrypted and Base64 encoded, for a reader app that opens sandbox files.
     */
    public String getEncrytCiper() {
        return EncryptTool.encryptAndEncode(EncryptTool.getEncText(EncryptTool.getSteadyKey()));
    }

    public String getTrueSandBoxPath() {
        return option.getSandboxPath();
    }

    /**
     * Switches to another user and applies that user's saved policy.
     */
    public boolean resetUser(String userName) {
        if (!initSuccess || TextUtils.isEmpty(userName)) {
            return false;
        }
        option.setUserName(userName);
        Policy.getInstance().loadPolicyAndSet(getContext(), userName);
        return true;
    }

    /**
     * Called when the network is back: fetches the user's policy again, off the caller's thread.
     */
    public void netWorkConnetcted() {
        final Context context = getContext();
        final String userName = getUserName();
        if (!initSuccess || TextUtils.isEmpty(userName)) {
            return;
        }
        new Thread(() -> Policy.getInstance().updatePolicy(context, userName)).start();
    }

    public SDKStrings.LanguageType getLanguageType() {
        return languageType;
    }

    public void setLanguageType(SDKStrings.LanguageType type) {
        languageType = type;
        SDKStrings.switchLanguage(type);
    }

    /**
     * Logs go to {@code path}/anyoffice.log from now on, lines of priority level and above.
     */
    public synchronized void setLogParam(String path, int level) {
        logPath = path;
        logLevel = level;
        if (path != null) {
            new File(path).mkdirs();
        }
    }

    public synchronized void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * Appends a line of a host module's log to {@code <log path>/module.log}.
     *
     * @return 0 when written, -1 when no log path is set or the write fails
     */
    public synchronized int writeModuleLog(String moduleTag, String moduleLog) {
        return append("module.log", "[" + moduleTag + "] " + moduleLog) ? 0 : -1;
    }

    /**
     * Writes an SDK log line to the log file when its priority reaches the log level.
     */
    public synchronized void writeLog(int priority, String tag, String msg) {
        if (priority >= logLevel) {
            append("anyoffice.log", tag + ": " + msg);
        }
    }

    private boolean append(String fileName, String line) {
        if (logPath == null) {
            return false;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date());
        try (FileWriter writer = new FileWriter(new File(logPath, fileName), true)) {
            writer.write(time + " " + line + "\n");
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

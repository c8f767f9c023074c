/*
 * Static entry point for app logging: each level method drops messages below the shared threshold,
 * mirrors them to Android's logcat when console output is on, then hands them to the HHXLogRunning
 * singleton for the native file writer and any registered callbacks. The static fields logLevel,
 * logConsole and module are shared by every call. The level methods tag output with the current
 * module, while log() takes a module per call. initialize or intializeWithConfig passes a
 * directory config to the native side, and closeModule ends one module's output.
 */
package com.huawei.hh.hhxlog;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

public class HHLogger {

    /**
     * These values equal Android's Log.VERBOSE through Log.ERROR, so either set can be passed to
     * setLogLevel or log().
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    private static final String MODULE_DFT = "App";
    private static boolean logConsole = false;
    /**
     * With the default ERROR threshold, only e() and log() with level 6 or higher pass, and d, i,
     * v and w are dropped until setLogLevel lowers it.
     */
    private static int logLevel = Log.ERROR;
    /**
     * Module name used by the level methods; log() ignores it and uses its own moduleName.
     */
    private static String module = MODULE_DFT;

    public static void d(@NonNull String tag, @Nullable String msg) {
        // Gate example: with logLevel 4 (INFO), 4 > 3 returns here, while w() checks 4 > 5, which
        // is false, and goes on.
        if (logLevel > Log.DEBUG) {
            return;
        }
        if (logConsole) {
            // A null msg becomes "" for logcat only; write still receives null, and its format
            // prints it as "null".
            Log.d(tag, msg != null ? msg : "");
        }
        // The file and callback path runs whether or not console output is on.
        HHXLogRunning.getInstance().write(module, tag, Log.DEBUG, msg, null);
    }

    public static void e(@NonNull String tag, @Nullable String msg) {
        if (logLevel > Log.ERROR) {
            return;
        }
        if (logConsole) {
            Log.e(tag, msg != null ? msg : "");
        }
        HHXLogRunning.getInstance().write(module, tag, Log.ERROR, msg, null);
    }

    public static void i(@NonNull String tag, @Nullable String msg) {
        if (logLevel > Log.INFO) {
            return;
        }
        if (logConsole) {
            Log.i(tag, msg != null ? msg : "");
        }
        HHXLogRunning.getInstance().write(module, tag, Log.INFO, msg, null);
    }

    public static void v(@NonNull String tag, @Nullable String msg) {
        if (logLevel > Log.VERBOSE) {
            return;
        }
        if (logConsole) {
            Log.v(tag, msg != null ? msg : "");
        }
        HHXLogRunning.getInstance().write(module, tag, Log.VERBOSE, msg, null);
    }

    public static void w(@NonNull String tag, @Nullable String msg) {
        if (logLevel > Log.WARN) {
            return;
        }
        if (logConsole) {
            Log.w(tag, msg != null ? msg : "");
        }
        HHXLogRunning.getInstance().write(module, tag, Log.WARN, msg, null);
    }

    public static void d(@NonNull String tag, @Nullable String msg, @Nullable Throwable tr) {
        if (logLevel > Log.DEBUG) {
            return;
        }
        if (logConsole) {
            // These throwable overloads match the plain ones, but tr reaches both logcat and
            // write, which appends its stack trace.
            Log.d(tag, msg != null ? msg : "", tr);
        }
        HHXLogRunning.getInstance().write(module, tag, Log.DEBUG, msg, tr);
    }

    public static void e(@NonNull String tag, @Nullable String msg, @Nullable Throwable tr) {
        if (logLevel > Log.ERROR) {
            return;
        }
        if (logConsole) {
            Log.e(tag, msg != null ? msg : "", tr);
        }
        HHXLogRunning.getInstance().write(module, tag, Log.ERROR, msg, tr);
    }

    public static void i(@NonNull String tag, @Nullable String msg, @Nullable Throwable tr) {
        if (logLevel > Log.INFO) {
            return;
        }
        if (logConsole) {
            Log.i(tag, msg != null ? msg : "", tr);
        }
        HHXLogRunning.getInstance().write(module, tag, Log.INFO, msg, tr);
    }

    public static void v(@NonNull String tag, @Nullable String msg, @Nullable Throwable tr) {
        if (logLevel > Log.VERBOSE) {
            return;
        }
        if (logConsole) {
            Log.v(tag, msg != null ? msg : "", tr);
        }
        HHXLogRunning.getInstance().write(module, tag, Log.VERBOSE, msg, tr);
    }

    public static void w(@NonNull String tag, @Nullable String msg, @Nullable Throwable tr) {
        if (logLevel > Log.WARN) {
            return;
        }
        if (logConsole) {
            Log.w(tag, msg != null ? msg : "", tr);
        }
        HHXLogRunning.getInstance().write(module, tag, Log.WARN, msg, tr);
    }

    /**
     * 注册日志输出回调
     * @param logImp 回调对象
     * @return 注册结果 0：成功 -1:失败
     */
    public static int addLogImp(HHXLogImp logImp) {
        // Returns 0 when the callback is new and -1 when it is already registered.
        return HHXLogRunning.getInstance().addImp(logImp);
    }

    /**
     * 结束日志模块，结束后将不在输出到对应模块文件中
     * @param moduleName 日志模块
     */
    public static void closeModule(@NonNull String moduleName) {
        HHXLogRunning.getInstance().closeModule(moduleName);
        // Resets the default module to "App" when the closed module is the current one, so later
        // level calls do not target the closed module.
        if (module.compareTo(moduleName) == 0) {
            module = MODULE_DFT;
        }
    }

    public static void delLogImp(HHXLogImp logImp) {
        HHXLogRunning.getInstance().delImp(logImp);
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static String getModule() {
        return module;
    }

    public static int initialize(@NonNull Context context) {
        try {
            HHXLogRunning.getInstance().initialize(context);
        } catch (IOException e) {
            // Any IOException from resolving the log directory becomes -1; otherwise 0 is
            // returned, whatever the native init call returned.
            return -1;
        }
        return 0;
    }

    public static int intializeWithConfig(@NonNull HHXLogConfig config) {
        // Unlike initialize, this returns the native init result directly.
        return HHXLogRunning.getInstance().initializeWithConfig(config);
    }

    /**
     * 是否调用安卓原日志打印接口
     * @return 是否输出到安卓日志系统
     */
    public static boolean isLogConsole() {
        return logConsole;
    }

    /**
     * 按指定的模块和日志名输出日志文件到指定文件
     * @param moduleName 模块名
     * @param tag 日志名
     * @param level 日志级别
     * @param msg 消息
     * @param tr 堆栈信息
     */
    public static void log(@NonNull String moduleName,  @NonNull String tag, int level, @Nullable String msg, @Nullable Throwable tr) {
        // Compares the threshold with the raw level, so with logLevel 6 a call with level 5 is
        // dropped.
        if (logLevel > level) {
            return;
        }
        if (logConsole) {
            // Message and stack trace go to logcat in one println; with tr null the trace string
            // is empty, leaving just a trailing newline.
            Log.println(level, tag, (msg != null ? msg : "") + '\n' + Log.getStackTraceString(tr));
        }
        // Writes under moduleName without changing the static module used by the level methods.
        HHXLogRunning.getInstance().write(moduleName, tag, level, msg, tr);
    }

    public static void registerFilterWord(@NonNull List<String> regexes) {
        // Patterns go straight to the native filter with no Java-side checking.
        HHXLogNative.registerFilterWords(regexes);
    }

    public static void setFilterOption(int option) {
        HHXLogNative.setFilterOption(option);
    }

    /**
     * 设置是否输出到安卓日志系统
     * @param console 是否输出
     */
    public static void setLogConsole(boolean console) {
        logConsole = console;
    }

    public static void setLogLevel(int level) {
        // No range check: 7 silences every level method, since each passes at most 6, though log()
        // with level 7 or more still passes.
        logLevel = level;
    }

    public static void setModule(String nm) {
        module = nm;
    }
}

/*
 * Catches uncaught exceptions once init has installed it as the default handler. For a non-null
 * throwable it logs the full stack trace, sleeps CRASH_TIME ms and then kills the process. The
 * handler found at init time is called only when handleException returns false, which happens just
 * for a null throwable. getInstance creates the single instance lazily under the class lock.
 */
package com.huawei.partner360library.util;

import androidx.annotation.NonNull;

import com.huawei.cbg.phoenix.PhX;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandle";
    
    /**
     * Pause in ms before the process is killed.
     */
    private static final int CRASH_TIME = 3000;
    
    private static CrashHandler instance;
    
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    
    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /** 初始化
     *
     */
    public void init() {
        // Saves the existing default handler before replacing it, so it can still be delegated to.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable ex) {
        boolean handleException = handleException(ex);
        // handleException returns false only for null, so with any real throwable the process is
        // slept and killed without calling the previous handler.
        if (!handleException && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(CRASH_TIME);
            } catch (InterruptedException e) {
                PhX.log().e(TAG, "App Run InterruptedException : " + e.getMessage());
            }
            // killProcess is followed by System.exit(1) in case the process is still running.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // try-with-resources closes both writers, and the whole trace is logged as one entry; even
        // if logging throws, the method still reports the exception as handled.
        try (StringWriter sw = new StringWriter(); PrintWriter pw = new PrintWriter(sw)) {
            ex.printStackTrace(pw);
            PhX.log().e(TAG, "App Run Error : " + sw);
        } catch (Exception e) {
            PhX.log().e(TAG, "App Run handleException : " + e.getMessage());
        }
        return true;
    }
}

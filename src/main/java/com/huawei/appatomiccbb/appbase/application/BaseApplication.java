/*
 * Sets up process-wide services once in onCreate: a file logger, preferences, a shared thread pool
 * and a main-thread Handler. It then publishes itself through a static instance. A lifecycle
 * callback keeps a list of live activities and the most recently created or resumed one, and
 * getters expose both to the rest of the app.
 */
package com.huawei.appatomiccbb.appbase.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.CustomThreadPoolExecutor;
import com.huawei.appatomiccbb.utils.sharedpreference.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description:实现APP公共应用类，实现了页面管理、上下文初始化
 *
 */

public class BaseApplication extends Application {
    public static final String LANGUAGE_KEY = "languageKey";

    /**
     * The lifecycle callbacks add each activity on creation and remove it on destruction;
     * getActivities returns this same list, not a copy.
     */
    protected final List<Activity> activities = new ArrayList<>(); // activity栈
    protected static BaseApplication globalContext = null;
    protected Activity topActivity;
    protected Handler handler;  // 不反复new
    protected CustomThreadPoolExecutor threadPool;

    public BaseApplication() {
        super();
    }

    private void registerActivityCallbacks() {
        globalContext.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // Both creation and resume set topActivity, so it tracks the last activity to come
                // forward.
                topActivity = activity;
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                SysLogger.get().info("--onActivityPaused--");
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
                SysLogger.get().info("--onActivitySaveInstanceState--");
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                SysLogger.get().info("--onActivityDestroyed--");
                activities.remove(activity);
                // topActivity is reset only when no activity remains; otherwise it keeps its value
                // until another activity is created or resumed.
                if (activities.isEmpty()) {
                    // 清理
                    topActivity = null;
                }
            }

        });
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized BaseApplication getInstance() {
        return globalContext;
    }

    public void clearStackActivity(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            // Matching is by canonical name, so only instances of exactly cls are finished, not
            // subclasses, and every such instance in the list is finished.
            if (activity.getClass().getCanonicalName().equals(cls.getCanonicalName())) {
                activity.finish();
            }
        }
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public Handler getHandler() {
        return handler;
    }

    public CustomThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the log path lookup below and registerActivityCallbacks both go
        // through globalContext.
        globalContext = this;
        String logPath = SystemManager.getAppLogsPath(globalContext) + File.separator + "fttr_sys_log";
        SysLogger.getInstance().init(logPath, true);
        SharedPreferencesUtils.init("fttr_prefs");
        // The stored language is overwritten with the device locale's language on every launch,
        // for example "en".
        SharedPreferencesUtils.setStringPreferences(globalContext, LANGUAGE_KEY, Locale.getDefault().getLanguage());
        threadPool = CustomThreadPoolExecutor.getMaxThreadPoolManger();
        handler = new Handler(Looper.getMainLooper());
        registerActivityCallbacks();
    }
}

/*
 * Keeps a weak reference to the last resumed activity, so callers can reach the screen on top
 * without keeping it alive. Of the lifecycle callbacks, only resume and destroy change that state.
 */
package com.huawei.anyoffice.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Tracks the app's resumed (top) activity; {@link SDKContext} registers it with the Application.
 */
public class AppActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final AppActivityManager INSTANCE = new AppActivityManager();

    /**
     * Empty at first, so getTopActivity returns null until an activity resumes, and again once the
     * recorded activity has been collected.
     */
    private WeakReference<Activity> top = new WeakReference<>(null);

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return top.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is still the recorded one; destroying any other
        // activity leaves the top unchanged.
        if (top.get() == activity) {
            top = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

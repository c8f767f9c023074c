package com.huawei.partner360phone;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360phone.util.ActivityManager;
import com.huawei.partner360phone.util.WmEngineUtil;

/**
 * The phone app's Application. On top of the library's start-up (PhX and its modules) it sets
 * what the library holds but nothing else sets: the app context, the portal base URL and the
 * environment flags, read from the manifest's meta-data ({@code env}: pro, uat or sit;
 * {@code base_url}; {@code five_g_sail}). Its library base is the FTTR planning tool's
 * application base, so {@code BaseApplication.getInstance()} holds inside this app. It keeps
 * {@link ActivityManager}'s list of open activities. Once privacy has been agreed (the consent
 * dialog starts it the first time), each start sets up the mini-program runtime.
 */
public class Partner360PhoneApplication extends Partner360LibraryApplication {
    private static int[] loadingViewHeight = new int[] {0, 0};

    /**
     * The size in dp, {width, height}, of the common loading image: a ninth of the screen's
     * smaller side.
     */
    public static int[] getLoadingViewHeight() {
        return loadingViewHeight;
    }

    @Override
    public void onCreate() {
        Bundle meta = metaData(this);
        setAppContext(this);
        String env = meta.getString("env", "pro");
        setIsPro("pro".equals(env));
        setIsUat("uat".equals(env));
        setIsFiveGSail(meta.getBoolean("five_g_sail", false));
        setBaseUrl(meta.getString("base_url"));
        int side = getResources().getConfiguration().smallestScreenWidthDp / 9;
        loadingViewHeight = new int[] {side, side};
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        if (PhxShareUtil.INSTANCE.hasAgreePrivacy()) {
            new WmEngineUtil(this);
        }
    }

    static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /**
     * Adds each created activity to ActivityManager's list and drops it once destroyed.
     */
    private static final class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityManager.INSTANCE.getActivities().add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityManager.INSTANCE.getActivities().remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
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
}

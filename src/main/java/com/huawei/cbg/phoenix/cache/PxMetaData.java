/*
 * Reads values from the app's manifest meta-data through PackageManager and tells which deployment
 * environment the app runs in. Each overload without a Context uses PhX.getApplicationContext()
 * and forwards to its Context variant. All reads go through getMetaBundle, which keeps the first
 * non-null meta-data Bundle in the static sMetaDataBundle for the rest of the process. The
 * environment is the string under "phoenix_env", and the is...Running checks compare it with the
 * constants, falling back to "sit" when the key or the whole Bundle is missing.
 */
package com.huawei.cbg.phoenix.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;

/**
 * 根据 AndroidMainfest.xml 中获取环境配置信息
 */
public class PxMetaData
{
    private static final String TAG = "phx:core:PxMetaData";

    /**
     * Manifest meta-data key whose string value is compared against the ENVIRONMENT_ constants
     * below.
     */
    public static final String META_DATA_PARAMS_ENV = "phoenix_env";

    public static final String ENVIRONMENT_ICSL = "icsl";

    public static final String ENVIRONMENT_DEV = "dev";

    public static final String ENVIRONMENT_SIT = "sit";

    public static final String ENVIRONMENT_IT = "it";

    public static final String ENVIRONMENT_UAT = "uat";

    public static final String ENVIRONMENT_PRO = "pro";

    private PxMetaData()
    {
        throw new IllegalStateException("Utility class");
    }

    public static boolean getMetaDataBoolean(String key, boolean defaultValue)
    {
        return getMetaDataBoolean(PhX.getApplicationContext(), key, defaultValue);
    }

    public static String getStringFromMetaData(String key)
    {
        return getStringFromMetaData(PhX.getApplicationContext(), key);
    }

    public static String getRunningEnv()
    {
        return getRunningEnv(PhX.getApplicationContext());
    }

    /**
     * Returns defaultValue both when the manifest has no meta-data Bundle and when the key is
     * absent from it.
     */
    public static boolean getMetaDataBoolean(Context context, String key, boolean defaultValue)
    {
        Bundle metaData = getMetaBundle(context);
        if (metaData == null)
        {
            PhX.log().e(TAG, "metaData is null");
            return defaultValue;
        }
        return metaData.getBoolean(key, defaultValue);
    }

    public static String getMetaDataString(Context context, String key)
    {
        return getMetaDataStringByDefault(context, key, "");
    }

    public static String getMetaDataStringByDefault(Context context, String key, String defaultValue)
    {
        Bundle metaData = getMetaBundle(context);
        if (metaData == null)
        {
            PhX.log().e(TAG, "metaData is null");
            return defaultValue;
        }
        return metaData.getString(key, defaultValue);
    }

    public static String getMetaDataString(String key)
    {
        return getMetaDataString(PhX.getApplicationContext(), key);
    }

    public static String getMetaDataStringByDefault(String key, String defaultValue)
    {
        return getMetaDataStringByDefault(PhX.getApplicationContext(), key, defaultValue);
    }

    public static String getRunningEnv(Context context)
    {
        // With no phoenix_env entry the result is "sit", so isSitRunning is true on a build that
        // declares nothing.
        return getMetaDataStringByDefault(context, META_DATA_PARAMS_ENV, ENVIRONMENT_SIT);
    }

    public static String getStringFromMetaData(Context context, String key)
    {
        // Only a non-empty cached value counts as a hit, so a key with no meta-data is read from
        // the manifest again on every call and its empty result is stored again.
        String value = PxApplicationCache.get(key);
        if (!TextUtils.isEmpty(value))
        {
            return value;
        }
        try
        {
            value = getMetaDataStringByDefault(context, key, "");
            PxApplicationCache.put(key, value);
        }
        catch (Exception e)
        {
            // On failure the value returned is whatever the cache gave, null or empty.
            PhX.log().e(TAG, "", e);
        }
        return value;
    }

    public static boolean isIcslRunning()
    {
        return isIcslRunning(PhX.getApplicationContext());
    }

    public static boolean isIcslRunning(Context context)
    {
        return ENVIRONMENT_ICSL.equals(getRunningEnv(context));
    }

    public static boolean isProRunning()
    {
        return isProRunning(PhX.getApplicationContext());
    }

    public static boolean isProRunning(Context context)
    {
        return ENVIRONMENT_PRO.equals(getRunningEnv(context));
    }

    public static boolean isSitRunning()
    {
        return isSitRunning(PhX.getApplicationContext());
    }

    public static boolean isSitRunning(Context context)
    {
        return ENVIRONMENT_SIT.equals(getRunningEnv(context));
    }

    /**
     * Never reset once set, so later manifest meta-data is not seen in this process; a null
     * metaData leaves it null and every call repeats the PackageManager query.
     */
    private static Bundle sMetaDataBundle;

    private static Bundle getMetaBundle(Context context)
    {
        ApplicationInfo appInfo;
        if (sMetaDataBundle != null)
        {
            return sMetaDataBundle;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null)
        {
            return null;
        }
        try
        {
            // The PackageManager comes from the passed context, but the package name always comes
            // from PhX's application context.
            appInfo = packageManager.getApplicationInfo(PhX.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            sMetaDataBundle = appInfo.metaData;
            return sMetaDataBundle;
        }
        catch (RuntimeException | PackageManager.NameNotFoundException e)
        {
            // Nothing is cached here, so the next call tries again; callers turn the null into
            // their default value.
            PhX.log().e(TAG, e.getMessage());
            return null;
        }
    }
}

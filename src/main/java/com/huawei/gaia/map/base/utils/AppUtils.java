package com.huawei.gaia.map.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxMetaData;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * AppUtils
 */
public class AppUtils {
    /**
     * Keys are lower-case and buildServiceUrl lower-cases the env before the lookup, so an env such
     * as "PRO" finds the "pro" host. The four test environments share one host; only "pro" differs.
     */
    private static final Map<String, String> ENV_HOST_URLS = new HashMap<>();

    static {
        ENV_HOST_URLS.put("dev", "http://uat.host.example");
        ENV_HOST_URLS.put("it", "http://uat.host.example");
        ENV_HOST_URLS.put("sit", "http://uat.host.example");
        ENV_HOST_URLS.put("uat", "http://uat.host.example");
        ENV_HOST_URLS.put("pro", "http://prod.host.example");
    }

    private static Context appContext;
    private static String hostUrl;
    private static String runtimeEnv;

    private AppUtils() {
    }

    /**
     * 是否Phoenix可用
     *
     * @return 满足条件返回true、不满足返回false
     */
    public static boolean isPhoenixAvailable() {
        // Needs both the Phoenix support flag and a non-null Phoenix context, so this stays false
        // until Phoenix holds an application context.
        return MapUtils.isSupportPhoenix() && PhX.getApplicationContext() != null;
    }

    /**
     * 获取meta值
     *
     * @param key 主键
     * @param defaultValue 默认值
     * @return meta值返回 String类型
     */
    public static String getMetaData(String key, String defaultValue) {
        // A missing key and an empty string both give defaultValue. Only a failed package lookup
        // is caught and logged.
        try {
            Context ctx = getContext();
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            String value = applicationInfo.metaData.getString(key);
            return !TextUtils.isEmpty(value) ? value : defaultValue;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(Constants.TAG, e);
        }
        return defaultValue;
    }

    /**
     * 根据环境的变量和端拼接域名
     *
     * @param env -环境变量
     * @param product 产品
     * @return 返回域名
     */
    public static String buildServiceUrl(String env, String product) {
        // Any product other than "umag", null included, gets the "/mcloud/mag" suffix on the
        // environment host.
        String url = ENV_HOST_URLS.get(env == null ? null : env.toLowerCase(Locale.ROOT));
        if ("umag".equals(product)) {
            url = url + "/mcloud/umag";
        } else {
            url = url + "/mcloud/mag";
        }
        return url;
    }

    /**
     * mapToString
     *
     * @param map  {@link Map}
     * @return  {@link String}
     */
    private static String mapToString(Map map) {
        // A null or empty map gives null, which the caller's StringBuilder writes as "null".
        // Output looks like "{a:1, b:[x, y]}", and nested maps recurse.
        if (map == null || map.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder("{");
        Set keys = map.keySet();
        if (keys == null || keys.isEmpty()) {
            return null;
        }
        for (Object key : keys) {
            Object obj = map.get(key);
            // A length above 1 means an entry already follows the opening brace, so the separator
            // goes only between entries.
            if (builder.length() > 1) {
                builder.append(", ");
            }
            builder.append(key);
            builder.append(":");
            if (obj != null && obj.getClass().isArray()) {
                builder.append(arrayToString(obj));
            } else if (obj instanceof Map) {
                builder.append(mapToString((Map) obj));
            } else {
                builder.append(obj);
            }
        }
        return (builder.append("}").toString());
    }

    private static String arrayToString(Object array) {
        if (array instanceof Object[]) {
            return Arrays.toString((Object[]) array);
        }
        int length = Array.getLength(array);
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(Array.get(array, i));
        }
        return sb.append("]").toString();
    }

    /**
     * 获取meta值
     *
     * @param key 主键
     * @param defaultValue 默认值
     * @return meta值返回 boolean类型
     */
    public static boolean getMetaData(String key, boolean defaultValue) {
        try {
            Context ctx = getContext();
            PackageManager packageManager = ctx.getPackageManager();
            // Bundle.getBoolean returns defaultValue when the key is absent or holds another type.
            return packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getBoolean(key, defaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(Constants.TAG, e);
        }
        return defaultValue;
    }

    /**
     * 获取meta值
     *
     * @param key 主键
     * @param defaultValue 默认值
     * @return meta值返回 Int类型
     */
    public static int getMetaData(String key, int defaultValue) {
        try {
            Context ctx = getContext();
            PackageManager packageManager = ctx.getPackageManager();
            // As with the boolean form, an absent key or a value of another type yields
            // defaultValue.
            return packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getInt(key, defaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(Constants.TAG, e);
        }
        return defaultValue;
    }

    /**
     *  生成日志前缀
     *
     * @param caller 调用者
     * @param methodName 调用者名称
     * @param tag 附加文本
     * @return 符合条件的字符串
     */
    private static String buildLogPrefix(Object caller, String methodName, String tag) {
        Class<?> cls;
        // A Class caller lets static methods log under their own class name, and an instance uses
        // its runtime class. Example: (Foo.class, "load", "start. inParams:") gives "Foo.load
        // start. inParams:".
        if (caller instanceof Class) {
            cls = (Class<?>) caller;
        } else {
            cls = caller.getClass();
        }
        return cls.getSimpleName() + "." + methodName + " " + tag;
    }

    /**
     * buildStart
     *
     * @param caller  {@link Object}
     * @param methodName  {@link String}
     * @param inParams  {@link Object}
     * @return  {@link String}
     */
    public static String buildStart(Object caller, String methodName, Object... inParams) {
        // Parameters follow the prefix with no space and are split by " | ". For example, (1,
        // null) appends "1 | null". With no parameters the prefix stands alone.
        StringBuilder builder = new StringBuilder(buildLogPrefix(caller, methodName, "start. inParams:"));
        if (inParams != null && inParams.length > 0) {
            for (int i = 0, size = inParams.length; i < size; i++) {
                if (i != 0) {
                    builder.append(" | ");
                }
                if (inParams[i] != null && inParams[i].getClass().isArray()) {
                    builder.append(arrayToString(inParams[i]));
                } else if (inParams[i] != null && inParams[i] instanceof Map) {
                    builder.append(mapToString((Map) inParams[i]));
                } else {
                    builder.append(inParams[i]);
                }
            }
        }
        return builder.toString();
    }

    /**
     * get context
     *
     * @return {@linkplain Context}
     */
    public static Context getContext() {
        // Source order is Phoenix, then Lark, then the context given to setContext. The result is
        // null if none of them supplied one.
        Context context = null;
        if (isPhoenixAvailable()) {
            context = PhX.getApplicationContext();
        } else if (MapUtils.isSupportLark()) {
            context = com.huawei.hae.mcloud.bundle.base.util.AppUtils.getContext();
        }
        if (context == null) {
            context = appContext;
        }
        return context;
    }

    /**
     * get host url
     *
     * @return {@linkplain String}
     */
    public static String getHostUrl() {
        // The Lark host is read and upgraded to https on every call and is never cached here.
        if (MapUtils.isSupportLark()) {
            return replaceHttp2Https(com.huawei.hae.mcloud.bundle.base.util.AppUtils.getHostUrl());
        }
        if (TextUtils.isEmpty(hostUrl)) {
            // A non-empty "domain" value is cached and returned as written, without the https
            // upgrade; only the built URL is upgraded. "uniportal" defaults to the Phoenix support
            // flag and picks the "umag" or "mag" path.
            hostUrl = getMetaData("domain", null);
            if (TextUtils.isEmpty(hostUrl)) {
                boolean isUni = getMetaData("uniportal", MapUtils.isSupportPhoenix());
                String product = isUni ? "umag" : "mag";
                hostUrl = replaceHttp2Https(buildServiceUrl(getRuntimeEnvironment(), product));
            }
        }
        return hostUrl;
    }

    /**
     * get runtime environment
     *
     * @return {@linkplain String}
     */
    public static String getRuntimeEnvironment() {
        if (isPhoenixAvailable()) {
            return PxMetaData.getRunningEnv();
        } else if (MapUtils.isSupportLark()) {
            return com.huawei.hae.mcloud.bundle.base.util.AppUtils.getRuntimeEnvironment();
        }
        // Only this meta-data path is cached, and only once it is non-empty, so an empty value is
        // read again on each call.
        if (TextUtils.isEmpty(runtimeEnv)) {
            if (MapUtils.isSupportPhoenix()) {
                runtimeEnv = getMetaData("phoenix_env", PxMetaData.ENVIRONMENT_SIT);
            } else {
                runtimeEnv = getMetaData("env", "");
            }
        }
        return runtimeEnv;
    }

    /**
     * whether is running at pro environment
     *
     * @return {@code true}: is running at pro environment; {@code false}: others
     */
    public static boolean isProduct() {
        // Compares case-insensitively, as the host table lookup does.
        return "pro".equalsIgnoreCase(getRuntimeEnvironment());
    }

    /**
     * null to empty
     *
     * @param str  {@link String}
     * @return  {@link String}
     */
    public static String null2String(String str) {
        return (str == null) ? "" : str;
    }

    /**
     * replace host protocol from http to https
     *
     * @param url {@link String}
     * @return {@link String}
     */
    public static String replaceHttp2Https(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // startsWith is case-sensitive, so "HTTP:" is left as is.
        if (url.startsWith("http:")) {
            return url.replaceFirst("http:", "https:");
        }
        return url;
    }

    /**
     * set context
     *
     * @param context {@linkplain Context}
     */
    public static void setContext(Context context) {
        if (MapUtils.isSupportLark()) {
            com.huawei.hae.mcloud.bundle.base.util.AppUtils.setContext(context);
        } else {
            // Keeps the application context so that an Activity passed in is not held by this
            // static field. In Lark mode nothing is stored here.
            AppUtils.appContext = context.getApplicationContext();
        }
    }
}

// Stand-in for the mcloud router SDK (not served): opens "mcloud://router/<path>" by finding the
// app's activity whose @RouterPath names the path, and hands the result it dispatches to the caller.
package com.huawei.his.mcloud.router;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.huawei.his.mcloud.router.internal.anno.RouterPath;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One route request: string params become the activity's extras; a result callback waits for
 * {@link #dispatchResult}.
 */
public class Router {
    private static ResultCallback pendingCallback;

    private final Map<String, String> params = new LinkedHashMap<>();
    private ResultCallback callback;

    private Router() {
    }

    public static Router create() {
        return new Router();
    }

    public Router addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Router resultCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Starts the activity registered for the url's last path segment.
     *
     * @throws ActivityNotFoundException when no activity of the app names that route
     */
    public void open(String url, Context context) {
        String path = Uri.parse(url).getLastPathSegment();
        Class<?> target = findRoute(context, path);
        if (target == null) {
            throw new ActivityNotFoundException("No route for " + url);
        }
        Intent intent = new Intent(context, target);
        for (Map.Entry<String, String> param : params.entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingCallback = callback;
        context.startActivity(intent);
    }

    private static Class<?> findRoute(Context context, String path) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities == null) {
                return null;
            }
            for (ActivityInfo activity : info.activities) {
                try {
                    Class<?> cls = Class.forName(activity.name);
                    RouterPath routerPath = cls.getAnnotation(RouterPath.class);
                    if (routerPath != null && routerPath.value().equals(path)) {
                        return cls;
                    }
                } catch (ClassNotFoundException | LinkageError ignored) {
                    // an activity the build leaves out answers no route
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return null;
    }

    /**
     * Called by the opened activity: hands its result to the caller's callback, once.
     */
    public static void dispatchResult(int resultCode, Intent result) {
        ResultCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onResult(resultCode, result);
        }
    }
}
